/*
 * Runs the end-of-stage result panel. showResult writes the outcome into CCStageInf: best score,
 * pass flag, three per-level star flags, level and world unlocks. It also picks which of four
 * buttons appear. update drives a phase machine. Phase -1 counts the score up, phases 0 to 2
 * reveal each star, phase 3 slides the buttons up, and phase 255 accepts touch and back-key input.
 * A choice stores pendingAction and starts a 0.3 s fade-out. onTransitionDone then saves and
 * carries out the choice: retry (0), select menu (1), next stage (2) or continue (3).
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.game.SkaterBoy.CCGameRenderer;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCSimpleACTManage;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCMenuResult implements OnActionCompleted
{
    /**
     * Ten image ids indexed by digit value 0 to 9, passed to CCToolKit.showNum for the level,
     * world and score numbers.
     */
    public static final int[] digitSprites =
    {
            0x28b,
            0x28c,
            0x28d,
            0x28e,
            0x28f,
            0x290,
            0x291,
            0x292,
            0x293,
            0x294
    };

    /**
     * Ten image ids spawned through actions as the burst played over a star once it has landed.
     */
    static final int[] starAnimFrames =
    {
            0x29c,
            0x29d,
            0x29e,
            0x29f,
            0x2a0,
            0x2a1,
            0x2a2,
            0x2a3,
            0x2a4,
            0x2a5
    };
    /**
     * Set when clearing level 10 of world index 3 for the first time. It changes the back-key
     * choice and where the select menu opens.
     */
    boolean secretUnlocked;
    /**
     * True only when this result is the first clear of the level. onTransitionDone checks it
     * before sending statistics.
     */
    boolean firstClear;
    /**
     * Per-star flag set once the reveal animation for that star finishes or is skipped. draw shows
     * a newly earned star lit only after its flag is set.
     */
    boolean[] starRevealed = new boolean[0x3];
    final CCSimpleACTManage actions = new CCSimpleACTManage(0x5);
    final CCButton[] buttons = new CCButton[0x4];
    final CCStageRun stage;
    public boolean active;
    boolean cleared;
    boolean star1Earned;
    boolean star2Earned;
    boolean nextUnlocked;
    boolean star3Earned;
    int score;
    int bestScore;
    int displayScore;
    int levelNumber;
    int worldNumber;
    /**
     * -1 while no choice is made. Once set to 0 to 3, update stops handling input until show
     * resets it.
     */
    int pendingAction;
    /**
     * Star flags already stored for this level before showResult wrote the new ones, so stars from
     * earlier runs are drawn lit at once.
     */
    boolean star1Saved;
    boolean star2Saved;
    boolean star3Saved;
    /**
     * Float accumulator behind displayScore, so small per-frame steps are not lost to integer
     * truncation.
     */
    float scoreCounter;
    /**
     * Reused timer: it spaces the count-up tick sound in phase -1 and blocks a repeat of the star
     * sound in phases 0 to 2.
     */
    float soundTimer;
    /**
     * Pulse size of the continue button, 1.0 ± 0.1, used both for drawing and for its centering
     * offset.
     */
    float pulseScale;
    float pulseAngle;
    int panelTop;
    int frameCounter;
    /**
     * -1 counting score, 0 to 2 revealing stars, 3 sliding buttons, 255 waiting for input.
     */
    int phase;
    /**
     * Draw scale of the star currently dropping in. It starts at 3.2 and shrinks at the growing
     * speed badgeScaleSpeed until it is clamped at 1.0.
     */
    float badgeScale;
    float badgeScaleSpeed;
    /**
     * Reused timer: the hold after the count-up, the pause after each star lands, and a guard so
     * the star burst is spawned once per star.
     */
    float delayTimer;
    /**
     * Vertical speed of the button slide in pixels per second. It grows more negative each frame,
     * so the buttons move upward faster and faster.
     */
    float slideSpeed;

    public CCMenuResult(CCStageRun stageRun)
    {
        this.stage = stageRun;
        this.active = false;
        for (int i = 0x0; i < 0x4; ++i)
        {
             buttons[i] = new CCButton();
        }
    }

    public void show()
    {
        // pendingAction returns to -1 so update accepts input again once the animation reaches
        // phase 255.
        this.active = true;
        this.pendingAction = -1;
        this.pulseScale = 1.0F;
        this.pulseAngle = 0.0F;
        this.frameCounter = 0;
        this.reset();
        for (int i = 0; i < 4; ++i)
        {
            this.buttons[i].state = 0;
        }

        // Show an interstitial ad together with the result screen
        CCGameRenderer.showInterstitialAdInGame();
    }

    public void update(float deltaTime)
    {
        // Input and animation stop once a choice is pending, so only one fade-out and one
        // onTransitionDone can start per showing.
        if (this.active && this.pendingAction == -1)
        {
            this.actions.update();
            if (this.phase != 255)
            {
                // updateStars refreshes input itself, so a tap during the animation can skip the
                // count-up.
                this.updateStars(deltaTime);
            }
            else
            {
                CCMain.keyListener.updateFrame();
                CCMain.multiTouch.swapBuffers();
                int touchX = -0x1, touchY = -0x1, eventType = -0x1;

                if (CCMain.multiTouch.getDownId(0) != -0x1)
                {
                    touchX = CCMain.multiTouch.getDownX(0);
                    touchY = CCMain.multiTouch.getDownY(0);
                    eventType = 0;
                }
                else if (CCMain.multiTouch.getMoveId(0) != -0x1)
                {
                    touchX = CCMain.multiTouch.getMoveX(0, 0);
                    touchY = CCMain.multiTouch.getMoveY(0, 0);
                    eventType = 1;
                }

                if (CCMain.multiTouch.getUpId(0) != -0x1)
                {
                    touchX = CCMain.multiTouch.getUpX(0);
                    touchY = CCMain.multiTouch.getUpY(0);
                    eventType = 2;
                }

                int result = -0x1;
                for (int i = 0; i < 4; ++i)
                {
                    // A frameIndex of -1 marks a hidden button, and hidden buttons ignore touches.
                    if (this.buttons[i].frameIndex != -0x1)
                    {
                        if (eventType == 0 || eventType == 1)
                        {
                            if (this.buttons[i].contains(touchX, touchY, 0, 0))
                            {
                                this.buttons[i].state = 1;
                            }
                            else
                            {
                                this.buttons[i].state = 0;
                            }
                        }
                        else if (eventType == 2)
                        {
                            if (this.buttons[i].contains(touchX, touchY, 0, 0))
                            {
                                this.buttons[i].state = 0;
                                result = i;
                            }
                        }
                    }
                }

                if (buttons[3].frameIndex != -0x1)
                {
                    // Advances the pulse by 4.5 radians per second. The offsets shift the button
                    // by half of hitX and hitY times the growth, so it grows about its center. At
                    // pulseScale 1.1 with hitX 128, offsetX is (int)(-0.1 * 64) = -6.
                    this.pulseAngle += 4.5F * deltaTime;
                    this.pulseScale = 1.0F + 0.1F * (float)Math.sin(pulseAngle);
                    this.buttons[3].offsetX = (int)(-(pulseScale - 1.0F) * (this.buttons[3].hitX >> 1));
                    this.buttons[3].offsetY = (int)(-(pulseScale - 1.0F) * (this.buttons[3].hitY >> 1));
                }

                if (CCMain.keyListener.isKeyPressed() && CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK)
                {
                    // The back key picks the default forward action. If the stage failed, it
                    // retries (0). If the secret was unlocked, it goes to the menu (1), because
                    // next is hidden. Otherwise it goes to next (2).
                    if (this.cleared)
                    {
                        if (this.secretUnlocked)
                        {
                            result = 1;
                        }
                        else
                        {
                            result = 2;
                        }
                    }
                    else
                    {
                        result = 0;
                    }
                }

                if (result >= 0)
                {
                    Gbd.audio.playSound(2, 1);
                }

                switch (result)
                {
                    case 0:
                    {
                        this.pendingAction = 0;
                        this.fadeOut();
                        break;
                    }
                    case 1:
                    {
                        this.pendingAction = 1;
                        this.fadeOut();
                        break;
                    }
                    case 2:
                    {
                        this.pendingAction = 2;
                        this.fadeOut();
                        break;
                    }
                    case 3:
                    {
                        // Continuing uses up one CCMakeEatContinue.thingNum before the fade, then
                        // calls chkThingNum.
                        CCMakeEatContinue.thingNum--;
                        CCMakeEatContinue.chkThingNum();
                        this.pendingAction = 3;
                        this.fadeOut();
                        break;
                    }
                }
            }
        }
    }

    /**
     * level is the global stage index, 30 stages per world. For level 39: world = 1, currentLevel
     * = 10, levelNumber = 10, worldNumber = 2. Call this before the panel animates. It resets the
     * animation itself at the end.
     */
    public void showResult(int level, boolean completed, boolean star1, boolean star2, boolean star3, int score, int bestScore)
    {
        FyAdControler.showBannerTop();
        this.panelTop = 0x2a;
        int world = level / 0x1e;
        int currentLevel = level % 0x1e + 1;
        this.cleared = completed;
        this.star1Earned = star1;
        this.star2Earned = star2;
        this.star3Earned = star3;
        this.score = score;
        this.bestScore = bestScore;
        this.displayScore = 0;
        this.firstClear = false;
        // Read before the star flags are written below, so these reflect only earlier runs.
        this.star1Saved = CCStageInf.stageMedal[level];
        this.star2Saved = CCStageInf.stageBonus[level];
        this.star3Saved = CCStageInf.stageExtra[level];
        this.levelNumber = level % 0x1e + 1;
        this.worldNumber = level / 0x1e + 1;

        // All four buttons start at panelTop + 330, below their resting row. The phase 3 slide
        // lifts them to panelTop + 218. Button 3 (continue) starts hidden on the same spot as
        // button 1.
        this.buttons[0].layer = 5;
        this.buttons[0].setFrames(0x295, 0x298, 0x295, 0);
        this.buttons[0].setPosition(55, this.panelTop + 0x14a, 128, 40, 0, 0);
        this.buttons[1].layer = 5;
        this.buttons[1].setFrames(0x296, 0x298, 0x296, 0);
        this.buttons[1].setPosition(205, this.panelTop + 0x14a, 128, 40, 0, 0);
        this.buttons[2].layer = 5;
        this.buttons[2].setFrames(0x297, 0x298, 0x297, 0);
        this.buttons[2].setPosition(355, this.panelTop + 0x14a, 128, 40, 0, 0);
        this.buttons[3].layer = 5;
        this.buttons[3].setFrames(0x299, 0x298, 0x299, 0);
        this.buttons[3].setPosition(205, this.panelTop + 0x14a, 128, 40, 0, 0);
        this.buttons[3].frameIndex = -0x1;

        this.nextUnlocked = false;
        this.secretUnlocked = false;
        if (this.cleared == false)
        {
            // On failure, button 1 moves to the right slot and next is hidden. This frees the
            // middle slot for continue, which is shown only while thingNum is above 0.
            this.buttons[1].setPosition(355, this.panelTop + 0x14a, 128, 40, 0, 0);
            this.buttons[2].frameIndex = -0x1;
            if (CCMakeEatContinue.thingNum > 0)
            {
                this.buttons[3].frameIndex = 0;
            }
        }
        else
        {
            if (currentLevel == 0xa)
            {
                // stagePassed is still the old value here because it is set further down. The
                // extra +2 unlock therefore applies only on the first clear of level 10. Together
                // with the +1 below it gives +3.
                if (CCStageInf.stagePassed[level] == false)
                {
                    CCStageInf.unlockLevel[world] += 0x2;
                }
            }

            // Clearing level 10 or later in a world whose next world is still locked (unlockLevel
            // ≤ 0) unlocks that world with one level. Retry and menu are then hidden, so only next
            // remains. The following else-if handles world index 3, the last one.
            if (currentLevel >= 0xa && CCStageInf.unlockLevel[world + 0x1] <= 0x0 && world + 0x1 < 0x4)
            {
                CCStageInf.unlockLevel[world + 0x1] = 0x1;
                this.nextUnlocked = true;
                this.buttons[0].frameIndex = -0x1;
                this.buttons[1].frameIndex = -0x1;
                int nextWorld = world + 0x1;
                if (nextWorld == 0x1 || nextWorld == 0x2 || nextWorld == 0x3)
                {
                    this.stage.unlockTip.start(world);
                }
            }
            else if (currentLevel == 0xa && world == 0x3)
            {
                // Clearing level 10 of world index 3 hides retry and next, leaving only the menu
                // button. The secret flag and tip are set only on the first clear.
                this.buttons[0].frameIndex = -0x1;
                this.buttons[2].frameIndex = -0x1;

                if (CCStageInf.stagePassed[level] == false)
                {
                    this.secretUnlocked = true;
                    this.stage.unlockTip.start(world);
                }
            }

            // The rate overlay is offered only on a clear that shows no unlock tip, so two
            // overlays never compete.
            if (!this.nextUnlocked && !this.secretUnlocked && this.stage.rateMenu.shouldPrompt())
            {
                this.stage.rateMenu.show();
            }
        }

        if (this.score > CCStageInf.stageScores[level])
        {
            CCStageInf.stageScores[level] = this.score;
            this.bestScore = this.score;
        }

        // Pass and star flags are only ever set to true here, so a worse run does not erase
        // earlier progress. passNum[world] counts each level once, on its first clear.
        if (this.cleared == true)
        {
            if (CCStageInf.stagePassed[level] == false)
            {
                this.firstClear = true;
                CCStageInf.unlockLevel[world]++;
                CCStageInf.passNum[world]++;
            }

            CCStageInf.stagePassed[level] = true;
            if (this.star1Earned == true)
            {
                CCStageInf.stageMedal[level] = this.star1Earned;
            }

            if (this.star2Earned == true)
            {
                CCStageInf.stageBonus[level] = this.star2Earned;
            }

            if (this.star3Earned == true)
            {
                CCStageInf.stageExtra[level] = this.star3Earned;
            }
        }

        // Caps unlockLevel at 31, since the bonuses above can push it past that.
        if (CCStageInf.unlockLevel[world] >= 0x1f)
        {
            CCStageInf.unlockLevel[world] = 0x1f;
        }

        this.reset();
    }

    public void draw()
    {
        if (this.active)
        {
            // Tiles one background image across the top every 32 pixels, from x = 0 to x = 512.
            for (int x = 0; x < 0x216; x += 0x20)
            {
                Gbd.graphics.drawImage(608, x, 0, 4);
            }

            Gbd.graphics.drawImage(633, 120, this.panelTop + 0x2, 4);
            if (this.cleared == true)
            {
                Gbd.graphics.drawImage(634, 206, this.panelTop + 0x2 + 0x4, 5);
            }
            else
            {
                Gbd.graphics.drawImage(733, 267, this.panelTop + 0x2 + 0xc, 5);
            }

            CCToolKit.showNum(CCMenuResult.digitSprites, this.levelNumber, 361, this.panelTop + 0x2 + 0x5, 12, 2, 5, 0);
            Gbd.graphics.drawImage(650, 370, this.panelTop + 0x2 + 0x5, 5);
            CCToolKit.showNum(CCMenuResult.digitSprites, this.worldNumber, 382, this.panelTop + 0x2 + 0x5, 12, 1, 5, 0);
            Gbd.graphics.drawImage(635, 130, this.panelTop + 0x2 + 36, 5);

            // A star is lit if it was saved before this run, or if it was earned now and its
            // reveal has finished.
            if ((this.star1Earned && this.starRevealed[0x0]) || this.star1Saved)
            {
                Gbd.graphics.drawImage(639, 180, this.panelTop + 0x2 + 79, 5);
                Gbd.graphics.drawImage(666, 134, this.panelTop + 0x2 + 102, 5);
            }
            else
            {
                Gbd.graphics.drawImage(642, 180, this.panelTop + 0x2 + 79, 5);
                Gbd.graphics.drawImage(667, 134, this.panelTop + 0x2 + 102, 5);
            }

            if ((this.star2Earned && this.starRevealed[0x1]) || this.star2Saved)
            {
                Gbd.graphics.drawImage(638, 270, this.panelTop + 0x2 + 79, 5);
                Gbd.graphics.drawImage(644, 239, this.panelTop + 0x2 + 102, 5);
            }
            else
            {
                Gbd.graphics.drawImage(641, 270, this.panelTop + 0x2 + 79, 5);
                Gbd.graphics.drawImage(647, 239, this.panelTop + 0x2 + 102, 5);
            }

            if ((this.star3Earned && this.starRevealed[0x2]) || this.star3Saved)
            {
                Gbd.graphics.drawImage(640, 360, this.panelTop + 0x2 + 79, 5);
                Gbd.graphics.drawImage(646, 326, this.panelTop + 0x2 + 102, 5);
            }
            else
            {
                Gbd.graphics.drawImage(643, 360, this.panelTop + 0x2 + 79, 5);
                Gbd.graphics.drawImage(649, 326, this.panelTop + 0x2 + 102, 5);
            }

            Gbd.graphics.drawImage(636, 131, this.panelTop + 0x2 + 129, 5);
            CCToolKit.showNum(CCMenuResult.digitSprites, this.displayScore, 215, this.panelTop + 0x2 + 156, 14, 6, 5, 1);
            Gbd.graphics.drawImage(637, 272, this.panelTop + 0x2 + 129, 5);
            CCToolKit.showNum(CCMenuResult.digitSprites, this.bestScore, 375, this.panelTop + 0x2 + 156, 14, 6, 5, 1);

            for (int i = 0; i < 4; ++i)
            {
                // Buttons 0 to 2 use their normal frame. Button 3 is drawn only when visible, and
                // at pulseScale, with its pressed frame also scaled.
                if (i != 0x3)
                {
                    this.buttons[i].drawFrame();
                    if (this.buttons[i].state == 1)
                    {
                        Gbd.graphics.drawImage(this.buttons[i].frames[1], this.buttons[i].x + this.buttons[i].offsetX, this.buttons[i].y + this.buttons[i].offsetY, this.buttons[i].layer);
                    }
                }
                else if (this.buttons[i].frameIndex != -1)
                {
                    if (this.buttons[i].frames[this.buttons[i].frameIndex] != -1)
                    {
                        Gbd.graphics.drawImageScaled(this.buttons[i].frames[this.buttons[i].frameIndex], this.buttons[i].x + this.buttons[i].offsetX, this.buttons[i].y + this.buttons[i].offsetY, this.buttons[i].layer, 1.0F, 1.0F, 1.0F, 1.0F, this.pulseScale, this.pulseScale, 0.0F, false, false);
                    }

                    if (this.buttons[i].state == 1)
                    {
                        Gbd.graphics.drawImageScaled(this.buttons[i].frames[1], this.buttons[i].x + this.buttons[i].offsetX, this.buttons[i].y + this.buttons[i].offsetY, this.buttons[i].layer, 1.0F, 1.0F, 1.0F, 1.0F, this.pulseScale, this.pulseScale, 0.0F, false, false);
                    }
                }
            }

            this.actions.draw(0, 0);
            // During phases -1 to 3 the falling star is drawn. At 255 on a failed stage the thing
            // count is shown, lower down when the continue button is hidden.
            if (phase != 255)
            {
                this.drawStarFlash();
            }
            else if (this.cleared == false)
            {
                if (this.buttons[3].frameIndex != -1)
                {
                   CCMakeEatContinue.showNumInSelectMenu(235, this.panelTop + 0x2 + 0xcc);
                }
                else
                {
                    CCMakeEatContinue.showNumInSelectMenu(235, this.panelTop + 0x2 + 0xec);
                }
            }
        }
    }

    /**
     * Called every frame until phase reaches 255. It keeps its own timers and changes phase
     * itself.
     */
    void updateStars(float deltaTime)
    {
        CCMain.keyListener.updateFrame();
        CCMain.multiTouch.swapBuffers();
        if (this.phase == -1)
        {
            // A tap jumps the count to the final score. It also raises delayTimer to at least 0.2,
            // so the 0.5 s hold below lasts only about 0.3 s more.
            if (CCMain.multiTouch.getUpId(0) != -1)
            {
                this.scoreCounter = this.score;
                if (this.delayTimer < 0.2F)
                {
                    this.delayTimer = 0.2F;
                }
            }

            if (this.scoreCounter < this.score)
            {
                // Counts at 10000 points per second, so a score of 25000 takes 2.5 s. The tick
                // sound plays when soundTimer is at 0, and the timer wraps back to 0 every 0.08 s.
                this.scoreCounter += 10000.0F * deltaTime;
                if (this.soundTimer <= 0.0F)
                {
                    this.soundTimer = 0.0F;
                    Gbd.audio.playSound(0, 19);
                }

                this.soundTimer += deltaTime;
                if (this.soundTimer >= 0.08F)
                {
                    this.soundTimer = 0.0F;
                }
            }

            if (this.scoreCounter >= this.score)
            {
                this.scoreCounter = this.score;
                this.delayTimer += deltaTime;
                if (this.delayTimer > 0.5F)
                {
                    // Holds the final score for 0.5 s, then stops sound 0 and starts the star
                    // phases with fresh animation values.
                    this.phase = 0;
                    Gbd.audio.stopSound(0);
                    this.resetAnim();
                }
            }

            this.displayScore = (int)this.scoreCounter;
        }
        else
        {
            switch (this.phase)
            {
                case 0:
                {
                    // An unearned star is marked revealed and skipped at once, and the method
                    // returns so the landing code below does not run for it.
                    if (!this.star1Earned)
                    {
                        this.starRevealed[0] = true;
                        this.resetAnim();
                        this.phase++;
                        return;
                    }
                    break;
                }
                case 1:
                {
                    if (!this.star2Earned)
                    {
                        this.starRevealed[1] = true;
                        this.resetAnim();
                        this.phase++;
                        return;
                    }
                    break;
                }
                case 2:
                {
                    if (!this.star3Earned)
                    {
                        this.starRevealed[2] = true;
                        this.resetAnim();
                        this.phase++;
                        return;
                    }
                    break;
                }
                default:
                {
                    // The slide phase ends when buttons[0] reaches panelTop + 218, then all four
                    // are snapped to that row. With an acceleration of 1600 the 112-pixel rise
                    // takes about 0.37 s, since 800·t² = 112.
                    this.phase = 0x3;
                    this.slideSpeed += -1600.0F * deltaTime;
                    for (int i = 0x0; i < 0x4; ++i)
                    {
                        this.buttons[i].y = (int)(this.buttons[i].y + this.slideSpeed * deltaTime);
                    }

                    if (this.buttons[0].y <= this.panelTop + 0xda)
                    {
                        for (int j = 0; j < 0x4; ++j)
                        {
                            this.buttons[j].y = this.panelTop + 0xda;
                        }

                        this.phase = 0xff;
                    }
                    break;
                }
            }

            // Landing of one earned star. soundTimer is set to 100, so the sound plays once per
            // star until resetAnim clears it. The scale falls from 3.2 with speed growing by 80
            // per second, so covering 2.2 (40·t² = 2.2) takes about 0.23 s.
            if (this.phase < 0x3)
            {
                if (this.soundTimer <= 0.0F)
                {
                    this.soundTimer = 100.0F;
                    Gbd.audio.playSound(0, 18);
                }

                this.badgeScale -= this.badgeScaleSpeed * deltaTime;
                this.badgeScaleSpeed += 80.0F * deltaTime;
                if (this.badgeScale < 1.0F)
                {
                    this.badgeScale = 1.0F;
                    this.starRevealed[this.phase] = true;

                    // delayTimer is 0 only on the first frame after landing, because it is
                    // increased right after. The burst is therefore spawned once, over the star's
                    // x position (180, 270 or 360).
                    if (this.delayTimer <= 0.0F)
                    {
                        this.delayTimer = 0.0F;
                        switch (this.phase)
                        {
                            case 0:
                            {
                                this.actions.spawn(CCMenuResult.starAnimFrames, 180, this.panelTop + 0x2 + 79, 3, 0, 10, 4, 1);
                                break;
                            }
                            case 1:
                            {

                                this.actions.spawn(CCMenuResult.starAnimFrames, 270, this.panelTop + 0x2 + 79, 3, 0, 10, 4, 1);
                                break;
                            }
                            case 2:
                            {
                                this.actions.spawn(CCMenuResult.starAnimFrames, 360, this.panelTop + 0x2 + 79, 3, 0, 10, 4, 1);
                                break;
                            }
                        }
                    }

                    this.delayTimer += deltaTime;
                    // Moves to the next star 0.2 s after landing. After star 2, phase becomes 3
                    // and the slide starts.
                    if (this.delayTimer > 0.2F)
                    {
                        this.resetAnim();
                        this.phase++;
                    }
                }
            }
        }
    }

    /**
     * Returns the animation to phase -1 with no stars revealed, no active effects, buttons not yet
     * moving and the score count at 0.
     */
    void reset()
    {
        for (int i = 0; i < 3; ++i)
        {
            this.starRevealed[i] = false;
        }

        this.phase = -1;
        this.actions.reset();
        this.resetAnim();
        this.slideSpeed = 0.0F;
        this.displayScore = 0;
        this.scoreCounter = 0.0F;
        this.soundTimer = 0.0F;
    }

    /**
     * Starting values for one star drop. It also clears the timers shared with the score count.
     */
    void resetAnim()
    {
        this.badgeScale = 3.2F;
        this.badgeScaleSpeed = 0.0F;
        this.delayTimer = 0.0F;
        this.soundTimer = 0.0F;
    }

    /**
     * Draws only the star of the current phase, at badgeScale, and only if it was earned this run.
     * Unearned stars appear just as the unlit image drawn in draw.
     */
    void drawStarFlash()
    {
        switch (this.phase)
        {
            case 0:
            {
                if (this.star1Earned)
                {
                    Gbd.graphics.drawImageScaled(639, 180, this.panelTop + 0x2 + 79, 5, 1.0F, 1.0F, 1.0F, 1.0F, this.badgeScale, this.badgeScale, 0.0F, false, false);
                }
                break;
            }
            case 1:
            {
                if (this.star2Earned)
                {
                    Gbd.graphics.drawImageScaled(638, 270, this.panelTop + 0x2 + 79, 5, 1.0F, 1.0F, 1.0F, 1.0F, this.badgeScale, this.badgeScale, 0.0F, false, false);
                }
                break;
            }
            case 2:
            {
                if (this.star3Earned)
                {
                    Gbd.graphics.drawImageScaled(640, 360, this.panelTop + 0x2 + 79, 5, 1.0F, 1.0F, 1.0F, 1.0F, this.badgeScale, this.badgeScale, 0.0F, false, false);
                }
                break;
            }
        }
    }

    @Override
    public void resetState()
    {
    }

    @Override
    public void onTransitionDone()
    {
        // Progress written by showResult and update is saved before the scene changes.
        CCRecord.SaveInf();
        if (this.cleared && this.firstClear)
        {
            int star = 0x0;
            for (int i = 0; i < 4; ++i)
            {
                star += CCStageInf.passNum[i];
            }
            // Sends statistics event 1 on the first clear that brings the total of passNum over
            // four entries to exactly 72.
            if (star == 0x48)
            {
                CCUtils.sendStatistics(1);
            }
        }

        // The panel closes before the action, so the next scene does not draw it.
        this.active = false;
        switch (this.pendingAction)
        {
            case 0:
            {
                stage.loadStage(stage.currentStage);
                break;
            }
            case 1:
            {
                if (this.secretUnlocked)
                {
                    // After the secret unlock, the world menu opens at stage 0 with its closing
                    // flag set and closeTimer at 0.
                    this.stage.main.menuSelect.open(0, 0);
                    this.stage.main.setCurrent(this.stage.main.menuSelect);
                    this.stage.main.menuSelect.worldMenu.closing = true;
                    this.stage.main.menuSelect.worldMenu.closeTimer = 0.0F;
                }
                else
                {
                    this.stage.main.menuSelect.open(1, stage.currentStage);
                    this.stage.main.setCurrent(this.stage.main.menuSelect);
                }
                break;
            }
            case 2:
            {
                if (this.nextUnlocked)
                {
                    // Loads the first stage of the newly unlocked world: worldNumber * 30. For
                    // example, worldNumber 2 loads stage 60.
                    this.stage.loadStage((this.worldNumber - 1 + 1) * 30);
                }
                else
                {
                    // After the last level of a world (level 30), the player goes to the world
                    // menu rather than nextStage.
                    if (this.levelNumber == 30)
                    {
                        this.stage.main.menuSelect.open(0, stage.currentStage);
                        this.stage.main.setCurrent(this.stage.main.menuSelect);
                    }
                    else
                    {
                        this.stage.nextStage();
                    }
                }
                break;
            }
            case 3:
            {
                // Continue restarts play from the last checkpoint: the round and lives are reset
                // and the screen fades back in from black.
                this.stage.gameInfo.resetRound();
                this.stage.player.resetLives();
                this.stage.player.restoreCheckPoint();
                Gbd.graphics.startFade(CCActionType.FadeInFromBlack, 0, 0.3F);
                break;
            }
        }
    }

    /**
     * Registers this object with setOnActionCompleted before the 0.3 s fade-out starts. The action
     * stored in pendingAction is carried out in onTransitionDone.
     */
    void fadeOut()
    {
        Gbd.graphics.setOnActionCompleted(this);
        Gbd.graphics.startFade(CCActionType.FadeOutToBlack, 0, 0.3F);
    }
}
