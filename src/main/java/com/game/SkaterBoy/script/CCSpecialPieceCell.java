/*
 * Runs one level object whose behavior is picked by an integer mode: load reads kind, mode, origin
 * and phase from an int buffer, then calls that mode's setup method to set the hit box and
 * starting motion. start puts the object back at its origin through the mode's reset method,
 * without reading the buffer again. Each frame, update and draw pass the camera's left and top to
 * the mode's own routine, then tick or draw a three-slot effect manager. interact plays a sound,
 * fires an effect or collects the piece; a fired or collected piece goes to phase 1, which
 * isActive reports as inactive. Star pieces all share one static clock, advanced by runEatStarAct.
 */
package com.game.SkaterBoy.script;

import com.game.SkaterBoy.code.CCActDefine;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCSimpleACTManage;
import com.game.SkaterBoy.code.CCToolKit;
import com.dalretec.gbd.Gbd;

public class CCSpecialPieceCell
{
	// advances the animation clock shared by all star pieces
	public static final void runEatStarAct() {
		// starFrame runs 0..6, so starCycle moves on once every seven calls and wraps within 0..5;
		// updateStar copies both into each star piece.
		CCSpecialPieceCell.starFrame++;
		if (CCSpecialPieceCell.starFrame > 6) {
			CCSpecialPieceCell.starFrame = 0;
			CCSpecialPieceCell.starCycle++;
		}
		if (CCSpecialPieceCell.starCycle >= 6) CCSpecialPieceCell.starCycle = 0;
	}

	/**
	 * Phase 0 marks the star as not yet taken. collect also calls this after switching a sway
	 * piece to mode 7, then sets phase 1 itself.
	 */
	final void setupEatState() {
		this.phase = 0;
		this.kind  = 2;
		this.hitX  = 6;
		this.hitY  = 11;
		this.hitWidth  = 24;
		this.hitHeight = 15;
	}

	/**
	 * Phase 1 stops updateStar from copying the clock, stops drawStar drawing and makes isActive
	 * return false, so only the spawned effect stays visible.
	 */
	final void fireStar() {
		this.phase = 1;
		this.effects.spawn(CCActDefine.starEffectActs, this.posX, this.posY, 2, 0, 12, 2, 1);
		CCSpecialPieceMedia.playStar();
	}

	final void playStep() {
		CCSpecialPieceMedia.playMovePiece(2, 11);
	}

	final void playMemoryFx() {
		CCSpecialPieceMedia.playMemory();
	}

	/**
	 * Unlike the other setup methods, this one also sets mode 12 itself. Its hit box matches
	 * setupEatState, so collect keeps the same box when it turns the piece into mode 7.
	 */
	public final void setupSway() {
		this.mode = 12;
		this.phase = 0;
		this.swing = 0;
		this.animIndex = 0;
		this.kind = 2;
		this.hitX = 6;
		this.hitY = 11;
		this.hitWidth = 24;
		this.hitHeight = 15;
	}

	final void setupSpin() {
		this.phase = 0;
		this.kind  = 1;
		this.hitX  = 6;
		this.hitY  = 8;
		this.hitWidth  = 38;
		this.hitHeight = 30;
	}

	final void setupIdle() {
		this.kind = 6;
		this.hitX = 13;
		this.hitY = 35;
		this.hitWidth = 37;
		this.hitHeight = 64;
	}

	/**
	 * The box reaches 196 above the origin and is 256 wide. Mode 5 has no update or draw routine,
	 * so only this box and interact's sound matter for it.
	 */
	final void setupMemory() {
		this.hitX  = 0;
		this.hitY  = -196;
		this.hitWidth  = 256;
		this.hitHeight = 276;
	}

	final void setupFloat() {
		this.hitX  = 13;
		this.hitY  = 18;
		this.hitWidth  = 29;
		this.hitHeight = 60;
	}

	final void setupRun() {
		this.hitX  = 5;
		this.hitY  = 1;
		this.hitWidth  = 33;
		this.hitHeight = 18;
	}

	final void setupDash() {
		this.hitX  = 25;
		this.hitY  = 1;
		this.hitWidth  = 147;
		this.hitHeight = 47;
	}

