/*
 * Shows a label sprite that grows, rises and fades, while a second image, 720, starts beside it
 * and then flies up and right to a fixed corner. start sets the sprite id and positions. update
 * moves both images through three phases that share one timer. draw renders the label with fading
 * alpha and the flying image at full alpha, both at the shared scale.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCChar_Jump {
    final CCStageRun stage;
    public boolean active;
    int spriteId;
    float labelX;
    float labelY;
    float flyX;
    float flyY;
    float scale;
    float alpha;
    float timer;
    int phase;

    public CCChar_Jump(CCStageRun stgRun) {
        this.stage = stgRun;
        reset();
    }

    public void reset() {
        this.active = false;
        this.spriteId = -1;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.phase = 0;
    }

    public final void update(float dt) {
        if (this.active) {
            // The label climbs 70 px per second in every phase.
            this.labelY += -70.0f * dt;
            switch (this.phase) {
                case 0:
                    this.timer += 5.0f * dt;
                    if (this.timer >= 3.14f) {
                        this.timer = 0.0f;
                        this.phase++;
                    }
                    // timer runs from 0 to pi in about 0.63 s, so scale swells from 1 to 1.5 and
                    // back. The two images sit 5 * scale either side of x 230 and spread apart as
                    // it grows.
                    this.scale = 1.0f + (0.5f * ((float) Math.sin(this.timer)));
                    this.labelX = (-5.0f * this.scale) + 230.0f;
                    this.flyX = (this.scale * 5.0f) + 230.0f;
                    this.flyY = this.labelY;
                    return;
                case 1:
                    this.timer += dt;
                    if (this.timer > 0.1f) {
                        this.timer = 0.0f;
                        this.phase++;
                    }
                    this.flyY = this.labelY;
                    return;
                case 2:
                    this.timer += dt;
                    if (this.timer > 0.6f) {
                        this.timer = 0.0f;
                        this.phase++;
                        this.active = false;
                    }
                    // The label fades at 2.5 per second and reaches 0 after 0.4 s of this 0.6 s
                    // phase.
                    if (this.alpha <= 0.0f) {
                        this.alpha = 0.0f;
                    } else {
                        this.alpha -= 2.5f * dt;
                        if (this.alpha <= 0.0f) {
                            this.alpha = 0.0f;
                        }
                    }
                    // This phase starts near (235, 69). After 0.6 s of motion the image would be
                    // near x 472 and y 16, so the clamps settle it at (467, 16) as the phase ends.
                    this.flyX += 394.99997f * dt;
                    this.flyY += -88.39999f * dt;
                    if (this.flyX > 467.0f) {
                        this.flyX = 467.0f;
                    }
                    if (this.flyY < 16.0f) {
                        this.flyY = 16.0f;
                        return;
                    }
                    return;
                default:
                    this.active = false;
                    return;
            }
        }
    }

    public void start(int sprId) {
        this.active = true;
        this.spriteId = sprId;
        this.labelX = 225.0f;
        this.labelY = 120.0f;
        this.flyX = 235.0f;
        this.flyY = 120.0f;
        // Scale 0 lasts only until the first update, which computes scale from the sine.
        this.scale = 0.0f;
        this.alpha = 1.0f;
        this.phase = 0;
        this.timer = 0.0f;
    }

    public final void draw() {
        if (this.active) {
            Gbd.graphics.drawImageScaled(this.spriteId, this.labelX, this.labelY, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
            Gbd.graphics.drawImageScaled(720, this.flyX, this.flyY, 3, 1.0f, 1.0f, 1.0f, 1.0f, this.scale, this.scale, 0.0f, false, false);
        }
    }
}
