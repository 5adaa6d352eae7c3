/*
 * Runs the level-select scene, switching between a world menu (mode 0) and a stage menu (mode 1).
 * update runs updateMenu and then draw each frame. busy blocks input while a fade is running and
 * is cleared in resetState. Each submenu reports through result. 1 means back, and bit 256 means a
 * pick, with the world or stage index in the low 8 bits. A pick that leaves the scene starts a
 * fade-out, and onTransitionDone then returns to the main scene or enters the chosen stage.
 */
package com.game.SkaterBoy.Menu;

import android.view.MotionEvent;

import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCMusicPlay;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCObject;
import com.game.SkaterBoy.script.CCStageScript;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCMenuSelect implements CCObject, OnActionCompleted
{
    int mode;
    boolean busy;
    final CCMenuSelectWorld worldMenu;
    final CCMenuSelectStage stageMenu;
    final CCMain main;


    public CCMenuSelect(CCMain main)
    {
        this.worldMenu = new CCMenuSelectWorld();
        this.stageMenu = new CCMenuSelectStage();
        this.main = main;
    }

    void draw()
    {
        switch (this.mode)
        {
            case 0:
                this.worldMenu.draw();
                break;
            case 1:
                this.stageMenu.draw();
                break;
        }
        // The thing count is drawn at the same spot in both modes.
        CCMakeEatContinue.showNumInSelectMenu(30, 296);
    }

    void updateMenu(float deltaTime)
    {
        if (this.busy == false)
        {
            switch (this.mode)
            {
                case 0:
                {
                    // busy is always false at this point. The submenu starts each update with
                    // exiting false, and its value is copied into busy only once it reports a
                    // result.
                    this.worldMenu.exiting = busy;
                    this.worldMenu.update(deltaTime);
                    if (this.worldMenu.result != 0)
                    {
                        this.busy = this.worldMenu.exiting;
                    }
                    if (this.worldMenu.result == 1)
                    {
                        this.fadeOut();
                    }
                    else if ((this.worldMenu.result & 256) > 0)
                    {
                        this.openStage(this.worldMenu.result & 255);
                    }
                    break;
                }
                case 1:
                {
                    this.stageMenu.exiting = busy;
                    this.stageMenu.update(deltaTime);
                    if (this.stageMenu.result != 0)
                    {
                        this.busy = this.stageMenu.exiting;
                    }
                    if (this.stageMenu.result == 1)
                    {
                        // Back from the stage menu reopens the world menu on the world the stage
                        // menu was showing.
                        this.openWorld(this.stageMenu.worldIndex);
                    }
                    else if ((this.stageMenu.result & 256) > 0)
                    {
                        this.fadeOut();

                    }
                    break;
                }
            }
        }
    }

    void openStage(int world)
    {
        this.mode = 1;
        this.busy = false;
        // The second argument is 0 while 15 or fewer levels of the world are unlocked, and 1
        // otherwise.
        this.stageMenu.open(world, (CCStageInf.unlockLevel[world] <= 15) ? 0 : 1);
    }

    public void open(int menu, int stage)
    {
        // Clamps stage into 0 to STAGE_NUM - 1 before it is used to pick a world and page.
        if (stage < 0)
        {
            stage = 0;
        }

        if (stage >= CCStageScript.STAGE_NUM)
        {
            stage = CCStageScript.STAGE_NUM - 1;
        }

        CCMusicPlay.playMusic(0, true);
        CCMain.multiTouch.disableMultiTouch();
        CCMain.keyListener.updateFrame();
        // Input stays blocked during the 0.3 s fade-in. busy is cleared through resetState.
        this.busy = true;
        Gbd.graphics.setOnActionCompleted(this);
        Gbd.graphics.setBackground("scr_menu_select.tex", 0, 0);
        Gbd.graphics.startFade(CCActionType.FadeInFromBlack, 0, 0.3F);

        this.mode = menu;
        switch (this.mode)
        {
            case 1:
                // Converts the stage index to a world and a page of 15: stage 47 gives world 1,
                // page 1, since 47 % 30 = 17 and 17 / 15 = 1.
                this.stageMenu.open(stage / 30, stage % 30 / 15);
                break;
            default:
                this.worldMenu.openAtStage(stage);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        CCMain.multiTouch.onTouchEvent(event);
        // Touches go to the shared multi-touch buffer that the menus read. false is returned in
        // every case.
        return false;
    }

    @Override
    public void onExit()
    {
    }

    void fadeOut()
    {
        this.busy = true;
        Gbd.graphics.setOnActionCompleted(this);
        Gbd.graphics.startFade(CCActionType.FadeOutToBlack, 0, 0.3F);
    }

    @Override
    public void update(float deltaTime)
    {
        this.updateMenu(deltaTime);
        this.draw();
    }

    void openWorld(int stage)
    {
        this.mode = 0;
        this.busy = false;
        // Converts a world index to the global index of that world's first stage (30 per world).
        this.worldMenu.openAtStage(stage * 30);
    }

    void returnToMain()
    {
        main.switchScene(1);
    }

    void startStage(int stage)
    {
        main.stageScene.enterStage(stage);
        main.setCurrent(main.stageScene);
    }

    @Override
    public void resetState()
    {
        this.busy = false;
    }

    @Override
    public void onTransitionDone()
    {
        // Runs after a fade-out. Mode 0 returns to the main scene only when back was chosen. Mode
        // 1 enters the stage picked in the low 8 bits.
        switch (this.mode)
        {
            case 0:
                if (this.worldMenu.result == 1)
                {
                    this.returnToMain();
                }
                break;

            case 1:
                if ((this.stageMenu.result & 256) > 0)
                {
                    this.startStage(this.stageMenu.result & 255);
                }
                break;
        }
    }
}