	final void setupSlideState() {
		this.swing = 0;
		this.hitX  = 21;
		this.hitY  = 19;
		this.hitWidth  = 31;
		this.hitHeight = 75;
	}

	final void setupBounce() {
		this.hitX  = 8;
		this.hitY  = 8;
		this.hitWidth  = 40;
		this.hitHeight = 48;
	}

	final void setupSwing() {
		this.hitX  = 16;
		this.hitY  = 8;
		this.hitWidth  = 50;
		this.hitHeight = 64;
	}

	final void setupJump() {
		this.hitX  = 32;
		this.hitY  = 16;
		this.hitWidth  = 48;
		this.hitHeight = 64;
	}

	/**
	 * phase (buffer[4] from load) is copied into floorY and used as the world y of the floor line
	 * in updateFall; the horizontal drift there is a fixed -50 per second.
	 */
	final void setupFall() {
		this.hitX  = 18;
		this.hitY  = 16;
		this.hitWidth  = 46;
		this.hitHeight = 49;
		this.velocityX = -50;
		this.velocityY = 0;
		this.floorY  = this.phase;
	}

	/**
	 * velocityX starts at -500, so the piece first moves left; floorY 0 means it has not yet
	 * turned, and fade 1 is the starting value handed to drawSink.
	 */
	final void setupSink() {
		this.hitX  = 24;
		this.hitY  = 24;
		this.hitWidth  = 64;
		this.hitHeight = 72;
		this.floorY  = 0;
		this.velocityX = -500;
		this.velocityY = 0;
		this.fade  = 1;
	}

	/**
	 * Each reset method copies the origin into both the int position used for drawing and the
	 * float accumulator that the update methods move, so the two agree when a run starts again.
	 */
	final void resetIdle() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetSpin() {
		this.phase = 0;
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetBounce() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetSway() {
		this.phase = 0;
		this.swing = 0;
		this.animIndex = 0;
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetFloat() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetRun() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetDash() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetEatState() {
		this.phase = 0;
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetSlide() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
		this.swing = 0;
	}

	/**
	 * Restores the same motion values as setupSink, so a restart repeats the left-then-right path
	 * from the beginning.
	 */
	final void resetSink() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
		this.floorY  = 0;
		this.velocityX = -500;
		this.velocityY = 0;
		this.fade  = 1;
	}

	/**
	 * Like setupFall, this takes the floor line from phase again.
	 */
	final void resetFall() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
		this.velocityX = -50;
		this.velocityY = 0;
		this.floorY  = this.phase;
	}

	final void resetJump() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void resetSwing() {
		this.floatX = this.posX = this.originX;
		this.floatY = this.posY = this.originY;
	}

