/*
 * Serves as the Android activity that starts the game. onCreate builds the renderer, passes it to
 * init with fixed numeric settings, allocates audio and fonts, and then starts the ad controller
 * with the app layout. Key events go to the renderer, and touches go straight to it. Lifecycle
 * callbacks are forwarded to the ad controller: before super on pause and resume, after super on
 * start, stop and destroy.
 */
package com.game.SkaterBoy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication {
  private CCGameRenderer renderer;
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      renderer = new CCGameRenderer();
      init(this, renderer, 534, 320, 1, 1024, 2048);

      Gbd.audio.allocate(1, 8, 45);
      Gbd.fonts.allocate(2000, 4, 50);

      FyAdControler.init(this, Gbd.app.getLayout());

  }

  @Override
  public boolean onKeyDown(int keyCode,KeyEvent event) {
      // The default key handling runs when there is no renderer yet or when the game returns true;
      // a false from the game makes the activity return false.
      if (renderer == null || renderer.handleKeyDown(keyCode, event))
          return super.onKeyDown(keyCode, event);
      return false;
  }
  @Override
  public boolean onKeyUp(int keyCode,KeyEvent event) {
      if (renderer == null || renderer.handleKeyUp(keyCode, event))
          return super.onKeyUp(keyCode, event);
      return false;
  }
  @Override
  public boolean onTouchEvent(MotionEvent e) {
      // Unlike the key handlers, there is no null check here, so this depends on onCreate having
      // set renderer first.
      return renderer.handleTouch(e);
  }

  @Override
  protected void onPause() {
      FyAdControler.onPause();
      super.onPause();
  }

  @Override
  protected void onResume() {
      FyAdControler.onResume();
      super.onResume();
  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
      FyAdControler.onDestroy();
  }

  @Override
  protected void onStart() {
      super.onStart();
      FyAdControler.onStart();
  }

  @Override
  protected void onStop() {
      super.onStop();
      FyAdControler.onStop();
  }
}
