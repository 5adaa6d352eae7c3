/*
 * Shows a two-button overlay that asks the player to rate the game, and decides when to show it.
 * shouldPrompt is the gate; a caller shows the overlay when it returns true. It adds up
 * CCStageInf.passNum over four entries and waits a 360000 ms (six minute) cooldown kept in
 * lastRateTime. While active, update reads one touch pointer and the back key. Button 0 calls
 * CCGameRenderer.rate and sets CCToolKit.gameRated. Button 1 or the back key sets declined. Either
 * flag makes shouldPrompt return false from then on.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.CCGameRenderer;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;

import java.util.Calendar;

public class CCMenuRate
{
    /**
     * Vertical shift, in pixels, added to every y coordinate in show and draw.
     */
    int topOffset;
    final CCButton[] buttons;
    final CCStageRun stage;
    public boolean active;
    boolean declined;
    /**
     * Wall-clock milliseconds of the last prompt or of initTimer; 0 means not yet started, which
     * initTimer relies on.
     */
    public long lastRateTime;

    public CCMenuRate(CCStageRun stageRun)
    {
        this.buttons = new CCButton[2];
        this.stage = stageRun;
        this.active = false;
        this.declined = false;
        this.lastRateTime = 0L;
        for (int i = 0; i < 2; ++i)
            buttons[i] = new CCButton();
    }

    public void show()
    {
        this.active = true;
        if (FyAdControler.isBannerReceived()) {
            this.topOffset = 0x0;
        } else {
            this.topOffset = 0x28;
        }

        this.topOffset = 40;
        // Both buttons go on layer 5 and start in state 0 (not highlighted); draw paints frames[1]
        // over a button only while its state is 1.
        this.buttons[0].layer = 5;
        this.buttons[0].setFrames(0x2cc, 0x298, 0x2cc, 0);
        this.buttons[0].setPosition(125, 4 + topOffset + 198, 128, 40, 0, 0);
        this.buttons[0].state = 0;
        this.buttons[1].layer = 5;
        this.buttons[1].setFrames(0x2cd, 0x298, 0x2cd, 0);
        this.buttons[1].setPosition(289, 4 + topOffset + 198, 128, 40, 0, 0);
        this.buttons[1].state = 0;
    }

    public void update(float deltaTime)
    {
        if (active)
        {
            // Refreshes key and touch input for this frame before any get* call reads it.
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

            // A release is checked after down and move, so a release in the same frame replaces
            // their coordinates and eventType.
            if (CCMain.multiTouch.getUpId(0) != -0x1)
            {
                touchX = CCMain.multiTouch.getUpX(0);
                touchY = CCMain.multiTouch.getUpY(0);
                eventType = 2;
            }

            // Index of the button released on this frame, or -1 if none.
            int result = -0x1;
            for (int i = 0; i < 2; ++i)
            {
                // Down or move lights only the button under the finger. A release inside a button
                // selects it; a release outside leaves states unchanged.
                if (eventType == 0 || eventType == 1)
                {
                    if (buttons[i].contains(touchX, touchY, 0, 0))
                    {
                        buttons[i].state = 1;
                    }
                    else
                    {
                        buttons[i].state = 0;
                    }
                }
                else if (eventType == 2)
                {
                    if (buttons[i].contains(touchX, touchY, 0, 0))
                    {
                        buttons[i].state = 0;
                        result = i;
                    }
                }
            }

            // The back key always means decline and overrides any button tap in the same frame.
            if (CCMain.keyListener.isKeyPressed() && CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                result = 1;
            }

            if (result >= 0)
            {
                Gbd.audio.playSound(2, 1);
                // The overlay closes before the choice is handled, so it closes on both accept and
                // decline.
                this.active = false;
                switch (result)
                {
                    case 0:
                    {
                        CCGameRenderer.rate();
                        CCToolKit.gameRated = true;
                        // Writes the gameRated flag out through CCRecord.SaveInf.
                        CCRecord.SaveInf();
                        break;
                    }
                    case 1:
                    {
                        declined = true;
                        break;
                    }
                }
            }
        }
    }

    public void draw()
    {
        if (this.active)
        {
            Gbd.graphics.drawImage(633, 120, 4 + topOffset, 4);

            Gbd.graphics.drawImage(714, 135, 46 + topOffset, 5);
            Gbd.graphics.drawImage(713, 342, 24 + topOffset, 5);
            Gbd.graphics.drawImage(715, 143, 110 + topOffset, 5);

            for (int i = 0; i < 2; ++i)
            {
                buttons[i].drawFrame();
                if (buttons[i].state == 1)
                {
                    // Draws frames[1] at the button's position on top of its normal frame while
                    // pressed.
                    Gbd.graphics.drawImage(buttons[i].frames[1], buttons[i].x, buttons[i].y, buttons[i].layer);
                }
            }
        }
    }

    /**
     * Has a side effect: returning true stamps lastRateTime with the current time, so it should be
     * called only when a true result will lead to show. For example, with 16 levels counted and
     * lastRateTime 100000, a call at 400000 gives 300000 < 360000 and returns false. A call at
     * 460000 returns true and restarts the cooldown.
     */
    public boolean shouldPrompt()
    {
        boolean should = false;
        if (CCToolKit.gameRated == false && declined == false)
        {
            int stars = 0x0;
            for (int i = 0x0; i < 0x4; ++i)
            {
                stars += CCStageInf.passNum[i];
            }
            if (stars >= 0xf)
            {
                // At exactly 15 the stamp is pushed back by a full cooldown, so time -
                // lastRateTime is at least 360000 for any non-negative clock. While the total
                // stays at 15, each call returns true.
                if (stars == 0xf)
                {
                    lastRateTime = -360000;
                }

                long time = Calendar.getInstance().getTimeInMillis();
                if (time - lastRateTime >= 360000)
                {
                    lastRateTime = time;
                    should = true;
                }
            }
        }
        return should;
    }

    /**
     * Starts the cooldown clock only on the first call, while lastRateTime is still 0; later calls
     * keep the existing stamp.
     */
    public void initTimer()
    {
        if (lastRateTime == 0)
        {
            lastRateTime = Calendar.getInstance().getTimeInMillis();
        }
    }
}
