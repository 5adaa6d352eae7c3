/*
 * Offers five horizontally scrolled pages, 320 px wide, one button per page. Releasing on one of
 * the first four pages picks that world, reported as result = index | 256. Releasing on the fifth
 * page opens a store listing through an Android view intent. loadWorlds refreshes the locks, pass
 * counts and completion percentages from CCStageInf. update follows the same drag, snap and ease
 * scheme as the stage menu, and draw renders each page with its stats. openAtStage opens the menu
 * on the world that contains a given global stage index.
 */
package com.game.SkaterBoy.Menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;

public class CCMenuSelectWorld {
  /**
   * Public digit sprite tables, passed to showNum for drawing numbers.
   */
  public static final int[] digitSprites = {
      538, 539, 540, 541, 542, 543, 544, 545, 546, 547
  };
  public static final int[] smallDigitSprites = {
      581, 582, 583, 584, 585, 586, 587, 588, 589, 590
  };

  static final int[] worldImages = {
      528, 549, 550, 552, 559
  };
  /**
   * Title sprite per world, also read by CCMenuSelectStage.draw.
   */
  static final int[] worldLabels = {
      548, 578, 579, 556, 560
  };
  static final int[] labelOffsetX = {
      92, 92, 92, 92, 92, 92, 92, 92, 92
  };
  static final int[] labelOffsetY = {
      -28, -28, -28, -28, -28, -28, -28, -28, -28
  };
  /**
   * Alternative art for the fifth page; loadWorlds picks one at random when legendUnlocked is set.
   */
  static final int[] specialWorldImages = {
      553, 554
  };
  /**
   * Static, so it is shared by every instance. It selects the fifth page's art and which store
   * listing opens.
   */
  public static boolean legendUnlocked;
  /**
   * 1 means back, and 256–259 mean worlds 0–3. The close timer also yields 256.
   */
  int result;
  boolean exiting;
  float scrollX;
  int currentPage;
  float scrollSpeed;
  int scrollState;
  int hoverIndex;
  float elapsedTime;
  /**
   * While closing is set, input is skipped. Once closeTimer exceeds 2 seconds, the result becomes
   * 256.
   */
  boolean closing;
  float closeTimer;
  final CCButton[] worldButtons = new CCButton[5];
  final CCButton backButton = new CCButton();
  /**
   * passedStages is clamped to 0–30 and percentComplete to 0–100.
   */
  final int[] passedStages = new int[5];
  final int[] percentComplete = new int[5];
  final TouchHistory trail = new TouchHistory();

  static {
    legendUnlocked = false;
  }

  public CCMenuSelectWorld() {
    for (int i = 0; i < 5; i++) {
      worldButtons[i] = new CCButton();
      passedStages[i] = 0;
      percentComplete[i] = 0;
    }
  }

  /**
   * updatePassNum runs first so that passNum is current before it is copied. Buttons sit at x =
   * 176 + idx·320, one per page. A world with an unlock level of 0 or less becomes locked and its
   * level is normalized to 0, except for the fifth, which is always unlocked.
   */
  public void loadWorlds() {
    closing = false;
    closeTimer = 0.0F;
    CCStageInf.updatePassNum();
    result = 0;
    exiting = true;
    elapsedTime = 0.0F;
    hoverIndex = -1;
    currentPage = 0;
    scrollX = 0.0F;
    scrollState = 0;
    int x = 176;
    for (int idx = 0; idx < 5; idx++) {
      worldButtons[idx].setFrames(worldImages[idx], 529, 529, 0);
      worldButtons[idx].setPosition((int) scrollX + x, 55, 172, 164, 0, 0);
      x += 320;
      if (CCStageInf.unlockLevel[idx] <= 0 && idx != 4) {
        CCStageInf.unlockLevel[idx] = 0;
        worldButtons[idx].frameIndex = -1;
      }
    }
    if (legendUnlocked) {
      worldButtons[4].setFrames(specialWorldImages[CCToolKit.Random(2)], 529, 529, 0);
    }
    worldButtons[4].frameIndex = 0;
    backButton.setFrames(530, 531, 530, 0);
    backButton.setPosition(420, 280, 120, 64, 0, 0);
    for (int idx = 0; idx < 5; idx++) {
      if (idx < 4) {
        passedStages[idx] = CCStageInf.passNum[idx];
        if (passedStages[idx] < 0) {
          passedStages[idx] = 0;
        }
        if (passedStages[idx] > 30) {
          passedStages[idx] = 30;
        }
        int base = idx * 30;
        int count = 0;
        for (int sub = 0; sub < 30; sub++) {
          if (CCStageInf.stageMedal[base + sub]) {
            count++;
          }
          if (CCStageInf.stageExtra[base + sub]) {
            count++;
          }
          if (CCStageInf.stageBonus[base + sub]) {
            count++;
          }
        }
        // Each stage can hold three flags, so 30 stages give at most 90. Example: 45 flags give
        // 4500 / 90 = 50. Integer division truncates, so a single flag gives 1.
        percentComplete[idx] = count * 100 / 90;
        if (percentComplete[idx] > 100) {
          percentComplete[idx] = 100;
        }
        if (percentComplete[idx] < 0) {
          percentComplete[idx] = 0;
        }
      } else {
        passedStages[idx] = 0;
        percentComplete[idx] = 0;
      }
    }
  }

