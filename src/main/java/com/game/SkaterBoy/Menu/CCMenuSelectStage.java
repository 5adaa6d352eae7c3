/*
 * Shows one world's 30 stages as two pages of buttons and lets the player drag or fling between
 * the pages. Releasing on a stage ends the menu with that stage as the result. open sets the world
 * and page and calls loadStages, which lays out the buttons and copies the stage flags from
 * CCStageInf. Each frame update reads the shared touch and key input, moves scrollX and may set
 * result and exiting. draw uses the same scrollX so images line up with hit tests. On release
 * snapToPage picks a target page, and updateScroll then eases scrollX toward it over the following
 * frames.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;

public class CCMenuSelectStage {
  /**
   * Digit sprite ids indexed by digit value, used to draw stage numbers.
   */
  static final int[] numberSprites = {
      567, 568, 569, 570, 571, 572, 573, 574, 575, 576
  };
  /**
   * Stays 0 until a choice is made. It is 1 for back, or the global stage index ORed with 256:
   * world 1, button 4 gives 34 | 256 = 290.
   */
  int result;
  boolean exiting;
  int worldIndex;
  float scrollX;
  int selectedPage;
  float scrollSpeed;
  /**
   * 0 means idle or dragging, 1 means animating toward a smaller scrollX, and 2 means animating
   * toward a larger one.
   */
  int scrollState;
  int focusIndex;
  /**
   * Seconds since the last touch-down, used as the timestamp of each trail sample.
   */
  float touchTime;
  float pulseScale;
  float pulsePhase;
  int animFrame;
  /**
   * These four arrays are per-button copies for the current world, filled by loadStages and read
   * by draw.
   */
  final boolean[] star1Flags = new boolean[30];
  final boolean[] star2Flags = new boolean[30];
  final boolean[] star3Flags = new boolean[30];
  final boolean[] passedFlags = new boolean[30];
  final CCButton backButton = new CCButton();
  final CCButton[] stageButtons = new CCButton[30];
  final TouchHistory trail = new TouchHistory();

  CCMenuSelectStage() {
    for (int i = 0; i < 30; i++) {
      stageButtons[i] = new CCButton();
    }
    worldIndex = 0;
  }

  /**
   * Page 0 gets buttons 0–14 and page 1 gets buttons 15–29, each page a 3×5 grid with cells 105 px
   * apart and rows 75 px apart. Page 1 is shifted by 534 px, the page width. Example: button 7
   * lands at x = 23 + 2·105 = 233 and y = 58 + 75 = 133. Setting exiting here keeps update inert
   * until exiting is cleared.
   */
  void loadStages() {
    result = 0;
    exiting = true;
    int base = worldIndex * 30;
    int col = 0;
    int y = 58;
    int x = 23;
    for (int idx = 0; idx < 30; idx++) {
      stageButtons[idx].pressed = 0;
      // Buttons below the world's unlock level get frame 0, and the rest get -1, which marks them
      // locked for both hit testing and drawing.
      if (idx < CCStageInf.unlockLevel[worldIndex]) {
        stageButtons[idx].frameIndex = 0;
      } else {
        stageButtons[idx].frameIndex = -1;
      }
      if (idx < 15) {
        stageButtons[idx].setPosition(x, y, 72, 55, 0, 0);
      } else {
        stageButtons[idx].setPosition(x + 534, y, 72, 55, 0, 0);
      }
      col++;
      x += 105;
      if (col >= 5) {
        col = 0;
        y += 75;
        x = 23;
      }
      // After the last button of page 0, the grid restarts at the top-left for page 1.
      if (idx == 14) {
        col = 0;
        y = 58;
        x = 23;
      }
    }
    backButton.setFrames(530, 531, 530, 0);
    backButton.setPosition(420, 280, 120, 64, 0, 0);
    for (int idx = 0; idx < 30; idx++) {
      passedFlags[idx] = CCStageInf.stagePassed[base + idx];
      // For a stage that has not been passed, its three flags are cleared in CCStageInf itself,
      // not only in the local copies.
      if (!passedFlags[idx]) {
        CCStageInf.stageMedal[base + idx] = false;
        CCStageInf.stageExtra[base + idx] = false;
        CCStageInf.stageBonus[base + idx] = false;
      }
      star1Flags[idx] = CCStageInf.stageMedal[base + idx];
      star2Flags[idx] = CCStageInf.stageExtra[base + idx];
      star3Flags[idx] = CCStageInf.stageBonus[base + idx];
    }
    scrollX = 0.0F;
    selectedPage = 0;
    focusIndex = 0;
    touchTime = 0.0F;
    scrollSpeed = 0.0F;
    scrollState = 0;
    trail.clear();
  }

  /**
   * A page of 2 or more falls back to 0. scrollX is then set so that page 1 starts at -534.
   */
  public void open(int worldIndex, int page) {
    this.worldIndex = worldIndex;
    loadStages();
    if (page >= 2) {
      page = 0;
    }
    this.scrollX = -(page * 534);
    this.selectedPage = page;
    this.pulseScale = 1.0F;
    this.pulsePhase = 0.0F;
    this.animFrame = 0;
    FyAdControler.showBannerRightTop();
  }

  /**
   * A down takes precedence over a move in the same frame. The release check runs on its own and
   * can replace inputType. On a down, the trail is reset with threshold 20; once it holds two
   * samples, the threshold drops to 2.
   */
  public void update(float dt) {
    if (exiting) {
      return;
    }
    touchTime += dt;
    CCMain.keyListener.updateFrame();
    CCMain.multiTouch.swapBuffers();
    int inputType = -1;
    int touchX = -1;
    int touchY = -1;
    if (CCMain.multiTouch.getDownId(0) != -1) {
      inputType = 0;
      touchX = CCMain.multiTouch.getDownX(0);
      touchY = CCMain.multiTouch.getDownY(0);
      touchTime = 0.0F;
      trail.reset();
      trail.addSample(touchX, touchY, touchTime);
      trail.setThreshold(20);
    } else if (CCMain.multiTouch.getMoveId(0) != -1) {
      inputType = 1;
      touchX = CCMain.multiTouch.getMoveX(0, 0);
      touchY = CCMain.multiTouch.getMoveY(0, 0);
      int dx = trail.addSample(touchX, touchY, touchTime);
      if (trail.count == 2) {
        trail.setThreshold(2);
      }
      // Dragging moves the pages only while no snap animation runs.
      if (scrollState == 0) {
        scrollX += dx;
      }
    }
    if (CCMain.multiTouch.getUpId(0) != -1) {
      inputType = 2;
      touchX = CCMain.multiTouch.getUpX(0);
      touchY = CCMain.multiTouch.getUpY(0);
      snapToPage(touchX, touchY);
    }
    // This local result shadows the field and is copied into it only when it is non-zero.
    int result = 0;
    for (int idx = 0; idx < 30; idx++) {
      // During a snap animation every button is cleared, so scrolling cannot trigger a tap.
      if (scrollState != 0) {
        stageButtons[idx].state = 0;
        stageButtons[idx].pressed = 0;
      } else if (stageButtons[idx].frameIndex != -1
          && stageButtons[idx].contains(touchX - (int) scrollX, touchY, 0, 0)) {
        // The touch x is shifted by -scrollX into page coordinates, because button positions
        // ignore scrolling.
        switch (inputType) {
          case 0:
          case 1:
            stageButtons[idx].state = 1;
            if (inputType == 0) {
              stageButtons[idx].pressed = 1;
            }
            break;
          case 2:
            stageButtons[idx].state = 0;
            // A release selects a stage only if the down also landed on this button, since pressed
            // becomes 1 only on a down. Setting idx to 999 ends the loop.
            if (stageButtons[idx].pressed == 1) {
              result = worldIndex * 30 + idx | 256;
              stageButtons[idx].pressed = 0;
              idx = 999;
            } else {
              stageButtons[idx].pressed = 0;
            }
            break;
        }
      } else if (inputType > -1) {
        stageButtons[idx].state = 0;
        stageButtons[idx].pressed = 0;
      }
    }
    updateScroll(dt);
    pulsePhase += 5.5F * dt;
    // pulseScale swings between 0.93 and 1.07.
    pulseScale = 1.0F + 0.07F * (float) Math.sin(pulsePhase);
    if (backButton.handleTouch(inputType, touchX, touchY) == 2
        && backButton.pressed == 2) {
      backButton.pressed = 0;
      result = 1;
    }
    // Both the back button and the back key set result 1, which overrides a stage chosen in the
    // same frame.
    if (CCMain.keyListener.isKeyPressed() && CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      result = 1;
    }
    if (result != 0) {
          Gbd.audio.playSound(0, 1);
          exiting = true;
          this.result = result;
    }
  }

  public void draw() {
    // The title's x position depends on whether a banner ad is shown: 100, or 120 for world 3,
    // with a banner, and 268 without one.
    if (FyAdControler.isBannerReceived()) {
      if (worldIndex == 3) {
        Gbd.graphics.drawImage(CCMenuSelectWorld.worldLabels[worldIndex], 120, 27, 0);
      } else {
        Gbd.graphics.drawImage(CCMenuSelectWorld.worldLabels[worldIndex], 100, 27, 0);
      }
    } else {
      Gbd.graphics.drawImage(CCMenuSelectWorld.worldLabels[worldIndex], 268, 27, 0);
    }
    for (int idx = 0; idx < 30; idx++) {
      int x = (int) (scrollX + stageButtons[idx].x + stageButtons[idx].offsetX);
      int y = stageButtons[idx].y + stageButtons[idx].offsetY;
      if (stageButtons[idx].frameIndex == 0) {
        Gbd.graphics.drawImage(561, x, y, 0);
        // Stages 1–9 use a single digit sprite, and stages from 10 upward go through showNum.
        if (idx < 9) {
          Gbd.graphics.drawImage(numberSprites[idx + 1], x + 27,
              y + 27, 0);
        } else {
          CCToolKit.showNum(numberSprites, idx + 1,
              x + 27 + 8,
              y + 27, 16, 2, 0, 0);
        }
        if (!passedFlags[idx]) {
          Gbd.graphics.drawImageScaled(577,
              x + 35, y, 1,
              1.0F, 1.0F, 1.0F, 1.0F,
              pulseScale, pulseScale, 0.0F,
              false, false);
        }
        if (star1Flags[idx]) {
          Gbd.graphics.drawImage(566,
              x + 60,
              y + 11, 0);
        }
        if (star2Flags[idx]) {
          Gbd.graphics.drawImage(565,
              x + 61,
              y + 28, 0);
        }
        if (star3Flags[idx]) {
          Gbd.graphics.drawImage(564,
              x + 60,
              y + 43, 0);
        }
      } else {
        // A locked button draws its plate plus an image offset by half of hitX and hitY.
        Gbd.graphics.drawImage(562, x, y, 0);
        Gbd.graphics
            .drawImage(563,
                x + (stageButtons[idx].hitX >> 1),
                y + (stageButtons[idx].hitY >> 1),
                0);
      }
      if (stageButtons[idx].state == 1) {
        Gbd.graphics.drawImage(580, x, y, 0);
      }
    }
    backButton.draw();
    int pageX = 252;
    // Two page dots 30 px apart; the selected page uses the other sprite.
    for (int idx = 0; idx < 2; idx++) {
      if (idx == selectedPage) {
        Gbd.graphics.drawImage(533, pageX, 293, 0);
      } else {
        Gbd.graphics.drawImage(532, pageX, 293, 0);
      }
      pageX += 30;
    }
  }

  /**
   * The speed changes by 50 per call, not per second, and is capped at 800 px/s. Leftover speed in
   * the wrong direction is zeroed first. Example: with dt 0.016 the first step moves 0.8 px. On
   * reaching or passing the target, scrollX is clamped to it and the state returns to 0.
   */
  void updateScroll(float dt) {
    float nextX = scrollX;
    int targetX = -selectedPage * 534;
    switch (scrollState) {
      case 0:
        scrollSpeed = 0.0F;
        break;
      case 1:
        if (scrollSpeed > 0.0F) {
          scrollSpeed = 0.0F;
        }
        scrollSpeed -= 50.0F;
        if (scrollSpeed < -800) {
          scrollSpeed = -800;
        }
        nextX += scrollSpeed * dt;
        if (nextX <= targetX) {
          nextX = targetX;
          scrollState = 0;
        }
        scrollX = nextX;
        break;
      case 2:
        if (scrollSpeed < 0.0F) {
          scrollSpeed = 0.0F;
        }
        scrollSpeed += 50.0F;
        if (scrollSpeed > 800) {
          scrollSpeed = 800;
        }
        nextX += scrollSpeed * dt;
        if (nextX >= targetX) {
          nextX = targetX;
          scrollState = 0;
        }
        scrollX = nextX;
        break;
      default:
        break;
    }
  }

  /**
   * The page position is -scrollX / 534, rounded up when its fraction exceeds 0.5. Example:
   * scrollX -300 gives 0.56, which rounds to page 1. A positive fling undoes that round-up and
   * gives page 0. During an animation it starts from selectedPage and steps one page further in
   * the fling's direction.
   */
  void snapToPage(int touchX, int touchY) {
    float targetX = -scrollX;
    boolean roundedUp = false;
    float position = targetX / 534.0F;
    if (position - (int) position > 0.5F) {
      position += 1.0F;
      roundedUp = true;
    }
    float pageIndex = (int) position;
    if (scrollState != 0) {
      pageIndex = selectedPage;
    }
    float velocity = computeFling();
    if (velocity > 0.0F) {
      if (scrollState == 0) {
        if (roundedUp) {
          pageIndex -= 1.0F;
        }
      } else if (scrollState == 2) {
        pageIndex -= 1.0F;
        if (velocity < scrollSpeed) {
          velocity = scrollSpeed;
        }
      } else {
        velocity = scrollSpeed;
      }
    } else if (velocity < 0.0F) {
      if (scrollState == 0) {
        if (!roundedUp) {
          pageIndex += 1.0F;
        }
      } else if (scrollState == 1) {
        pageIndex += 1.0F;
        if (velocity > scrollSpeed) {
          velocity = scrollSpeed;
        }
      } else {
        velocity = scrollSpeed;
      }
    } else {
      velocity = scrollSpeed;
    }
    // Dragging past the left edge, or a page below 0, snaps to page 0; a page of 2 or more snaps
    // to page 1.
    if (pageIndex < 0.0F || targetX < 0.0F) {
      velocity = -100.0F;
      pageIndex = 0.0F;
    } else if (pageIndex >= 2) {
      velocity = 100.0F;
      pageIndex = 1.0F;
    }
    selectedPage = (int) pageIndex;
    float pageX = -pageIndex * 534;
    // Only velocity in the travel direction seeds scrollSpeed, and the opposite sign becomes 0. If
    // the target equals scrollX, the state is left as it is.
    if (pageX < scrollX) {
      scrollSpeed = velocity > 0.0F ? 0.0F : velocity;
      scrollState = 1;
    } else if (pageX > scrollX) {
      scrollSpeed = velocity < 0.0F ? 0.0F : velocity;
      scrollState = 2;
    }
  }

  // Horizontal speed over the last three samples, measured from the oldest one.
  int computeFling() {
    float velocity = 0.0F;
    TouchPoint p1 = null;
    TouchPoint p2 = null;
    // Fewer than three samples, such as a tap, give no fling.
    if (trail.size() < 3) {
      return 0;
    }
    for (int idx = 0; idx < 3; idx++) {
      p2 = trail.sampleAt(trail.size() - 3 + idx);
      if (idx == 0) {
        p1 = p2;
      } else {
        float previous = velocity;
        velocity = (p2.posX - p1.posX) / (p2.time - p1.time);
        // If the two intervals disagree in direction, the result is 0, so a wiggle is not treated
        // as a fling.
        if ((velocity >= 0 && previous < 0) || (velocity < 0 && previous > 0)) {
          return 0;
        }
      }
    }
    // The second interval's speed is scaled by 0.88 and truncated to an int.
    return (int) (velocity * 0.88F);
  }
}
