/*
 * Drives the player's on-screen animation as a small state machine. update scales delta by a
 * per-state rate into timer and truncates it to a frame index, setState clears timer and frame and
 * picks a pose where needed, and draw chooses the image table for the current state. In state 8
 * the player sprite is replaced by two pieces that fly apart and fall under gravity. Every frame
 * it also steps the checkpoint, go and level-over characters and a five-slot effect manager. While
 * visible is 1 it draws a looping overlay icon.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCPlayerShowManage {
    public final CCChar_LevelOver levelOver;
    final CCPlayer player;
    public final CCChar_CheckPoint checkPoint;
    public final CCChar_Go goChar;

    int state;
    /**
     * Holds the pose picked on the previous state-5 entry, so that re-entering state 5 can choose
     * a different one.
     */
    public int lastIndex;
    public int actIndex;
    float timer;
    int frame;
    /**
     * Raised by state 7 on its last frame, or by state 8 once both pieces have dropped far enough;
     * every setState clears it.
     */
    boolean finished;
    final CCSimpleACTManage actManager;
    public int visible;
    public int iconFrame;
    public float iconTime;
    float pieceX;
    float pieceY;
    float bodyX;
    float bodyY;
    float pieceSpeedX;
    float pieceSpeedY;
    float bodySpeedX;
    float bodySpeedY;
    float fallTime;
    float pieceAngle;
    float bodyAngle;

    /**
     * The helpers and the effect manager are built before reset runs, because reset calls reset on
     * each of them.
     */
    CCPlayerShowManage(CCPlayer owner) {
        actManager = new CCSimpleACTManage(5);
        checkPoint = new CCChar_CheckPoint();
        goChar = new CCChar_Go();
        levelOver = new CCChar_LevelOver();
        player = owner;
        reset();
    }

    void reset() {
        checkPoint.reset();
        goChar.reset();
        levelOver.reset();
        actManager.reset();
        state = 0;
        lastIndex = 0;
        actIndex = 0;
        timer = 0.0F;
        frame = 0;
        finished = false;
        hide();
    }

    /**
     * In state 2 with delta 0.05, timer gains 1.0 per call and reaches 6 on the sixth call, which
     * switches to state 1. Because setState zeroes timer, the frame written right after a switch
     * is 0.
     */
    void update(float delta) {
        switch (state) {
            case 0:
                frame = 0;
                break;
            case 1:
                frame = 0;
                break;
            case 2:
                timer += 20.0F * delta;
                if (timer >= 6.0F) {
                    setState(1);
                }

                frame = (int) timer;
                break;
            case 4:
                // Speed and length are indexed by the pose chosen in setState, so each pose can
                // run for a different time.
                timer += CCActDefine.swingSpeeds[actIndex] * delta;
                if (timer >= CCActDefine.swingLengths[actIndex]) {
                    setState(1);
                }

                frame = (int) timer;
                break;
            case 5:
                frame = 0;
                break;
            case 6:
                timer += 20.0F * delta;
                if (timer >= 4.0F) {
                    setState(1);
                }

                frame = (int) timer;
                break;
            // Unlike states 2, 4 and 6, state 7 never falls back to state 1. It holds timer at 9,
            // so frame stays on index 9, and it sets finished.
            case 7:
                timer += 20.0F * delta;
                if (timer >= 10.0F) {
                    timer = 9.0F;
                    finished = true;
                }

                frame = (int) timer;
                break;
            case 8:
                updateFall(delta);
        }

        // These run in every state, including state 8 where the player image is split.
        updateIcon(delta);
        checkPoint.update(delta);
        goChar.update(delta);
        levelOver.update(delta);
        actManager.update();
    }

    /**
     * Every transition first clears actIndex, timer, frame and finished. state is assigned last so
     * that case 5 can still compare against the previous state.
     */
    void setState(int newState) {
        actIndex = 0;
        timer = 0.0F;
        frame = 0;
        finished = false;
        switch (newState) {
            case 0:
                hide();
                break;
            case 4:
                actIndex = CCToolKit.Random(4);
                break;
            case 5:
                // Entering state 5 from another state always uses pose 0; only a repeated entry
                // from state 5 draws a random pose.
                if (state != 5) {
                    actIndex = 0;
                } else {
                    actIndex = CCToolKit.Random(4);
                    // avoid repeating the previous pose
                    if (actIndex == lastIndex) {
                        // For example, lastIndex 3 and a draw of 3 bumps actIndex to 4, which
                        // wraps to 0.
                        ++actIndex;
                        if (actIndex >= 4) {
                            actIndex = 0;
                        }
                    }
                }

                lastIndex = actIndex;
                break;
            case 8:
                // Start positions are taken from the player's current pose. state becomes 8 only
                // after this switch, so updateFall first runs on the next update.
                startFall();
                hide();
        }

        state = newState;
    }

    /**
     * offsetX and offsetY are subtracted from world coordinates. The effect manager gets them
     * negated because it adds the offset itself.
     */
    void draw(int offsetX, int offsetY) {
        switch (state) {
            case 0:
                Gbd.graphics.drawImageScaled(CCActDefine.walkFrames[0], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
                break;
            case 1:
                Gbd.graphics.drawImageScaled(CCActDefine.hitIndices[frame], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
                break;
            case 2:
                Gbd.graphics.drawImageScaled(CCActDefine.hitIndices[frame], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
                break;
            case 4:
                Gbd.graphics.drawImageScaled(CCActDefine.swingFrames[actIndex][frame], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
                break;
            case 5:
                Gbd.graphics.drawImageScaled(CCActDefine.dashFrames[actIndex], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
                break;
            case 6:
                Gbd.graphics.drawImageScaled(CCActDefine.walkFrames[frame], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
                break;
            case 7:
                Gbd.graphics.drawImageScaled(CCActDefine.runFrames[frame], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
                break;
            case 8:
                drawFall(offsetX, offsetY);
        }

        drawIcon(offsetX, offsetY);
        checkPoint.draw();
        goChar.draw();
        levelOver.draw();
        actManager.draw(-offsetX, -offsetY);
    }

    // splits board and body apart with random starting velocities
    final void startFall() {
        finished = false;
        // The piece starts 33 units from the player along the rotated vertical axis. Shifting
        // right by 16 divides the scaled product by 65536.
        pieceX = player.posX - (CCToolKit.sinFloat(player.angle) * -33 >> 16);
        pieceY = player.posY + (CCToolKit.cosFloat(player.angle) * -33 >> 16);
        bodyX = player.posX;
        bodyY = player.posY;
        pieceAngle = player.angle;
        bodyAngle = player.angle;
        // Random amounts on fixed bases give the piece and the body opposite horizontal
        // directions. Both start with negative vertical speed, against the gravity added in
        // updateFall.
        pieceSpeedX = CCToolKit.Random(100) + 150;
        pieceSpeedY = -(CCToolKit.Random(100) + 40);
        bodySpeedX = -(CCToolKit.Random(120) + 30);
        bodySpeedY = -(CCToolKit.Random(100) + 40);
        timer = 0.0F;
        fallTime = 0.0F;
    }

    /**
     * Each position moves by its old speed before gravity is added. The piece spins at 800 and the
     * body at -300 angle units per second.
     */
    final void updateFall(float delta) {
        pieceAngle += 800.0F * delta;
        bodyAngle += -300.0F * delta;
        pieceX += pieceSpeedX * delta;
        pieceY += pieceSpeedY * delta;
        bodyX += bodySpeedX * delta;
        bodyY += bodySpeedY * delta;
        // gravity
        float gravity = 1000.0F * delta;
        pieceSpeedY += gravity;
        bodySpeedY += gravity;
        // Both conditions must hold: the piece must be more than 200 below player.posY and the
        // body more than 150 below it.
        if (pieceY > player.posY + 200 && bodyY > player.posY + 150) {
            finished = true;
        }
    }

    final void drawFall(int offsetX, int offsetY) {
        Gbd.graphics.drawImageScaled(84, pieceX - offsetX, pieceY - offsetY,
                3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,
                pieceAngle, false, false);
        Gbd.graphics.drawImageScaled(85, bodyX - offsetX, bodyY - offsetY,
                3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,
                bodyAngle, false, false);
    }

    final void show() {
        visible = 1;
    }

    /**
     * Five frames cycle at 16 per second, and iconTime resets once it reaches 5. In state 8 the
     * icon is switched off until show is called again.
     */
    final void updateIcon(float delta) {
        if (visible == 1) {
            if (state == 8) {
                visible = 0;
            } else {
                iconTime += 16.0F * delta;
                if (iconTime >= 5.0F) {
                    iconTime = 0.0F;
                }

                iconFrame = (int) iconTime;
            }
        }
    }

    final void drawIcon(int offsetX, int offsetY) {
        if (visible == 1) {
            Gbd.graphics.drawImageScaled(CCActDefine.spinFrames[iconFrame], player.posX - offsetX, player.posY - offsetY, 3, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, player.angle, false, false);
        }

    }

    final void hide() {
        visible = 0;
    }
}
