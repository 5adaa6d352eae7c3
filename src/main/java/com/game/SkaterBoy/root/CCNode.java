/*
 * A sprite node with 16.16 fixed-point position, velocity and acceleration, a frame-based
 * animation and an optional callback. Each update, while active, it loads a new animation set if
 * flagged, integrates motion, steps the frame timer, lets the callback run, then draws. Bits in
 * stateFlags steer this behaviour. 0x8000 requests loading animSetNext and 0x4000 freezes the
 * frame timer. 0x2000 and 0x1000 keep the current velocity and acceleration on load, and 0x2000
 * also stops acceleration in updatePosition. 0x800 keeps the current frame and UVs. frameTable and
 * animTable must be set before a load is flagged.
 */
package com.game.SkaterBoy.root;

import android.view.MotionEvent;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.g2d.CCCanvas;

public class CCNode implements CCObject {
    public int        stateFlags;
    public int        dataIndex;
    public boolean    active;

    public int        frameId;
    public int        animSet;
    public int        animSetNext;
    public int        frameCount;
    
    public int        frameDuration;
    /**
     * frameTable[set][i] is the frame id shown at step i of a set. animTable[set] holds velocity
     * x, y, z at 0-2, acceleration at 3-5, frame duration at 6 and frame count at 7.
     */
    public int[][]    frameTable;
    public int[][]    animTable;
    public int        frameCursor;
    public int        frameTimer;

    public boolean    useExtendedDraw;
    public int        drawW;
    public int        drawH;
    /**
     * Position, velocity and acceleration carry 16 fractional bits; draw shifts right by 16, so
     * posX 0x50000 draws at x 5.
     */
    public int        posX;
    public int        posY;
    public int        posZ;
    public int        velX;
    public int        velY;
    public int        velZ;
    public int        accX;
    public int        accY;
    public int        accZ;
    
    public int        uvLeft;
    public int        uvRight;
    public int        uvTop;
    public int        uvBottom;
    public int        frameWidth;
    public int        frameHeight;
    public int        anchor;
    
    public float      scaleX;
    public float      scaleY;
    public boolean    flipX;
    public boolean    flipY;
    
    public float      rotation;
    public float      colorR;
    public float      colorG;
    public float      colorB;
    
    public float      alpha;
    public boolean    animEnded;

    public CCNodeFun  callback;

    public CCNode() {
        this.frameTable = null;
    	this.animTable = null;
    	this.callback = null;
    	reset();
    }

