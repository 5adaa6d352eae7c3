/*
 * Plays two banner animations in sequence at a fixed spot. Mode 0 pops image 729 up from zero
 * height, holds it and fades it. Then beginOutro switches to mode 1, which pops image 730, holds
 * it and fades it out for good. init or restart starts mode 0. update dispatches to updateBounce
 * or updateSlide by mode, and draw picks the matching image. Phase and timer are shared between
 * the modes and cleared at each mode switch.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCChar_Go {
    boolean active;
    float scaleY;
    float alpha;
    float timer;
    /**
     * Step within the current mode: 0 grows, 1 holds, 2 fades.
     */
    int phase;
    /**
     * 0 draws the first image and 1 the second. Any other value deactivates the animation.
     */
    int mode;

    public CCChar_Go() {
        reset();
    }

    public void reset() {
        this.active = false;
        this.scaleY = 1.0f;
        this.alpha = 1.0f;
        this.phase = 0;
        this.mode = 0;
    }

    public final void update(float dt) {
        if (this.active) {
            switch (this.mode) {
                case 0:
                    updateBounce(dt);
                    return;
                case 1:
                    updateSlide(dt);
                    return;
                default:
                    this.active = false;
                    return;
            }
        }
    }

    public void restart() {
        init();
    }

    public final void updateBounce(float dt) {
        if (this.active) {
            switch (this.phase) {
                case 0:
                    // timer grows 4.5 per second up to 1.61, just past pi/2. Since sin climbs from
                    // 0 to 1 over that range, the image reaches full height in about 0.36 s.
                    this.timer += 4.5f * dt;
                    if (this.timer >= 1.61f) {
                        this.scaleY = 1.0f;
                        this.timer = 0.0f;
                        this.phase++;
                        return;
                    }
                    this.scaleY = 1.0f * ((float) Math.sin(this.timer));
                    return;
                case 1:
                    this.timer += dt;
                    if (this.timer > 0.5f) {
                        this.timer = 0.0f;
                        this.phase++;
                        return;
                    }
                    return;
                case 2:
                    // Fades in 0.25 s at 4 per second, then hands over to the second image instead
                    // of stopping.
                    this.alpha -= 4.0f * dt;
                    if (this.alpha <= 0.0f) {
                        beginOutro();
                        return;
                    }
                    return;
                default:
                    beginOutro();
                    return;
            }
        }
    }

    public final void draw() {
        if (this.active) {
            switch (this.mode) {
                case 0:
                    drawIntro();
                    return;
                case 1:
                    drawOutro();
                    return;
                default:
                    return;
            }
        }
    }

    public final void updateSlide(float dt) {
        if (this.active) {
            switch (this.phase) {
                case 0:
                    this.timer += 4.5f * dt;
                    if (this.timer >= 1.61f) {
                        this.scaleY = 1.0f;
                        this.timer = 0.0f;
                        this.phase++;
                        return;
                    }
                    // scaleY overshoots to about 1.2 near the end of growth, then the phase change
                    // sets it to 1.
                    this.scaleY = 1.2f * ((float) Math.sin(this.timer));
                    return;
                case 1:
                    this.timer += dt;
                    if (this.timer > 0.5f) {
                        this.timer = 0.0f;
                        this.phase++;
                        return;
                    }
                    return;
                case 2:
                    // The second image fades over 0.4 s and then clears active, which ends the
                    // whole chain.
                    this.alpha -= 2.5f * dt;
                    if (this.alpha <= 0.0f) {
                        this.alpha = 0.0f;
                        this.phase++;
                        this.active = false;
                        return;
                    }
                    return;
                default:
                    this.active = false;
                    return;
            }
        }
    }

    /**
     * Also zeroes timer, which reset leaves as is. scaleY 0 makes the first drawn frame invisible.
     */
    public void init() {
        this.active = true;
        this.scaleY = 0.0f;
        this.alpha = 1.0f;
        this.phase = 0;
        this.timer = 0.0f;
        this.mode = 0;
    }

    public final void drawIntro() {
        if (this.active) {
            Gbd.graphics.drawImageScaled(729, 267.0f, 160.0f, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scaleY, this.scaleY, 0.0f, false, false);
        }
    }

    /**
     * Sets active again, so the chain continues right after the first image's fade.
     */
    public void beginOutro() {
        this.active = true;
        this.scaleY = 0.0f;
        this.alpha = 1.0f;
        this.phase = 0;
        this.timer = 0.0f;
        this.mode = 1;
    }

    public final void drawOutro() {
        if (this.active) {
            Gbd.graphics.drawImageScaled(730, 267.0f, 160.0f, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scaleY, this.scaleY, 0.0f, false, false);
        }
    }
}
