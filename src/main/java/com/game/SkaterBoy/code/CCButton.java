/*
 * Holds a touch button's images, position and hit box, draws its current frame, and turns touch
 * events into pressed and highlight states. setFrames and setPosition configure it. handleTouch,
 * or a caller's own contains check, drives state and pressed, and drawFrame or draw renders it. A
 * separate countdown is kept alongside, started by startFade and run by updateFade.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCButton {
    public final int[] frames = new int[3];
    public int frameIndex;
    public int state;
    /**
     * 0 is idle, 1 is held after touching inside, and 2 is released inside after a hold, which
     * marks a completed click.
     */
    public int pressed;
    public int pointerId;
    public int x;
    public int y;
    public int hitX;
    public int hitY;
    public int offsetX;
    public int offsetY;
    public int layer;
    float fadeTime;
    boolean fading;

    public CCButton() {
        reset();
    }

    /**
     * Event types 0, 1 and 2 are down, move and up, and -1 is none. Returns the event when the
     * touch is inside the hit box, and -1 otherwise. A hold survives frames with no event, but any
     * event outside cancels it.
     */
    public int handleTouch(int eventType, int touchX, int touchY) {
        if (contains(touchX, touchY, 0, 0)) {
            if (eventType == 0) {
                this.pressed = 1;
            }
            if (eventType == 0 || eventType == 1) {
                this.pressed = 1;
                this.state = 1;
            } else if (eventType == 2) {
                this.state = 0;
                if (this.pressed == 1) {
                    this.pressed = 2;
                } else {
                    this.pressed = 0;
                }
            }
        } else {
            if (this.pressed == 1) {
                if (eventType != -1) {
                    this.pressed = 0;
                }
            } else {
                this.pressed = 0;
            }
            if (eventType != -1) {
                this.state = 0;
            }
            eventType = -1;
        }
        return eventType;
    }

    public void reset() {
        clearFade();
        this.pressed = 0;
        this.state = 0;
        this.frameIndex = -1;
        for (int i = 0; i < this.frames.length; i++) {
            this.frames[i] = -1;
        }
        this.layer = 0;
        this.x = 0;
        this.y = 0;
        this.hitX = 0;
        this.hitY = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.pointerId = 0;
    }

    public final void startFade(float duration) {
        this.fadeTime = duration;
        this.fading = true;
    }

    public void setFrames(int normal, int hover, int pressedFrame, int preferredFrame) {
        this.frameIndex = preferredFrame;
        this.frames[0] = normal;
        this.frames[1] = hover;
        this.frames[2] = pressedFrame;
    }

    public void setPosition(int x, int y, int width, int height, int offsetX, int offsetY) {
        this.x = x;
        this.y = y;
        this.hitX = width;
        this.hitY = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void draw() {
        drawFrame();
        if (this.state == 1) {
            Gbd.graphics.drawImage(this.frames[1], this.x + this.offsetX, this.y + this.offsetY, this.layer);
        }
    }

    /**
     * fading turns false only on the first call after fadeTime reaches 0 or less, so it ends one
     * frame later.
     */
    public final void updateFade(float dt) {
        if (this.fading) {
            if (this.fadeTime > 0.0f) {
                this.fadeTime -= dt;
            } else {
                this.fading = false;
            }
        }
    }

    /**
     * The hit test is written around the touch point. With u and v zero, a touch counts when it
     * lies from x to x + hitX and from y + 1 to y + hitY. For example, x 204 with hitX 128 accepts
     * touchX 204 to 332.
     */
    public final boolean contains(int touchX, int touchY, int u, int v) {
        int left = touchX - this.hitX;
        int top = touchY - this.hitY;
        int width = this.hitX + u;
        int height = this.hitY + v;
        return this.x >= left && this.x <= left + width && this.y >= top && this.y < top + height;
    }

    /**
     * With frameIndex -1, as after reset, or with an unset -1 frame, nothing is drawn.
     */
    public void drawFrame() {
        if (this.frameIndex != -1 && this.frames[this.frameIndex] != -1) {
            Gbd.graphics.drawImage(this.frames[this.frameIndex], this.x + this.offsetX, this.y + this.offsetY, this.layer);
        }
    }

    public final void clearFade() {
        this.fadeTime = 0.0f;
        this.fading = false;
    }
}