    /**
     * Leaves frameTable, animTable and callback untouched, so a node can be reset and reused with
     * the same data.
     */
    public final void reset() {
        active = false;
        dataIndex = 0;
        stateFlags = 0;
        frameId = 0;
        animSet = 0;
        animSetNext = 0;
        frameCount = 0;
        frameCursor = 0;
        frameTimer = 0;
        useExtendedDraw = false;
        drawW = 0;
        drawH = 0;
        posX = 0;
        posY = 0;
        posZ = 0;
        velX = 0;
        velY = 0;
        velZ = 0;
        accX = 0;
        accY = 0;
        accZ = 0;
        uvLeft = 0;
        uvRight = 0;
        uvTop = 0;
        uvBottom = 0;
        frameWidth = 0;
        frameHeight = 0;
        anchor = 0;
        scaleX = 1.f;
        scaleY = 1.f;
        flipX = false;
        flipY = false;
        rotation = 0.f;
        colorR = 1.f;
        colorG = 1.f;
        colorB = 1.f;
        alpha = 1.f;
        animEnded = false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (callback != null)
    		callback.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
		}
	    return false;
	}

    /**
     * frameTimer counts in 1/65536 s, so a frameDuration of 65536 gives one frame per second; dt
     * 0.02 adds 1310 after the compound assignment truncates to int. When the cursor reaches
     * frameCount it wraps to 0, and animEnded is true for this update only.
     */
    public final void updateAnimation(float dt) {
        animEnded = false;
        if ((stateFlags & 0x4000) == 0)
        {
            frameTimer += dt * 65536.0f;
            if (frameTimer >= frameDuration)
            {
                // Subtracting rather than zeroing keeps leftover time, but only one step is taken
                // per update even if dt covers several frames.
                frameTimer -= frameDuration;
                ++frameCursor;
                if (frameCursor >= frameCount)
                {
                	frameCursor = 0;
                    animEnded = true;
                }
                frameId = frameTable[animSet][frameCursor];
                updateUv();
            }
        }
    }

    /**
     * Plain mode goes through drawImageScaled; extended mode hands the frame to Gbd.sprites along
     * with drawW and drawH.
     */
    public final void draw() {
        if (!useExtendedDraw)
            Gbd.graphics.drawImageScaled(
            frameId, posX >> 16, posY >> 16, 
            anchor, 
            colorR, colorG, colorB, alpha, 
            scaleX, scaleY, 
            rotation, 
            flipX, flipY);
        else
            Gbd.sprites.addSpriteWithOffset(
            frameId, posX >> 16, posY >> 16, 
            anchor, 
            drawW, drawH, 
            colorR, colorG, colorB, alpha, 
            scaleX, scaleY, 
            rotation,
            flipX, flipY);
    }
    
    public final void loadAnimationSet() {
    	int flags = stateFlags;
        if ((stateFlags & 0x8000) != 0)
        {
            animSet = animSetNext;
            int set = animSet;
            if ((flags & 0x2000) == 0)
            {
            	velX = animTable[set][0];
            	velY = animTable[set][1];
            	velZ = animTable[set][2];
            }
            if ((flags & 0x1000) == 0)            
            {
            	accX = animTable[set][3];
            	accY = animTable[set][4];
            	accZ = animTable[set][5];
            }
            frameDuration = animTable[set][6];
            frameCount = animTable[set][7];
            if ((flags & 0x4000) == 0)            
            {
            	frameCursor = 0;
            	frameTimer = frameDuration;
            }
            if ((flags & 0x800) == 0)            
            {
            	frameId = frameTable[animSet][frameCursor];
                updateUv();
            }
            // 0xFFFF07FF clears bits 0x800 through 0x8000 and sets all others. The load therefore
            // runs once, and the hold bits must be set again before the next request.
            stateFlags = 0xFFFF07FF;
        }
    }

    @Override
    public void update(float dt) {
        if (!active)
        {
            return;
        }
        loadAnimationSet();
        updatePosition(dt);
        updateAnimation(dt);
        if (callback != null) {
        	callback.onUpdate(dt);
        }
        // Rechecked because the callback runs in between and may deactivate the node, which then
        // skips drawing this update.
        if (active)
        	draw();
    }

    public final void updatePosition(float dt) {
        if ((stateFlags & 0x2000) == 0)            
        {
        	// Compound assignment truncates to int, so each step drops any fraction of a unit;
        	// with dt 0.02 and a non-negative velocity, acceleration below 50 adds nothing.
        	velX += accX * dt;
        	velY += accY * dt;
        	velZ += accZ * dt;
        }
        posX += velX * dt;
        posY += velY * dt;
    	posZ += velZ * dt;
    }

    /**
     * With flipX the left and right edges swap, and flipY swaps top and bottom, so the stored UVs
     * already reflect the flip.
     */
    public final void updateUv() {
        CCCanvas canvas = Gbd.graphics;
        if ((stateFlags & 0x800) == 0)
        {
            if (!flipX)
            	uvLeft = canvas.getSpriteLeft(frameId);
            else
            	uvLeft = canvas.getSpriteRight(frameId);
            if (!flipX)
            	uvRight = canvas.getSpriteRight(frameId);
            else
            	uvRight = canvas.getSpriteLeft(frameId);
            if (!flipY)
            	uvTop = canvas.getSpriteTop(frameId);
            else
            	uvTop = canvas.getSpriteBottom(frameId);
            if (!flipY)
            	uvBottom = canvas.getSpriteBottom(frameId);
            else
            	uvBottom = canvas.getSpriteTop(frameId);           
            frameWidth = Gbd.sprites.getFrameWidth(frameId);
            frameHeight = Gbd.sprites.getFrameHeight(frameId);
        }
    }

    @Override
    public void onExit() {
    	    	
    }
}