  /**
   * Unlike the stage grid, no pressed flag is needed here: a release inside an unlocked world
   * button selects it even if the touch went down elsewhere.
   */
  public void update(float dt) {
    int inputType = -1;
    int touchX = -1;
    int touchY = -1;
    boolean openStore = false;
    if (exiting) {
      return;
    }
    elapsedTime += dt;
    if (!closing) {
      CCMain.keyListener.updateFrame();
      CCMain.multiTouch.swapBuffers();
      if (CCMain.multiTouch.getDownId(0) != -1) {
        inputType = 0;
        touchX = CCMain.multiTouch.getDownX(0);
        touchY = CCMain.multiTouch.getDownY(0);
        elapsedTime = 0.0F;
        trail.reset();
        trail.addSample(touchX, touchY, elapsedTime);
        trail.setThreshold(20);
      } else if (CCMain.multiTouch.getMoveId(0) != -1) {
        inputType = 1;
        touchX = CCMain.multiTouch.getMoveX(0, 0);
        touchY = CCMain.multiTouch.getMoveY(0, 0);
        int dx = trail.addSample(touchX, touchY, elapsedTime);
        if (trail.count == 2) {
          trail.setThreshold(2);
        }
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
    }
    int result = 0;
    if (closing) {
      closeTimer += dt;
      if (closeTimer < 0.0F) {
        closeTimer = 0.0F;
      }
      if (closeTimer > 2.0F) {
        closing = false;
        result = 256;
      }
    }
    for (int idx = 0; idx < 4; idx++) {
      if (!(scrollState != 0 || worldButtons[idx].frameIndex == -1
          || !worldButtons[idx].contains(
              touchX - (int) scrollX, touchY, 0, 0))) {
        switch (inputType) {
          case 0:
          case 1:
            worldButtons[idx].state = 1;
            break;
          case 2:
            worldButtons[idx].state = 0;
            result = idx | 256;
            break;
        }
      } else if (inputType != -1 || scrollState != 0) {
        worldButtons[idx].state = 0;
      }
    }
    // The fifth button uses the inverted test, and a release on it only requests the store.
    if (scrollState != 0 || worldButtons[4].frameIndex == -1
        || !worldButtons[4].contains(touchX
            - (int) scrollX, touchY, 0, 0)) {
      if (inputType != -1 || scrollState != 0) {
        worldButtons[4].state = 0;
      }
    } else {
      switch (inputType) {
        case 0:
        case 1:
          worldButtons[4].state = 1;
          break;
        case 2:
          worldButtons[4].state = 0;
          openStore = true;
          break;
      }
    }
    updateScroll(dt);
    if (!closing) {
      if (backButton
          .handleTouch(inputType, touchX, touchY) == 2
          && backButton.pressed == 2) {
        backButton.pressed = 0;
        result = 1;
      }
      if (CCMain.keyListener.isKeyPressed()
          && CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        result = 1;
      }
    }
    // A result takes priority, so the store opens only when nothing else was chosen in that frame.
    // If no activity can handle the intent, the failure is ignored and the menu stays up.
    if (result != 0) {
          Gbd.audio.playSound(0, 1);
          exiting = true;
          this.result = result;
    } else if (openStore) {
      Uri uri;
      if (legendUnlocked) {
        uri = Uri.parse("market://details?id=com.games.SkaterBoyLegend");
      } else {
        uri = Uri.parse("market://details?id=com.game.BMX_Boy");
      }
      Intent intent = new Intent(Intent.ACTION_VIEW,
      uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        Gbd.app.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        // no app store on this device
      }
    }
  }

  /**
   * The world is the stage index divided by 30: stage 67 gives world 2 and scrollX -640. It also
   * hides the banner ad.
   */
  public void openAtStage(int stageIndex) {
    int world = stageIndex / 30;
    loadWorlds();
    scrollX = -(world * 320);
    currentPage = world;
    FyAdControler.hiddenBanner();
  }

  /**
   * A locked world draws its image plus an overlay 54 px right and 40 px down, except on the fifth
   * page. The first four pages also show "passed/30" at 175 px and the completion percentage at
   * 205 px below the button.
   */
  public void draw() {
    for (int idx = 0; idx < 5; idx++) {
      if (worldButtons[idx].frameIndex == -1) {
        Gbd.graphics.drawImage(worldButtons[idx].frames[0],
            (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX),
            worldButtons[idx].y + worldButtons[idx].offsetY,
            0);
        if (idx != 4) {
          Gbd.graphics.drawImage(551, (int) (scrollX + worldButtons[idx].x
              + worldButtons[idx].offsetX) + 54,
              worldButtons[idx].y + worldButtons[idx].offsetY + 40, 0);
        }
      } else {
        Gbd.graphics.drawImage(worldButtons[idx].frames[0],
            (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX),
            worldButtons[idx].y + worldButtons[idx].offsetY, 0);
      }
      Gbd.graphics.drawImage(worldLabels[idx],
          (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + labelOffsetX[idx]),
          worldButtons[idx].y + worldButtons[idx].offsetY + labelOffsetY[idx],
          0);
      if (worldButtons[idx].state == 1) {
      }
      if (idx != 4) {
        float offsetX = 0.0F;
        Gbd.graphics.drawImage(534, (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + offsetX),
            worldButtons[idx].y + worldButtons[idx].offsetY + 175, 0);
        CCToolKit.showNum(smallDigitSprites, passedStages[idx],
            (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + offsetX) + 132,
            worldButtons[idx].y + worldButtons[idx].offsetY + 175 + 11,
            12, 2, 0, 1);
        Gbd.graphics.drawImage(591, (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + offsetX)
            + 145,
            worldButtons[idx].y + worldButtons[idx].offsetY + 175 + 11,
            0);
        CCToolKit.showNum(smallDigitSprites, 30,
            (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + offsetX) + 130 + 36,
            worldButtons[idx].y + worldButtons[idx].offsetY + 175 + 11,
            12, 2, 0, 1);
        offsetX = -2.0F;
        Gbd.graphics.drawImage(535, (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + offsetX),
            worldButtons[idx].y + worldButtons[idx].offsetY + 205, 0);
        CCToolKit.showNum(smallDigitSprites, percentComplete[idx],
            (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + offsetX) + 158,
            worldButtons[idx].y + worldButtons[idx].offsetY + 205 + 11,
            12, 3, 0, 1);
        Gbd.graphics.drawImage(592, (int) (scrollX + worldButtons[idx].x + worldButtons[idx].offsetX + offsetX)
            + 173,
            worldButtons[idx].y + worldButtons[idx].offsetY + 205 + 11,
            0);
      }
    }
    backButton.draw();
    int pageX = 207;
    // Five page dots 30 px apart starting at x 207; the current page uses the other sprite.
    for (int idx = 0; idx < 5; idx++) {
      if (idx == currentPage) {
        Gbd.graphics.drawImage(533, pageX, 293, 0);
      } else {
        Gbd.graphics.drawImage(532, pageX, 293, 0);
      }
      pageX += 30;
    }
  }
  
  /**
   * Same easing as the stage menu, with 320 px pages: the speed changes by 50 per call up to 800
   * px/s, and scrollX clamps to the target on arrival.
   */
  void updateScroll(float dt) {
    float nextX = scrollX;
    int targetX = -currentPage * 320;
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
   * Example: scrollX -500 gives a position of 1.5625, whose fraction exceeds 0.5, so it rounds up
   * to page 2. A positive fling then takes it back to page 1. The page is clamped to 0–4, and
   * dragging past the left edge forces page 0.
   */
  void snapToPage(int touchX, int touchY) {
    float targetX = -scrollX;
    boolean roundedUp = false;
    float position = targetX / 320.0F;
    if (position - (int) position > 0.5F) {
      position += 1.0F;
      roundedUp = true;
    }
    float pageIndex = (int) position;
    if (scrollState != 0) {
      pageIndex = currentPage;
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
    if (pageIndex < 0.0F || targetX < 0.0F) {
      velocity = -100.0F;
      pageIndex = 0.0F;
    } else if (pageIndex >= 5.0F) {
      velocity = 100.0F;
      pageIndex = 4.0F;
    }
    currentPage = (int) pageIndex;
    float pageX = -pageIndex * 320;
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
    // Fewer than three samples give no fling.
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
        // A reversal between the two intervals gives 0. Otherwise the last interval's speed,
        // scaled by 0.88, is returned.
        if ((velocity >= 0 && previous < 0) || (velocity < 0 && previous > 0)) {
          return 0;
        }
      }
    }
    return (int) (velocity * 0.88F);
  }
}
