/*
 * Holds the current stage's map: dimensions, camera, and a scaled view offset. It owns the
 * special-piece manager and the progress bar. loadStage fills sizes from the stage script, loads
 * pieces into the progress bar and sets the scale ratios, and it must run before focusCamera.
 * focusCamera then drives the view offset, the camera and the progress value from the player
 * position.
 */
package com.game.SkaterBoy.code;

import com.game.SkaterBoy.script.CCStageScript;
import com.dalretec.gbd.Gbd;

public class CCMap {

	public int stageIndex;
	public int cameraX;
	public int cameraY;
	public int mapWidth;
	public int mapHeight;
	public int firstTile;
    public int viewX;
    public int viewY;
    public int fixedX;
    public int fixedY;
    public int ratioX;
    public int ratioY;
    final CCMap_SpecialPiece specialPiece;
    public final CCProgressBar progressBar;

	CCMap() {
        specialPiece = new CCMap_SpecialPiece(this);
        progressBar = new CCProgressBar();
		reset();
	}

	void reset() {
		stageIndex = 0;
		cameraX = 0;
		cameraY = 0;
		mapWidth = 0;
		mapHeight = 0;
		firstTile = 0;
        specialPiece.reset();
		progressBar.reset();
	}

	void updateSpecialPieces(float dlt) {
		specialPiece.update(dlt);
	}

	void loadStage(int i) {
		stageIndex = i;
		cameraX = 0;
		cameraY = 0;
		mapWidth = CCStageScript.stageWidths[stageIndex];
		mapHeight = CCStageScript.stageHeights[stageIndex];
		firstTile = 0;
        progressBar.reset();
		// The progress bar is reset before this call because loading pieces sets its minimum,
		// marks and maximum. rescale runs only after that.
		specialPiece.loadPieces(CCStageScript.stagePieceData[stageIndex], CCStageScript.stagePieceCounts[stageIndex]);
		progressBar.rescale();
        computeScale();
	}

	final void focusCamera(final int x, final int y) {
        updateCamera(x, y);
		cameraX = x - 150;
        cameraY = y - 200;
		progressBar.setValue(x);
	}

	void drawTiles() {
		int[][] arr = CCStageScript.stageTiles[stageIndex];
		int j = CCStageScript.stageTileCounts[stageIndex];
		boolean mark = false;
		// Tiles are expected in ascending x order, because the loop breaks at the first tile right
		// of the window. firstTile remembers the first tile not far left of the camera, so later
		// frames skip the passed tiles.
		for (int i = firstTile; i < j; i++) {
			int k = arr[i][1];
			if (k + 240 < cameraX)
				continue;
			if (!mark) {
				firstTile = i;
				mark = true;
			}
			if (k > cameraX + 534)
				break;
			Gbd.graphics.drawImage(arr[i][0], k - cameraX, arr[i][2] - cameraY, arr[i][3] + 0);
		}
		specialPiece.drawPieces();
	}
	
	void restartAt(int i) {
		cameraX = 0;
		cameraY = 0;
		mapWidth = CCStageScript.stageWidths[stageIndex];
		mapHeight = CCStageScript.stageHeights[stageIndex];
		// The camera moves back to 0, so the tile cursor must restart from the first tile.
		firstTile = 0;
		specialPiece.restartFrom(i);
		progressBar.setValue(i);
	}

	// ratios are 16.16 fixed point
	final void updateCamera(final int x, final int y) {
		fixedX = ratioX * x;
		fixedY = ratioY * y;
        // Shifting by 16 drops the fraction. If the stage is 532 wide, the ratio is 32768 (0.5),
        // so x=266 gives viewX 133. The result is then clamped to 0..266.
        viewX = fixedX >> 16;
        viewY = fixedY >> 16;
		if (viewX < 0)
            viewX = 0;
		if (viewX > 266)
            viewX = 266;
		if (viewY < 0)
            viewY = 0;
		if (viewY > 160)
            viewY = 160;
		
		Gbd.graphics.setOffsetX(0, (-viewX + 400));
		Gbd.graphics.setOffsetY(0, (-viewY + 240));
    }

    void computeScale() {
        viewX = 0;
        fixedX =0;
        viewY = 0;
        fixedY = 0;
        // The ratio is 266 divided by the stage width, so a position across the full width maps
        // onto 0..266.
        ratioX = CCToolKit.FPINTDiv_WithInt(266, CCStageScript.stageWidths[stageIndex]);
        ratioY = CCToolKit.FPINTDiv_WithInt(160, CCStageScript.stageHeights[stageIndex]);
    }
}
