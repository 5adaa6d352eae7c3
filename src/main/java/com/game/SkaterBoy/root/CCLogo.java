/*
 * Runs the opening logo scene. enter loads a font and the saved record, shows the logo background
 * and fades in from black. Once active is set, the first update loads sprites, sounds and stage
 * data. After 2 seconds of updates a fade out starts, and the completion callback then switches to
 * scene 1.
 */
package com.game.SkaterBoy.root;

import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.script.CCStageBinRead;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCLogo implements CCObject, OnActionCompleted {
    private CCMain main;
    private boolean active;
    private float elapsed;
    boolean ready;
    boolean loaded;

    CCLogo(CCMain main) {
        this.main = main;
        this.active = false;
        this.elapsed = 0.f;       
        this.ready = false;
    }

    public void enter() {
        String fontName = "font/" + "font2";
        Gbd.fonts.loadFont(Gbd.files.getHandle(fontName + ".fnt"), Gbd.files.getHandle(fontName + ".png"), 0, false);

        this.active = false;
        this.elapsed = 0.f;
        Gbd.graphics.setOnActionCompleted(this);
        Gbd.graphics.setBackground("scr_logo.tex", 0,0);
        Gbd.graphics.startFade(CCActionType.FadeInFromBlack, 0, 0.5f);
        CCRecord.LoadRecord();
        this.active = false;
        this.elapsed = 0.f;       
        this.ready = false;
        this.loaded = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    void loadAssets() {
    	Gbd.sprites.load("image/sprite.act");
        Gbd.sprites.loadTextures(0);
    	Gbd.sprites.loadTextures(255);
    	Gbd.sprites.loadTextures(240);
    	Gbd.sprites.loadTextures(241);
    	Gbd.sprites.release();
        // Sound is forced on only for loadSounds, then the previous setting is restored.
        boolean enabled = Gbd.audio.isSoundEnabled();
        Gbd.audio.setSoundEnabled(true);
        Gbd.audio.loadSounds("audio/sound.cfg", 1);
        Gbd.audio.setSoundEnabled(enabled);
    }

    @Override
    public void update(float dt) {
        // enter clears loaded, so this block runs once after each enter.
        if (this.active && !this.loaded)
        {   
        	FyAdControler.start();
        	loadAssets();
        	CCStageBinRead.readBinAll();
        	this.loaded = true;
        }
        if (this.elapsed < 2.0f) {
        	this.elapsed += dt;
        } else if (active) {
            Gbd.graphics.setOnActionCompleted(this);
            Gbd.graphics.startFade(CCActionType.FadeOutToBlack, 0, 0.5f);
            this.active = false;
        }
    }

    @Override
    public void onExit() {

    }

    /**
     * Both this and onTransitionDone come from OnActionCompleted; the graphics layer calls back
     * into them after this object is registered through setOnActionCompleted.
     */
    @Override
    public void resetState() {
    	loadAssets();
        this.active = true;
    }

    @Override
    public void onTransitionDone() {
        this.main.switchScene(1);
    }
}
