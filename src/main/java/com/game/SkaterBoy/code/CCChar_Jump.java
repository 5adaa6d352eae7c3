package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCChar_Jump {
    final CCStageRun stage;
    public boolean active;
    int spriteId;
    float x1;
    float y1;
    float x2;
    float y2;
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
            this.y1 += -70.0f * dt;
            switch (this.phase) {
                case 0:
                    this.timer += 5.0f * dt;
                    if (this.timer >= 3.14f) {
                        this.timer = 0.0f;
                        this.phase++;
                    }
                    this.scale = 1.0f + (0.5f * ((float) Math.sin(this.timer)));
                    this.x1 = (-5.0f * this.scale) + 230.0f;
                    this.x2 = (this.scale * 5.0f) + 230.0f;
                    this.y2 = this.y1;
                    return;
                case 1:
                    this.timer += dt;
                    if (this.timer > 0.1f) {
                        this.timer = 0.0f;
                        this.phase++;
                    }
                    this.y2 = this.y1;
                    return;
                case 2:
                    this.timer += dt;
                    if (this.timer > 0.6f) {
                        this.timer = 0.0f;
                        this.phase++;
                        this.active = false;
                    }
                    if (this.alpha <= 0.0f) {
                        this.alpha = 0.0f;
                    } else {
                        this.alpha -= 2.5f * dt;
                        if (this.alpha <= 0.0f) {
                            this.alpha = 0.0f;
                        }
                    }
                    this.x2 += 394.99997f * dt;
                    this.y2 += -88.39999f * dt;
                    if (this.x2 > 467.0f) {
                        this.x2 = 467.0f;
                    }
                    if (this.y2 < 16.0f) {
                        this.y2 = 16.0f;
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
        this.x1 = 225.0f;
        this.y1 = 120.0f;
        this.x2 = 235.0f;
        this.y2 = 120.0f;
        this.scale = 0.0f;
        this.alpha = 1.0f;
        this.phase = 0;
        this.timer = 0.0f;
    }

    public final void draw() {
        if (this.active) {
            Gbd.graphics.drawImageScaled(this.spriteId, this.x1, this.y1, 3, 1.0f, 1.0f, 1.0f, this.alpha, this.scale, this.scale, 0.0f, false, false);
            Gbd.graphics.drawImageScaled(720, this.x2, this.y2, 3, 1.0f, 1.0f, 1.0f, 1.0f, this.scale, this.scale, 0.0f, false, false);
        }
    }
}