	final void updateIdle(float dt, int camLeft, int camTop) {
		// The piece is visible only while posX lies in [camLeft-50, camLeft+544]; for camLeft 1000
		// that is 950..1544. Off screen, its animation does not advance.
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			this.visible = 1;
			this.frame++;
			// frame counting to 3 advances animIndex every fourth call, and animIndex wraps after
			// 6 entries.
			if (this.frame > 3) {
				this.frame = 0;
				this.animIndex++;
			}
			if (this.animIndex >= 6)
				this.animIndex = 0;
		}
	}

	final void updateSpin(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			this.visible = 1;
			// Only phase 0 animates; after fireCup sets phase 1, nothing changes here and drawSpin
			// draws nothing.
			switch (this.phase) {
			case 0:
				this.frame++;
				if (this.frame > 6) {
					this.frame = 0;
					this.animIndex++;
				}
				if (this.animIndex >= 6)
					this.animIndex = 0;
				
			}
		}
	}

	final void updateSwing(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			// The sound plays when timer is exactly 0 and the piece is above camTop+320. Lower
			// down, timer is set to -1, so the next check comes about 2.5 seconds later instead of
			// 1.5.
			if (this.timer == 0) {
				if (this.posY < camTop + 320) {
					CCSpecialPieceMedia.playMovePiece(6, 12);
				}
				else {
					this.timer = -1;
				}
			}
			this.timer += dt;
			if (this.timer > 1.5f)
				this.timer = 0;
			// The float accumulator keeps the fractions of 100 units per second; posX is its
			// truncated copy.
			this.floatX += -100 * dt;
			this.posX  = (int)this.floatX;
			this.visible = 1;
			
			this.frame++;
			if (this.frame > 4) {
				this.frame = 0;
				this.animIndex++;
			}
			if (this.animIndex >= 4)
				this.animIndex = 0;
		}
	}

	final void updateSway(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			this.visible = 1;
			// swing moves between -4 and 4 at 30 per second, and animIndex serves as the direction
			// (0 rising, 1 falling). For example, with dt 0.1 it goes 0, 3, then clamps at 4 and
			// turns; drawSway adds swing to the drawn y.
			switch (this.phase) {
			case 0:
				if (this.animIndex == 0) {
					this.swing += 30 * dt;
				}
				else {
					this.animIndex = 1;
					this.swing -= 30 * dt;
				}
				if (this.swing > 4) {
					this.swing = 4;
					this.animIndex = 1;
				}
				if (this.swing < -4) {
					this.swing = -4;
					this.animIndex = 0;
				}
			}
		}
	}

	// star pieces take their frames from the shared clock
	final void updateStar(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
			
		}
		else
			this.visible = 1;
		// This runs outside the visibility check, so pieces off screen still follow the shared
		// clock; in phase 1 they stop copying it.
		switch (this.phase) {
		case 0:
			this.frame = CCSpecialPieceCell.starFrame;
			this.animIndex = CCSpecialPieceCell.starCycle;
		}
	}

	final void updateFloat(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			this.visible = 1;
			this.frame++;
			// Advances every third call and cycles through 3 animation entries.
			if (this.frame > 2) {
				this.frame = 0;
				this.animIndex++;
			}
			if (this.animIndex >= 3)
				this.animIndex = 0;
		}
	}

	final void updateRun(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			// Unlike the other moving modes, there is no height check here, so the sound repeats
			// each time timer passes 1.2 seconds and goes back to 0.
			if (this.timer == 0) {
				CCSpecialPieceMedia.playMovePiece(4, 15);
			}
			this.timer += dt;
			if (this.timer > 1.2f)
				this.timer = 0;
			this.floatX += -90 * dt;
			this.posX  = (int)this.floatX;
			this.visible = 1;
			
			this.frame++;
			if (this.frame > 6) {
				this.frame = 0;
				this.animIndex++;
			}
			if (this.animIndex >= 3)
				this.animIndex = 0;
		}
	}

	final void updateDash(float dt, int camLeft, int camTop) {
		// The left margin is 200 instead of 50, so the piece stays active until it is further off
		// the left edge.
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 200) {
			this.visible = 0;
		}
		else {
			if (this.timer == 0) {
				if (this.posY < camTop + 320) {
					CCSpecialPieceMedia.playMovePiece(6, 16);
				}
				else {
					this.timer = -1;
				}
			}
			this.timer += dt;
			// A 5 second period, so after a -1 sentinel the sound check comes back about 6 seconds
			// later.
			if (this.timer > 5.0f)
				this.timer = 0;
			this.floatX += -100 * dt;
			this.posX  = (int)this.floatX;
			this.visible = 1;
			
			this.frame++;
			if (this.frame > 4) {
				this.frame = 0;
				this.animIndex++;
			}
			if (this.animIndex >= 4)
				this.animIndex = 0;
		}
	}

	final void updateSlide(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			if (this.timer == 0) {
				if (this.posY < camTop + 320) {
					CCSpecialPieceMedia.playMovePiece(5, 17);
				}
				else {
					this.timer = -1;
				}
			}
			this.timer += dt;
			if (this.timer > 5.0f)
				this.timer = 0;
			this.floatX += -80 * dt;
			this.posX = (int)this.floatX;
			this.visible = 1;
			
			this.frame++;
			if (this.frame > 2) {
				this.frame = 0;
				this.animIndex++;
			}
			// animIndex goes back to 0 as soon as it reaches 1, so only the first slide entry is
			// ever drawn.
			if (this.animIndex >= 1)
				this.animIndex = 0;
		}
	}

	/**
	 * Once done is set, the piece is frozen. Before it turns (floorY 0) it hides past camLeft+544,
	 * and after turning past camLeft+534; there is no left bound.
	 */
	final void updateSink(float dt, int camLeft, int camTop) {
		if (this.done)
			return;
		if (this.floorY == 0) {
			if (this.posX > camLeft + 534 + 10) {
				this.visible = 0;
				return;
			}
		}
		else if (this.floorY > 0) {
			if (this.posX > camLeft + 534) {
				this.visible = 0;
				return;
			}
		}
		// timer is only ever added to here, so this sound plays once per start.
		if (this.timer == 0) {
			CCSpecialPieceMedia.playMovePiece(5, 22);
		}
		this.timer += dt;
		// velocityX rises by 600 per second, and by 1200 once it is positive. With dt 0.05, -500
		// gains 30 per call and turns positive after 17 calls; on that call floorY becomes 1 (used
		// here as a flag) and the sound plays again.
		this.velocityX += 600 * dt;
		if (this.velocityX > 0) {
			if (this.floorY == 0) {
				this.floorY = 1;
				CCSpecialPieceMedia.playMovePiece(5, 22);
			}
			this.velocityX += 600 * dt;
		}
		this.floatX += this.velocityX * dt;
		this.posX = (int)this.floatX;
		
		this.visible = 1;
		this.frame++;
		if (this.frame > 3) {
			this.frame = 0;
			this.animIndex++;
		}
		if (this.animIndex >= 5)
			this.animIndex = 0;
		// After the turn, once posX passes camLeft+150, fade falls 5 per second, so it runs out in
		// 0.2 seconds. The piece is then parked at (0,-500) and marked done.
		if (this.floorY > 0 && this.posX > camLeft + 150) {
			this.fade -= 5 * dt;
			if (this.fade < 0) {
				this.fade = 0;
				this.posX  = 0;
				this.floatX = 0;
				this.posY  = -500;
				this.floatY = -500;
				this.done  = true;
			}
		}
	}

	/**
	 * Phase 1 stops updateSpin and drawSpin and makes isActive return false; the cup effect keeps
	 * running.
	 */
	final void fireCup() {
		this.phase = 1;
		this.effects.spawn(CCActDefine.cupEffectActs, this.posX, this.posY, 2, 0, 12, 2, 1);
		CCSpecialPieceMedia.playCup();
	}

	final void updateBounce(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 50) {
			this.visible = 0;
		}
		else {
			if (this.timer == 0) {
				CCSpecialPieceMedia.playMovePiece(5, 14);
			}
			this.timer += dt;
			// The reset point is 100 seconds, so in practice the sound plays once when the piece
			// first comes into view.
			if (this.timer > 100)
				this.timer = 0;
			this.floatX += -80 * dt;
			this.posX  = (int)this.floatX;
			this.visible = 1;
			
			this.frame++;
			if (this.frame > 3) {
				this.frame = 0;
				this.animIndex++;
			}
			if (this.animIndex >= 4)
				this.animIndex = 0;
		}
	}

	final void updateJump(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 200) {
			this.visible = 0;
		}
		else {
			if (this.timer == 0) {
				if (this.posY < camTop + 320) {
					CCSpecialPieceMedia.playMovePiece(6, 13);
				}
				else {
					this.timer = -1;
				}
			}
			
			// As in updateSwing, a -1 sentinel delays the next sound check while the piece is
			// below camTop+320.
			this.timer += dt;
			if (this.timer > 100)
				this.timer = 0;
			this.visible = 1;
			this.floatX += -100 * dt;
			this.posX = (int)this.floatX;
			// height follows a sine wave over the distance travelled
			this.posY = (CCToolKit.sinInt(this.originX - this.posX << 3) << 2 >> 16) + this.originY;
		}
	}

	final void updateFall(float dt, int camLeft, int camTop) {
		if (this.posX > camLeft + 534 + 10 || this.posX < camLeft - 200) {
			this.visible = 0;
			return;
		}
		this.visible = 1;
		// frame is not an animation counter here; it drops 200 per second and is passed straight
		// into drawFall's scaled draw.
		this.frame = (int)(this.frame - 200 * dt);
		this.floatX += -50 * dt;
		this.posX = (int)this.floatX;
		// Gravity adds 2000 per second to velocityY.
		this.velocityY += 2000 * dt;
		this.floatY += this.velocityY * dt;
		
		// bounce off the floor line, keeping 80% of the speed
		if (this.floatY + this.hitY + this.hitHeight >= this.floorY) {
			if (this.velocityY > 0) {
				CCSpecialPieceMedia.playMovePiece(4, 21);
			}
			// The overshoot is mirrored back above the floor. For example, with floor 300, hitY
			// 16, hitHeight 49 and floatY 240, the bottom is 305, 5 below the floor, so floatY
			// becomes 300-5-65 = 230 and the bottom sits 5 above.
			this.floatY = this.floorY - (this.floatY + this.hitY + this.hitHeight - this.floorY) - this.hitY - this.hitHeight;
			this.velocityY = -this.velocityY * 0.8f;
		}
		this.posY = (int)this.floatY;
	}

	final void drawIdle(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(CCActDefine.idleActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
		}
	}

	final void drawSpin(int camX, int camY) {
		if (this.visible == 1) {
			switch (this.phase) {
			case 0:
				Gbd.graphics.drawImage(CCActDefine.spinActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
			}
		}
	}

	final void drawSwing(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(CCActDefine.swingActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
		}
	}

	final void drawBounce(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(CCActDefine.bounceActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
		}
	}

	final void drawSway(int camX, int camY) {
		if (this.visible == 1) {
			switch (this.phase) {
			case 0:
				Gbd.graphics.drawImageAt(220, this.posX - camX, this.posY - camY + this.swing, 2);
			}
		}
	}

	final void drawStar(int camX, int camY) {
		if (this.visible == 1) {
			switch (this.phase) {
			case 0:
				Gbd.graphics.drawImage(CCActDefine.starActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
			}
		}
	}

	final void drawJump(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(320, this.posX - camX, this.posY - camY, 2);
		}
	}

	final void drawFall(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImageScaled(513, this.posX - camX + 40, this.posY - camY + 40, 2, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, this.frame, false, false);
		}
	}

	final void drawSink(int camX, int camY) {
		// Column 0 of sinkActs is used while the piece moves left, and column 1 once velocityX
		// turns positive after the turn.
		int col = 0;
		if (this.velocityX > 0)
			col = 1;
		
		if (this.visible == 1) {
			// fade is passed into the scaled draw; updateSink lowers it from 1 to 0 before parking
			// the piece.
			Gbd.graphics.drawImageScaled(CCActDefine.sinkActs[col][this.animIndex], this.posX - camX, this.posY - camY, 2, 1.0F, 1.0F, 1.0F, this.fade, 1.0F, 1.0F, 0.0F, false, false);
		}
	}

	final void drawFloat(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(CCActDefine.floatActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
		}
	}

	final void drawDash(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(CCActDefine.dashActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
		}
	}

	final void drawSlide(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(CCActDefine.slideActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
		}
	}

	final void drawRun(int camX, int camY) {
		if (this.visible == 1) {
			Gbd.graphics.drawImage(CCActDefine.runActs[this.animIndex], this.posX - camX, this.posY - camY, 2);
		}
	}

	/**
	 * Spawn point read by load; each reset method copies it back into the position.
	 */
	public int originX;
	public int originY;

	/**
	 * The hit box is an offset and size relative to posX/posY, set per mode by the setup methods.
	 */
	public int hitX;
	public int hitY;
	public int hitWidth;
	public int hitHeight;

	public int kind;
	public int mode;
	/**
	 * visible is 0 or 1; every draw routine checks it for 1 before drawing.
	 */
	public int visible;
	/**
	 * frame is the tick counter for the animation step, except in mode 13 where it is a value that
	 * keeps falling.
	 */
	public int frame;
	public int animIndex;

	public float swing;
	public boolean done;

	/**
	 * Seconds into the current sound cycle; set to -1 as a sentinel when the piece is below the
	 * sound line.
	 */
	float timer;
	public int posX;
	public int posY;
	/**
	 * The float fields carry fractional movement; posX/posY are truncated copies used for drawing
	 * and hit boxes.
	 */
	public float floatX;
	public float velocityX;
	public float floatY;
	public float velocityY;
	/**
	 * floorY has two uses: the floor line's world y in mode 13, and a 0/1 turned flag in mode 14.
	 */
	public int floorY;
	public float fade;
	/**
	 * Phase 0 is active and phase 1 is fired or collected for modes 6, 7 and 12; in mode 13 the
	 * value loaded into it also sets the floor.
	 */
	public int phase;
	/**
	 * Three effect slots, owned by this cell and cleared on every load, start and reset.
	 */
	public final CCSimpleACTManage effects;

	/**
	 * Static, so every star piece shares one animation clock, which only runEatStarAct advances.
	 */
	static int starFrame;
	static int starCycle;
	
	public CCSpecialPieceCell() {
		// reset leaves mode 5, which has no update or draw routine, so a cell that has not been
		// loaded only ticks its empty effect manager.
		this.effects  = new CCSimpleACTManage(3);
		this.reset();
	}
	
	public void reset() {
		this.effects.reset();
		this.posX  = 0;
		this.posY  = 0;
		this.originX = 0;
		this.originY = 0;
		this.hitX  = 0;
		this.hitY  = 0;
		this.hitWidth  = 0;
		this.hitHeight = 0;
		this.kind  = 0;
		this.mode  = 5;
		this.phase = 0;
		this.visible = 0;
		this.frame = 0;
		this.animIndex = 0;
		this.done  = false;
		this.timer = 0;
	}

	/**
	 * The mode routine runs first, and then the effects always tick, even when the piece is off
	 * screen or in modes 2 and 5.
	 */
	public void update(float dt, int camLeft, int camTop) {
		switch (this.mode)
		{
		case 0:
			this.updateRun(dt, camLeft, camTop);
			break;
		case 1:
			this.updateDash(dt, camLeft, camTop);
			break;
		case 3:
			this.updateSlide(dt, camLeft, camTop);
			break;
		case 4:
			this.updateIdle(dt, camLeft, camTop);
			break;
		case 6:
			this.updateSpin(dt, camLeft, camTop);
			break;
		case 7:
			this.updateStar(dt, camLeft, camTop);
			break;
		case 8:
			this.updateBounce(dt, camLeft, camTop);
			break;
		case 9:
			this.updateFloat(dt, camLeft, camTop);
			break;
		case 10:
			this.updateSwing(dt, camLeft, camTop);
			break;
		case 11:
			this.updateJump(dt, camLeft, camTop);
			break;
		case 12:
			this.updateSway(dt, camLeft, camTop);
			break;
		case 13:
			this.updateFall(dt, camLeft, camTop);
			break;
		case 14:
			this.updateSink(dt, camLeft, camTop);
			break;
		case 2:
		case 5:
		}
		this.effects.update();
	}
	
	/**
	 * The buffer needs at least 5 ints: kind, mode, origin x, origin y, phase. Motion and floorY
	 * are zeroed before the mode's setup so setupFall and setupSink can overwrite them. An unknown
	 * mode keeps whatever hit box was set earlier.
	 */
	public void load(int[] buffer) {
		this.effects.reset();
		this.kind = buffer[0];
		this.mode = buffer[1];
		this.originX = buffer[2];
		this.originY = buffer[3];
		this.phase = buffer[4];
		this.posX = this.originX;
		this.posY = this.originY;
		this.floatX = this.posX;
		this.floatY = this.posY;
		this.velocityX = 0;
		this.velocityY = 0;
		this.floorY = 0;
		this.visible = 0;
		this.frame = 0;
		this.animIndex = 0;
		this.done = false;
		this.timer = 0;
		switch (this.mode) {
		case 0:
			this.setupRun();
			break;
		case 1:
			this.setupDash();
			break;
		case 3:
			this.setupSlideState();
			break;
		case 4:
			this.setupIdle();
			break;
		case 5:
			this.setupMemory();
			break;
		case 6:
			this.setupSpin();
			break;
		case 7:
			this.setupEatState();
			break;
		case 8:
			this.setupBounce();
			break;
		case 9:
			this.setupFloat();
			break;
		case 10:
			this.setupSwing();
			break;
		case 11:
			this.setupJump();
			break;
		case 12:
			this.setupSway();
			break;
		case 13:
			this.setupFall();
			break;
		case 14:
			this.setupSink();
			break;
		default:
			break;
		}
	}
	public void draw(int camX, int camY) {
		switch (this.mode)
		{
		case 0:
			this.drawRun(camX, camY);
			break;
		case 1:
			this.drawDash(camX, camY);
			break;
		case 3:
			this.drawSlide(camX, camY);
			break;
		case 4:
			this.drawIdle(camX, camY);
			break;
		case 6:
			this.drawSpin(camX, camY);
			break;
		case 7:
			this.drawStar(camX, camY);
			break;
		case 8:
			this.drawBounce(camX, camY);
			break;
		case 9:
			this.drawFloat(camX, camY);
			break;
		case 10:
			this.drawSwing(camX, camY);
			break;
		case 11:
			this.drawJump(camX, camY);
			break;
		case 12:
			this.drawSway(camX, camY);
			break;
		case 13:
			this.drawFall(camX, camY);
			break;
		case 14:
			this.drawSink(camX, camY);
			break;
		case 2:
		case 5:
		}
		// Effects are drawn after the piece, with the camera offset negated.
		this.effects.draw(-camX, -camY);
	}
	
	public void start() {
		this.effects.reset();
		this.visible = 0;
		this.frame = 0;
		this.animIndex = 0;
		this.timer = 0;
		this.done  = false;
		// Modes 2 and 5 have no reset method, so their position is not put back at the origin
		// here.
		switch (this.mode)
		{
		case 0:
			this.resetRun();
			break;
		case 1:
			this.resetDash();
			break;
		case 3:
			this.resetSlide();
			break;
		case 4:
			this.resetIdle();
			break;
		case 6:
			this.resetSpin();
			break;
		case 7:
			this.resetEatState();
			break;
		case 8:
			this.resetBounce();
			break;
		case 9:
			this.resetFloat();
			break;
		case 10:
			this.resetSwing();
			break;
		case 11:
			this.resetJump();
			break;
		case 12:
			this.resetSway();
			break;
		case 13:
			this.resetFall();
			break;
		case 14:
			this.resetSink();
			break;
		case 2:
		case 5:
		}
	}
	
	public void interact(int camX, int minY) {
		// Only modes 4, 5, 6, 7 and 12 respond; in modes 6 and 7 each call sets phase 1 again,
		// spawns another effect and plays the sound again.
		switch (this.mode)
		{
		case 4:
			this.playStep();
			break;
		case 5:
			this.playMemoryFx();
			break;
		case 6:
			this.fireCup();
			break;
		case 7:
			this.fireStar();
			break;
		case 12:
			this.collect(camX, minY);
			break;
		}
	}

	final void collect(int camX, int minY) {
		CCSpecialPieceMedia.playEatContinue();
		this.effects.spawn(CCActDefine.eatEffectActs, this.posX + 12, this.posY + 7, 2, 0, 10, 2, 1);
		// The fly-out starts from the piece's position relative to camX and minY, and the
		// collected count is raised before chkThingNum runs.
		CCMakeEatContinue.initStartFly(this.posX - camX, this.posY - minY);
		CCMakeEatContinue.thingNum++;
		CCMakeEatContinue.chkThingNum();
		// Turning the piece into a mode-7 star in phase 1 hides it and makes isActive return
		// false, while the eat effect keeps playing.
		this.mode  = 7;
		this.setupEatState();
		this.phase = 1;
		CCSpecialPieceMedia.playEatContinue();
	}

	public boolean isActive() {
		boolean result = true;
		// Only modes 6, 7 and 12 in phase 1 count as inactive; every other mode and phase returns
		// true.
		switch (this.mode)
		{
		case 6:
		case 7:
		case 12:
			if (this.phase == 1)
				result = false;
		}
		return result;
	}
}
