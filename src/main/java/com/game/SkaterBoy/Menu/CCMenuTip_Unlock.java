/*
 * Shows a modal tip panel. It plays a timed reveal, then waits for the player to close it. States
 * 0 to 2 draw a title and icon picked by state. The reveal waits, plays a spark, hides the icon as
 * eight particles burst, then pauses. State 3 shows four world images at once. start must run
 * first. After that, update draws and updateFrame advances the reveal and reads touch and key
 * input, sharing state and phase. While phase is 1 both return early, so the close button is
 * neither drawn nor hit-tested until the reveal ends. Releasing on the button or pressing back
 * plays a sound and deactivates the panel.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;

public class CCMenuTip_Unlock {
    /**
     * Both update and updateFrame check this first. While it is false nothing is drawn or polled,
     * and either close path sets it false.
     */
    public boolean active;
    final CCStageRun stage;
    final CCButton button = new CCButton();

    float timer;
    /**
     * This is 1 while the reveal runs. update and updateFrame return early then, so the button and
     * input stay inactive until updateStep sets it to 0.
     */
    int phase;
    /**
     * This is the reveal stage used by updateStep: 0 waits, 1 plays the spark, 2 pauses, and any
     * higher value just ends the reveal.
     */
    int step;
    /**
     * start sets this panel variant. Values 0 to 2 index titleFrames and iconFrames, and 3 shows
     * the world images instead.
     */
    int state;
    float stepTimer;
    int flag;
    int showIcon;
    int showSpark;
    int offsetY;
    int particlesActive;
   float[] particleX = new  float[8];
	 float[] particleY =new  float[8];
	 float[] particleVx =new  float[8];
	 float[] particleVy = new float[8];

    /**
     * Indexed by state, so there is one entry per reveal variant 0 to 2.
     */
    static final int[] titleFrames = new int[]{549, 550, 552};
    static final int[] iconFrames = new int[]{680, 681, 557};
    /**
     * Indexed by (int) timer during step 1. The timer is reset once it reaches 6, so indices stay
     * 0 to 5 for these six entries.
     */
    static final int[] sparkFrames = new int[]{699, 700, 701, 702, 703, 704};
    /**
     * There is one image per particle slot, matched by index in drawParticles.
     */
    static final int[] particleFrames = new int[]{705, 706, 707, 708, 709, 710, 711, 712};

    public CCMenuTip_Unlock(CCStageRun stgRun) {
        this.stage = stgRun;
        this.active = false;
    }

    public void update() {
        if (this.active) {
            switch (this.state) {
                case 0:
                case 1:
                case 2:
                    drawTitle();
                    if (this.phase == 1) {
                        return;
                    }
                    break;
                case 3:
                    drawWorldIcons();
                    break;
            }
            // This is reached only once phase is 0, or in state 3. While pressed, frames[1] is
            // drawn over the base frame at the button's x and y.
            this.button.drawFrame();
            if (this.button.state == 1) {
                Gbd.graphics.drawImage(this.button.frames[1], this.button.x, this.button.y, this.button.layer);
            }
        }
    }

    public void updateFrame(float dt) {
        int closeAction = -1;
        int touchType = -1;
        int touchX = -1;
        int touchY = -1;
        if (this.active) {
            switch (this.state) {
                case 0:
                case 1:
                case 2:
                    updateStep(dt);
                    if (this.phase == 1) {
                        return;
                    }
                    break;
                case 3:
                    finishShow(dt);
                    break;
            }
            // Input is polled only after the reveal, so touches and key presses made while phase
            // is 1 are not handled here.
            CCMain.keyListener.updateFrame();
            CCMain.multiTouch.swapBuffers();
            // Touch type 0 is down, 1 is move and 2 is up. An up in the same frame overrides a
            // down or move because it is checked last.
            if (CCMain.multiTouch.getDownId(0) != -1) {
                touchType = 0;
                touchX = CCMain.multiTouch.getDownX(0);
                touchY = CCMain.multiTouch.getDownY(0);
            } else if (CCMain.multiTouch.getMoveId(0) != -1) {
                touchType = 1;
                touchX = CCMain.multiTouch.getMoveX(0, 0);
                touchY = CCMain.multiTouch.getMoveY(0, 0);
            }
            if (CCMain.multiTouch.getUpId(0) != -1) {
                touchType = 2;
                touchX = CCMain.multiTouch.getUpX(0);
                touchY = CCMain.multiTouch.getUpY(0);
            }
            // A down or move highlights the button only while the pointer is inside its hit box.
            // An up inside it requests closing.
            if (touchType == 0 || touchType == 1) {
                if (this.button.contains(touchX, touchY, 0, 0)) {
                    this.button.state = 1;
                } else {
                    this.button.state = 0;
                }
            } else if (touchType == 2 && this.button.contains(touchX, touchY, 0, 0)) {
                this.button.state = 0;
                closeAction = 1;
            }
            // A back-key press forces the value to 1. Otherwise closeAction stays -1 unless an up
            // landed on the button, so either path plays sound 2 and hides the panel.
            if ((CCMain.keyListener.isKeyPressed() && CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK ? 1 : closeAction) >= 0) {
                Gbd.audio.playSound(2, 1);
                this.active = false;
            }
        }
    }

    /**
     * This must run before update and updateFrame do anything, since it sets active, the variant
     * and the button.
     */
    public void start(int stateId) {
        this.active = true;
        this.state = stateId;
        if (FyAdControler.isBannerReceived()) {
            this.offsetY = 0;
        } else {
            this.offsetY = 40;
        }
        this.offsetY = 40;
        switch (this.state) {
            case 0:
            case 1:
            case 2:
                reset();
                break;
            case 3:
                finish();
                break;
        }
        // The base frame is 684 via frameIndex 0 and the hover frame is 664. The hit box is 128 by
        // 40 at x 204, y offsetY + 202. With offset 40, touches with x from 204 to 332 and y from
        // 243 to 282 count.
        this.button.layer = 5;
        this.button.setFrames(684, 664, 684, 0);
        this.button.setPosition(204, this.offsetY + 4 + 198, 128, 40, 0, 0);
        this.button.state = 0;
    }

    /**
     * Starts the reveal with phase 1, step 0, the icon shown, and the spark and particles off.
     */
    void reset() {
        this.phase = 1;
        this.timer = 0.0f;
        this.flag = 1;
        this.step = 0;
        this.showIcon = 1;
        this.stepTimer = 0.0f;
        this.showSpark = 0;
        this.particlesActive = 0;
    }

    /**
     * Particles are moved before the phase check, so they keep moving every frame even after the
     * reveal ends.
     */
    void updateStep(float dt) {
       updateParticles(dt);
        if (this.phase != 0) {
            switch (this.step) {
                case 0:
                    // Step 0 waits just over 0.5 s, then plays sound 0 and moves on.
                    this.stepTimer += dt;
                    if (this.stepTimer > 0.5f) {
                        this.stepTimer = 0.0f;
                        this.step++;
                        Gbd.audio.playSound(0, 20);
                        break;
                    }
                    break;
                case 1:
                    this.showSpark = 1;
                    // timer grows 20 per second. It passes 2 after 0.1 s, which hides the icon and
                    // bursts the particles once, and reaches 6 after 0.3 s, which ends the spark.
                    this.timer += 20.0f * dt;
                    if (this.timer > 2.0f) {
                        this.showIcon = 0;
                        if (this.particlesActive != 1) {
                            spawnParticles();
                        }
                    }
                    if (this.timer >= 6.0f) {
                        this.timer = 0.0f;
                        this.showSpark = 0;
                        this.stepTimer = 0.0f;
                        this.step++;
                        break;
                    }
                    break;
                case 2:
                    // A 0.2 s pause, after which phase 0 enables the button and input.
                    this.stepTimer += dt;
                    if (this.stepTimer > 0.2f) {
                        this.phase = 0;
                        this.stepTimer = 0.0f;
                        this.step++;
                        break;
                    }
                    break;
                default:
                    this.phase = 0;
                    break;
            }
        }
    }

    void drawTitle() {
        Gbd.graphics.drawImage(633, 120, this.offsetY + 4, 4);
        Gbd.graphics.drawImage(678, 270, this.offsetY + 4 + 24, 5);
        // The title image is drawn at half scale.
        Gbd.graphics.drawImageScaled(titleFrames[this.state], 127.0f, this.offsetY + 4+ 58, 5, 1.0f, 1.0f, 1.0f, 1.0f, 0.5f, 0.5f, 0.0f, false, false);
        if (this.showIcon == 1) {
            Gbd.graphics.drawImage(685, 156, this.offsetY + 4 + 75, 5);
        }
        drawParticles();
        if (this.showSpark == 1) {
            // The spark sits at the same point where spawnParticles starts the particles.
            Gbd.graphics.drawImage(sparkFrames[(int) this.timer], 178, this.offsetY + 4 + 75 + 33, 5);
        }
        Gbd.graphics.drawImage(679, 240, this.offsetY + 4 + 75, 5);
        Gbd.graphics.drawImage(iconFrames[this.state], 284, this.offsetY + 4 + 120, 5);
    }

    /**
     * State 3 has no animation, so this only keeps phase at 0.
     */
    void finishShow(float dt) {
        this.phase = 0;
    }

    void finish() {
        this.phase = 0;
    }

    final void updateParticles(float dt) {
        if (this.particlesActive == 1) {
            // Position is advanced before gravity is added, so each frame uses the previous
            // vertical speed. vy grows by 1000 per second, which pulls the particles down.
            float gravity = 1000.0f * dt;
            for (int i = 0; i < 8; i++) {
            	particleX[i] = particleX[i] + (this.particleVx[i] * dt);
            	particleY[i] = this.particleY[i] + (this.particleVy[i] * dt);
            	particleVy[i]= this.particleVy[i] + gravity;
            }
        }
    }

    void drawWorldIcons() {
        Gbd.graphics.drawImage(633, 120, this.offsetY + 4, 4);
        Gbd.graphics.drawImage(682, 270, this.offsetY + 4 + 24, 5);
        for (int i = 0; i < 4; i++) {
            // Four world images are drawn 60 px apart from x 154, at 0.28 scale.
            Gbd.graphics.drawImageScaled(CCMenuSelectWorld.worldImages[i], (i * 60) + 154, this.offsetY + 4+ 68, 5, 1.0f, 1.0f, 1.0f, 1.0f, 0.28f, 0.28f, 0.0f, false, false);
        }
        Gbd.graphics.drawImage(683, 135, this.offsetY + 4 + 140, 5);
    }

    void spawnParticles() {
        this.particlesActive = 1;
        for (int i = 0; i < 8; i++) {
        	particleX[i] = 178.0f;
        	particleY[i] = this.offsetY + 4 + 75 + 33;
        	// Horizontal speed is Random(220) + 30, and odd slots negate it, so particles
        	// alternate left and right. Vertical speed is negative, so they start upward.
        	particleVx[i] = CCToolKit.Random(220) + 30;
        	particleVy[i] =-( CCToolKit.Random(100) + 40);
            if ((i & 1) == 1) {
                particleVx[i] = -particleVx[i];
            }
        }
    }

    final void drawParticles() {
        if (this.particlesActive == 1) {
            for (int i = 0; i < 8; i++) {
                Gbd.graphics.drawImageAt(particleFrames[i], particleX[i], particleY[i], 5);
            }
        }
    }
}
