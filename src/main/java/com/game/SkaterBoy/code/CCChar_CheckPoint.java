/*
 * Animates one floating marker image. Once started, it rises 60 px per second, swells and shrinks
 * back, then fades out and deactivates. start arms it, update advances its states, and draw
 * renders image 718 with the current scale and alpha.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCChar_CheckPoint {
    boolean active;
    float posX;
    float posY;
    float scale;
    float alpha;
    float angle;
    int state;

    public CCChar_CheckPoint() {
        reset();
    }

    public void reset() {
        this.active = false;
        this.posX = 70.0f;
        this.posY = 140.0f;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.state = 0;
    }

    public final void update(float dt) {
        if (this.active) {
            this.posY -= 60.0f * dt;
            switch (this.state) {
                case 0:
                    // angle runs from 0 to pi in about one second, so scale 1 + 1.5 sin(angle)
                    // peaks near 2.5 at half a second. angle is reset before scale is computed, so
                    // the pulse ends at scale 1.
                    this.angle += 3.14f * dt;
                    if (this.angle >= 3.14f) {
                        this.angle = 0.0f;
                        this.state++;
                    }
                    this.scale = 1.0f + (1.5f * ((float) Math.sin(this.angle)));
                    return;
                case 1:
                    // Alpha drops 2.5 per second, so the fade lasts 0.4 s.
                    this.alpha -= 2.5f * dt;
                    if (this.alpha <= 0.0f) {
                        this.alpha = 0.0f;
                        this.state++;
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
     * Unlike reset, this also zeroes angle, so each pulse starts from scale 1.
     */
    public void start() {
        this.active = true;
        this.posX = 70.0f;
        this.posY = 140.0f;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.state = 0;
        this.angle = 0.0f;
    }

    public final void draw() {
        if (this.active) {
            Gbd.graphics.drawImageScaled(718, this.posX, this.posY, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
        }
    }
}
