/*
 * Keeps a collected-item counter in shared static state, can turn one mode-7 special piece into a
 * bonus item, and animates the counter being updated on screen. initStartFly snapshots the counter
 * and starts an icon flying from the pickup point to the panel at (469,100). Each frame runFly
 * then advances the fly phases and the panel slide, and showFly draws them. While the icon flies,
 * the panel slides in from x 564 to 469. After the icon's pulse ends, the panel waits one second,
 * slides back out and clears flying.
 */
package com.game.SkaterBoy.code;

import com.game.SkaterBoy.Menu.CCMenuSelectWorld;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.dalretec.gbd.Gbd;

public class CCMakeEatContinue {

	public static boolean flying;
	public static int thingNum;
	public static float flyX;
	public static float flyY;
	public static float flyDeltaX;
	public static float flyDeltaY;
	public static float flyScale;
	public static float flyTimer;
	public static int flyPhase;
	public static float infX;
	public static float infTimer;
	public static int infPhase;
	public static int shownNum;


	static {
		thingNum = 0;
	}

	/**
	 * Clamps the counter to the range 0..9. For example, -3 becomes 0 and 12 becomes 9.
	 */
	public static final void chkThingNum() {
		if (thingNum < 0)
			thingNum = 0;
		if (thingNum >= 9)
			thingNum = 9;
	}

	public static void initFlyDefault() {
		flying = false;
	}

	public static void initStartFly(int i, int j) {
		flyX = i;
		flyY = j;
		// Speeds are doubled because phase 0 lasts 0.5 s, so the icon lands exactly on the panel.
		// For example, from (269,300) the speed is (400,-400) per second, and half a second later
		// the icon is at (469,100).
		flyDeltaX = (469-i) * 2.0f;
		flyDeltaY = (100-j) * 2.0f;
		flyScale = 1.0f;
		flyTimer = 0.0f;
		flyPhase = 0;
		infPhase = 0;
		infX = 564.0f;
		infTimer = 0.0f;
		// The panel shows the value captured here until the icon lands, and only then switches to
		// the new count.
		shownNum = thingNum;
		flying = true;
	}

    private static int lastItemStage = -1;

    // 25% chance to turn one mode-7 cell into an extra item, never twice in a row for the same stage
    public static final boolean make(CCMap_SpecialPiece specialPiece) {
    	CCSpecialPieceCell[] cellArray = specialPiece.cells;
    	int idx, pieceCount = specialPiece.pieceCount;
    	boolean made;
		// Every refusal clears lastItemStage, so only two successive successes on the same stage
		// are blocked.
		if (thingNum >= 9) {
			lastItemStage = -1;
			made = false;
		}
		else if (CCToolKit.Random(10000) > 2500) {
			lastItemStage = -1;
			made = false;
		}
		else if (specialPiece.map.stageIndex == lastItemStage) {
			lastItemStage = -1;
			made =  false;
		} else {
			lastItemStage = specialPiece.map.stageIndex;
			// The first loop counts the mode-7 cells. The second walks them again and calls
			// setupSway on the one whose running index equals the random pick.
			int stars = 0, chosen = 0;
			for(idx=0; idx<pieceCount; idx++) {
				if (cellArray[idx].mode == 7)
					stars ++;
			}
			chosen = CCToolKit.Random(stars);
			stars = 0;
			for(idx=0; idx<pieceCount; idx++) {
				if (cellArray[idx].mode == 7) {
					if (stars == chosen) {
						cellArray[idx].setupSway();
						break;
					}
					stars ++;
				}
			}
			made =  true;
		}
		return made;
    }

	public static void runFly(float dlt) {
		if (!flying)
			return;
		switch (flyPhase) {
			case 0:
				flyX += flyDeltaX * dlt;
				flyY += flyDeltaY * dlt;
				flyTimer += dlt;
				// At landing the scale is reset and the displayed number refreshes to the current
				// counter.
				if (flyTimer >= 0.5f) {
					flyScale = 1.0f;
					flyTimer = 0.0f;
					flyPhase++;
					shownNum = thingNum;
				}
				break;
			case 1:
				// The sine argument runs from 0 to about pi at 4.5 per second, which takes about
				// 0.7 s. The scale swells to 1.25 and then falls back near 1.
				flyTimer += 4.5f * dlt;
				flyScale = 1.0f + 0.25f * (float)Math.sin(flyTimer);
				if (flyTimer >= 3.14f) {
					flyPhase++;
					// Ending the pulse hands control to the panel, which then waits one second
					// before sliding out.
					infPhase = 2;
				}
				break;
		}
		runInfMove(dlt);
	}

	public static void runInfMove(float dlt) {
		switch (infPhase) {
			case 0:
				infX += -475 * dlt;
				// The panel stops at 469 and stays in phase 0, so it is clamped there every frame
				// until the pulse finishes.
				if (infX <= 469) {
					infX = 469.0f;
					infPhase = 0;
				}
				break;
			case 1:
				infTimer = 0.0f;
				break;
			case 2:
				infTimer += dlt;
				if (infTimer >= 1.0f) {
					infTimer = 0.0f;
					infPhase = 3;
				}
				break;
			case 3:
				// Subtracting a negative speed moves the panel right, back to the off-screen start
				// at 564.
				infX -= -475 * dlt;
				if (infX >= 564.0f) {
					flying = false;
					infPhase ++;
				}
				break;
			default:
				flying = false;
				break;
		}
	}

	public static final void showFly() {
		if (!flying)
			return;
		showInfMove();
		switch (flyPhase) {
			case 0:
				Gbd.graphics.drawImageAt(219, flyX, flyY, 5);
				break;
			case 1:
				// The icon is drawn fixed on the panel position, scaled by the pulse factor.
				Gbd.graphics.drawImageScaled(219, 469, 100, 5, 1.f, 1.f, 1.f, 1.f, flyScale, flyScale, 0.f, false, false);
				break;
		}
	}
	
	public static final void showInfMove() {
		int l = (int)infX;
		Gbd.graphics.drawImage(219, l, 101, 5);
		CCToolKit.showNum(CCMenuSelectWorld.digitSprites, shownNum, l+30, 100, 13, 1, 5, 0);
		Gbd.graphics.drawImage(537, l+42, 100, 5);
		Gbd.graphics.drawImage(CCMenuSelectWorld.digitSprites[9], l+52, 100, 5);
	}

	public static final void showNumInSelectMenu(int x, int y) {
		Gbd.graphics.drawImage(219, x, y + 1, 5);
		CCToolKit.showNum(CCMenuSelectWorld.digitSprites, thingNum, x + 30, y + 0, 13, 1, 5, 0);
		Gbd.graphics.drawImage(537, x + 42, y, 5);
		Gbd.graphics.drawImage(CCMenuSelectWorld.digitSprites[9], x + 52, y, 5);
	}
}
