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
        Gbd.h.a(Gbd.c.a(fontName + ".fnt"), Gbd.c.a(fontName + ".png"), 0, false);

        this.active = false;
        this.elapsed = 0.f;
        Gbd.f.a(this);
        Gbd.f.a("scr_logo.tex", 0,0);
        Gbd.f.a(CCActionType.FadeInFromBlack, 0, 0.5f);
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
    	Gbd.f.a("image/sprite.act");
        Gbd.f.b(0);
    	Gbd.f.b(255);
    	Gbd.f.b(240);
    	Gbd.f.b(241);
    	Gbd.f.e();
        boolean enabled = Gbd.e.b();
        Gbd.e.b(true);
        Gbd.e.a("audio/sound.cfg", 1);
        Gbd.e.b(enabled);
    }

    @Override
    public void update(float dt) {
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
            Gbd.f.a(this);
            Gbd.f.a(CCActionType.FadeOutToBlack, 0, 0.5f);
            this.active = false;
        }
    }

    @Override
    public void onExit() {

    }

    @Override
    public void f() {
    	loadAssets();
        this.active = true;
    }

    @Override
    public void g() {
        this.main.switchScene(1);
    }
}
