/*
 * Switches between scenes and drives each frame. It owns the scenes and the static touch and key
 * helpers, keeps one current scene, and forwards updates, touches and exit to it. updateFrame caps
 * the frame time and runs a banner delay before updating the scene. start must run first, since
 * onExit calls the current scene without a null check.
 */
package com.game.SkaterBoy.root;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.Menu.CCMenuMain;
import com.game.SkaterBoy.Menu.CCMenuSelect;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.C_KeyListener;
import com.game.SkaterBoy.code.C_MultiTouch;
import com.dalretec.gbd.utils.CCTimer;

public class CCMain implements CCObject {

    public static final C_MultiTouch multiTouch = new C_MultiTouch();
    public static final C_KeyListener keyListener = new C_KeyListener();
    public final CCMenuMain menuMain = new CCMenuMain(this);
    public final CCLogo logoScene = new CCLogo(this);
    public final CCStageRun stageScene = new CCStageRun(this);
    public final CCMenuSelect menuSelect = new CCMenuSelect(this);
    public float deltaTime = 0.0f;
    private CCObject current = null;
    
    public float bannerTimer = 0.8f;
    public boolean bannerPending = false;
    public boolean stopped = false;

    public CCMain() {
        this.deltaTime = 0.0f;
    }

    public void start()
    {
        switchScene(0);
    }

    /**
     * Only ids 0 (logo) and 1 (main menu) do anything; any other id leaves the current scene as it
     * is.
     */
    public final void switchScene(int sceneid) {
        switch (sceneid)
        {
        case 0:
            logoScene.enter();
            setCurrent(logoScene);
            break;
        case 1:
            menuMain.enter();
            setCurrent(menuMain);
            break;
        default:
            break;
        }
    }

    public final void setCurrent(CCObject newobj) {
        this.current = newobj;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (current != null) {
            current.onTouchEvent(event);
        }
	    return false;
    }
    
    public void startBannerTimer() {
    	this.bannerPending = true;
		this.bannerTimer = 0.f;    	
    }

    /**
     * Example: a 0.05 s frame stores 0.05 in deltaTime but passes 0.02857 (about 1/35 s) to the
     * scene; the banner timer also runs on the capped step.
     */
    public final void updateFrame() {
        float frameInterval = CCTimer.getDeltaTime();
        this.deltaTime = frameInterval;
        // the raw frame time is kept; the step passed on is capped
        float dt = frameInterval;
        if (dt > 0.02857f)
        {
            dt = 0.02857f;
        }
        if (this.bannerPending)
        {
	        this.bannerTimer += dt;
	        // At the cap, 28 frames sum to about 0.79996, so the banner shows on the 29th.
	        if (this.bannerTimer >= 0.8f)
	        {
	        	this.bannerPending = false;
            	this.bannerTimer = 0.f;
            	FyAdControler.showBannerTop();
	        }
        }
        if (current != null)
        {
        	current.update(dt);
        }
    }

    /**
     * Unlike updateFrame, this passes dt through with no cap and no banner timer.
     */
    @Override
    public void update(float dt) {
        if (current != null) {
            current.update(dt);
        }
    }

    @Override
    public void onExit() {
        CCRecord.SaveInf();
        // Rearming the timer makes the banner show again after 0.8 s of updates once play resumes.
        this.bannerPending = true;
		this.bannerTimer = 0.f;
		FyAdControler.hiddenBanner();
        current.onExit();
    }

    /**
     * With no scene set, the key is reported as handled without reaching the listener.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return current != null ? keyListener.onKeyDown(keyCode, event) : true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return current != null ? keyListener.onKeyUp(keyCode, event) : true;
    }
}
