/*
 * Zooms one of two images, chosen by start, from six times its size down to normal while fading it
 * in. It then holds the image, fades it out and deactivates. update steps through the three
 * phases, and draw renders at screen point 267, 160 with the current scale and alpha.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCChar_LevelOver {
    /**
     * Index 0 is used when start gets true, and index 1 otherwise.
     */
    static final int[] frames = new int[]{731, 732};
    boolean active;
    int frameIndex;
    float scale;
    float alpha;
    float timer;
    int phase;
    float speed;

    public CCChar_LevelOver() {
        reset();
    }

    public void reset() {
        this.active = false;
        this.frameIndex = 1;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.phase = 0;
    }

    public final void update(float dt) {
        if (this.active) {
            switch (this.phase) {
                case 0:
                    this.alpha += 5.0f * dt;
                    if (this.alpha >= 1.0f) {
                        this.alpha = 1.0f;
                    }
                    // Shrink speed grows 60 per second, so scale falls by 30 t squared, and the 5
                    // units from 6 to 1 take about 0.41 s. Meanwhile alpha rises from 0.1 and
                    // reaches 1 after 0.18 s.
                    this.scale -= this.speed * dt;
                    this.speed += 60.0f * dt;
                    if (this.scale < 1.0f) {
                        this.scale = 1.0f;
                        this.alpha = 1.0f;
                        this.phase++;
                        return;
                    }
                    return;
                case 1:
                    this.timer += dt;
                    // Holds full size for 0.8 s.
                    if (this.timer > 0.8f) {
                        this.timer = 0.0f;
                        this.phase++;
                        return;
                    }
                    return;
                case 2:
                    // Fades at 1.25 per second, so the image is fully transparent after 0.8 s.
                    this.alpha -= 1.25f * dt;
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

    public void start(boolean isStart) {
        this.active = true;
        this.scale = 6.0f;
        this.speed = 0.0f;
        this.alpha = 0.1f;
        this.phase = 0;
        this.timer = 0.0f;
        if (isStart) {
            this.frameIndex = 0;
        } else {
            this.frameIndex = 1;
        }
    }

    public final void draw() {
        if (this.active) {
            Gbd.graphics.drawImageScaled(frames[this.frameIndex], 267.0f, 160.0f, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
        }
    }
}
