/*
 * Simulates the skater for one stage. Each frame, update reads touch input for the two on-screen
 * buttons, advances fixed-point physics, settles ground contact against the stage's piece list,
 * reacts to special cells and drives the show and media managers. Position lives in fixedX/fixedY
 * as 16.16 fixed point, with posX/posY as their integer parts; speed and verticalSpeed use the
 * same scale per second. findLandingPiece and checkLanding decide whether the player stands on a
 * surface and fill readResult, whose groundY findGroundAhead then uses to steer targetAngle. State
 * goes from ready (-1) to playing (0) on the first button press, then to dying (1) through die or
 * finished (2) through the finish cell or the end of the piece list; reset and restoreCheckPoint
 * return it to ready.
 */
package com.game.SkaterBoy.code;

import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.script.CCPieceAttrScript;
import com.game.SkaterBoy.script.CCReadPath_Result;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.game.SkaterBoy.script.CCStageScript;

public class CCPlayer {
	public int state;	// -1:准备 0:游戏 1:死亡 2:结束
	
	public final CCStageRun stageRun;
	public final CCMap       map;

	public int               runState;	// 移动状态. 0:上空 1:陆上 2:冰上
	/**
	 * Holds the respawn pieceIndex and x/y, plus the index of the checkpoint cell that last set
	 * it, so the same cell is not committed twice.
	 */
	final QuadInts           checkPoint	= new QuadInts();	// 检查点数据
	public boolean           jumping;
	public boolean           dead;
	
	public       boolean         reachedFinish;
	int                      subState;
	/**
	 * Result of the latest landing scan; findGroundAhead reads its groundY as the current surface
	 * height when it computes the slope.
	 */
	final CCReadPath_Result	readResult
	                                = new CCReadPath_Result(); 
	
	public final CCPlayerShowManage	
	                                showManage
	                                = new CCPlayerShowManage( this );
	/*场景相关*/
	public int               posX, posY;
	public int 			     prevX, prevY;
	public int 				 fixedX , fixedY;		// 定点位置
	public float             actionTimer; 			// 动作计时器
	
	/* 速度相关 */
	public int               angleFix; 		// 定点角度
	/**
	 * Degrees; angle turns toward targetAngle at 480 degrees per second in updatePhysics.
	 */
	public float             angle, targetAngle; // 目标角度
	public int               speed; 		// 行进速度
	public int               verticalSpeed;	// 竖直速度
	
	/*障碍相关*/
	public boolean           slowing;
	public boolean           jumped,
						     justLeftGround;
	/**
	 * Seconds since leaving the ground without a jump; after 0.1 s justLeftGround is cleared,
	 * which ends the window in which trySlide still allows a jump.
	 */
	public float             leftGroundTimer;
	public int               lives;
	/**
	 * Cleared by die and reported to the result screen as the no-death flag.
	 */
	boolean                  noDeath;
	
	/*其它效果*/
	public float             showTimer;
	public int               pieceIndex;
	
	public int               counterO, counterP;
	
	final CCButton           boostButton	= new CCButton(),
							 slideButton	= new CCButton();
	final CCPlayerMediaManage 
	                   mediaManage	= new CCPlayerMediaManage();

	/**
	 * 400 pixels per second in 16.16 fixed point; tryBoost clamps to it, and the run sound pitch
	 * is scaled by speed relative to it.
	 */
	final static int MAX_SPEED = 400<<16;

	public void release(){
	}

	/**
	 * <p>
	 * 创建一个Player
	 * </p>
	 * 
	 * @param stageRun
	 */
	public CCPlayer(CCStageRun stageRun) {
		this.stageRun = stageRun;
		this.map = stageRun.map;

		boostButton.layer = 3;
		boostButton.setFrames(86, 87, 86, 0);
		boostButton.setPosition( 0, 160, 240, 160, 100, 120 );
		
		slideButton.layer = 3;
		slideButton.setPosition( 294, 160, 240, 160, 140, 120 );
		slideButton.setFrames( 88, 89, 88, 0 );
	}

	/**
	 * Always returns -1. Touch is ignored while goChar is active.
	 */
	public int update(float realDelta) {
		actionTimer += realDelta;
		if( !showManage.goChar.active )
			handleTouch(realDelta);
		
		/* 是否暂停 */
		if( !stageRun.helpMenu.hintVisible
			|| !stageRun.helpMenu.paused ) {
			switch ( state ) {
			case -1:
				map.focusCamera(posX, posY);
				break;
			case 0: // 游戏中

				/* 更新位置数据 */
				updatePhysics(realDelta);

				map.focusCamera(posX, posY);
				// 检查所有特殊砖
				checkSpecialCells();

				// 更新动画
				updateAnimation(realDelta);
				break;
			case 1: // 死亡
				dead = true;
				updateState(realDelta);
				break;
			case 2: // 通关
				dead = true;

				// Once the finish animation completes, subState 1 starts the level-over display,
				// and the result screen opens when that display is no longer active.
				switch ( subState ) {
				case 1:
					if (!showManage.levelOver.active) {
						showResult(true);
					}
					break;
				default:
					if (showManage.finished) {
						subState = 1;
						showManage.levelOver.start(true);
					}
					break;
				}
				break;
			}
			showManage.update(realDelta);
		}
		return -1;
	}
	
	/**
	 * <p>
	 * 设定通过本关后，显示什么样的结果面
	 * </p>
	 * @param success
	 */
	public void showResult( boolean success ){
		int stage = stageRun.currentStage;
		if( success ) {
			// Passes completion, whether at least 5 big bonuses were collected, whether no life
			// was lost, and whether the score reached the stage target.
			stageRun.resultMenu.showResult(   stage, 
					true, 
					stageRun.gameInfo.totalBigBonus >= 5, 
					noDeath,
					stageRun.gameInfo.totalScore >= CCStageScript.targetScore[stage], 
					stageRun.gameInfo.totalScore, 
					CCStageInf.stageScores[stage] );
		}
		else {
			stageRun.resultMenu.showResult(   stage, 
								false, 
								false, 
								false, 
								false, 
								stageRun.gameInfo.totalScore, 
								CCStageInf.stageScores[stage] );
		}	
		stageRun.resultMenu.show();
	}

	/**
	 * <p>
	 * 设置存档点
	 * </p>
	 */
	public void saveCheckPoint(){
		// reset(0) reloads the stage and zeroes pieceIndex and position, so the checkpoint saved
		// here is the stage origin until startStage overwrites it.
		reset(0);
		checkPoint.reset();
		checkPoint.pieceIndex = pieceIndex;
		checkPoint.x = posX;
		checkPoint.y = posY;
	}
	
	public final void handleTouch( float realDelta ) {

		boostButton.updateFade(realDelta);
		slideButton.updateFade( realDelta );
		
		// Polls up to four pointers; each one may report a down or a move and, separately, an up
		// in the same frame.
		CCMain.multiTouch.swapBuffers();
		for( int i = 0; i < 4; i++ ) {
			if(CCMain.multiTouch.getDownId(i) != -1) {
				int x = CCMain.multiTouch.getDownX(i);
				int y = CCMain.multiTouch.getDownY(i);
				// A press on either button also starts play while the player is still in the ready
				// state.
				if ( boostButton.contains(x, y, 0, 0) ) {
					boostButton.frameIndex = 1;
					boostButton.startFade(0.1f);
					boostButton.pointerId = i;
					if ( state == -1 ) {
						state = 0;       // 转为游戏中
					}
				}
				else if ( slideButton.contains(x, y, 0, 0) ) {
					slideButton.frameIndex = 1;
					slideButton.startFade(0.1f);
					slideButton.pointerId = i;
					if ( state == -1 ) {
						state = 0;       // 转为游戏中
						// The first slide press only starts play; continue skips passing the touch
						// to gameInfo and skips the up check for this pointer.
						continue;
					}
				}
				stageRun.gameInfo.touchDown(i, x, y);
			}else if( CCMain.multiTouch.getMoveId(i) != -1 ) {
				int x = CCMain.multiTouch.getMoveX(i,0);
				int y = CCMain.multiTouch.getMoveY(i,0);
				if( i == boostButton.pointerId && !boostButton.contains(x, y, 0, 0) ) {
					boostButton.frameIndex = 0;
				}
				// Dragging onto the slide button activates it as if it were pressed, so a finger
				// sliding in from elsewhere triggers a slide.
				if( !slideButton.contains(x, y, 0, 0) ) {
					if(i == slideButton.pointerId) {
						slideButton.frameIndex = 0;
					}	
				}
				else if( slideButton.frameIndex!=1 ) {
					slideButton.frameIndex = 1;
					slideButton.startFade(0.1f);
					slideButton.pointerId = i;
				}
				stageRun.gameInfo.touchMove(i, x, y);
			}
			if( CCMain.multiTouch.getUpId(i) != -1 ) {
				int x = CCMain.multiTouch.getUpX(i);
				int y = CCMain.multiTouch.getUpY(i);
				if ( boostButton.contains(x, y, 0, 0) ) {
					boostButton.frameIndex = 0;
					boostButton.pointerId = -1;
				}
				if ( slideButton.contains(x, y, 0, 0) ){
					if( slideButton.frameIndex != 1 ){
						slideButton.frameIndex = 1;
						slideButton.startFade(0.1f);
					}
					slideButton.frameIndex = 0;
					slideButton.pointerId = -1;
				}
				stageRun.gameInfo.touchUp(i, x, y);
			}
		}
		
		// While a button is still fading, its action is retried every frame and the fade is
		// cleared on success, so a press that cannot act yet, such as a boost in the air, can
		// still take effect a little later.
		if( boostButton.fading ) {
			if( tryBoost() )
				boostButton.clearFade();
		}
		if( slideButton.fading ){
			if( trySlide() )
				slideButton.clearFade();
		}
	}



	/**
	 * <p>
	 * 开始关卡
	 * </p>
	 */
	public void startStage(int stage) {
		resetLives();
		noDeath = true;
		map.stageIndex = stage;
		CCMain.multiTouch.swapBuffers();
		saveCheckPoint();
		// The first special cell supplies the start x; the ground is searched 64 pixels below its
		// origin.
		posX = map.specialPiece.cells[ 0 ].originX;
		posY = findGroundY(posX, map.specialPiece.cells[ 0 ].originY + 64, pieceIndex);
		fixedX = posX << 16;
		fixedY = posY << 16;
		checkPoint.pieceIndex = pieceIndex;
		checkPoint.x = posX;
		// Stored 64 pixels above the ground because restoreCheckPoint searches at y + 64, which
		// puts the probe back on this ground height.
		checkPoint.y = posY - 64;
		map.focusCamera(posX, posY);
	}

	/**
	 * <p>
	 * 查找角色前方最近的地面高度,并据此调整目标角度
	 * </p>
	 * @param startPiece
	 * @return 地面高度,-1表示没有找到
	 */
	public final int findGroundAhead(int startPiece) {
		int[][] stagePieces = CCStageScript.pieces[map.stageIndex];
		int[] piece = stagePieces[startPiece];
		int pieceCount = CCStageScript.pieceCount[ map.stageIndex ];
		int floorY = -1;
		// Probes 12 pixels ahead along the current angle; the cosFloat/sinFloat results are scaled
		// by 12 and shifted down 16 bits into pixels.
		int startX     = posX + ( CCToolKit.cosFloat( angle ) * 12>>16 ),
			startY     = posY + ( CCToolKit.sinFloat( angle ) * 12>>16 );
		int d0 = 65535, d1;
		while (true) {
			int width = CCPieceAttrScript.pieceSizes[piece[ 0 ]][ 0 ];
			int height = CCPieceAttrScript.pieceSizes[piece[ 0 ]][ 1 ];
			int pieceX = piece[ 1 ];
			int pieceY = piece[ 2 ];
			// Only pieces that span startX and lie between 24 pixels above the piece and its
			// height plus 64 below are read; scanning stops at the first piece that starts right
			// of the probe.
			if (startX >= pieceX && startX <= width + pieceX) {
				if (startY >= pieceY - 24
						&& startY <= pieceY + height + 64) {
					int path = CCPieceAttrScript.readPath(
							piece[ 0 ], pieceX,
							pieceY, startX);
					if( path != -1 ){
						int groundY = path >> 16;
						int s = classifyHeight( groundY, startY, CCPieceAttrScript.lastRead.attrs ); 
						// A surface the probe lies on or just under (classification 2) wins at
						// once; otherwise the walkable one (classification 1) closest in height is
						// kept.
						if ( s == 2 ) {
							floorY = groundY;
							break;
						}
						else if( s == 1 ) {
							d1 = groundY - startY;
							if(d1 < 0 ) 
								d1 = -d1;
							if( d0 > d1 ) {
								floorY = groundY;
								d0         = d1;
							}
						}
					}
				}
			}
			else {
				if (startX < pieceX) {
					break;
				}
			}
			startPiece++;
			if (startPiece >= pieceCount) {
				break;
			}
			piece = stagePieces[ startPiece ];
		}
		
		if (floorY != -1){
			if( !jumping ){
				// Slope in degrees from the current ground height to the ground ahead. For
				// example, ground 6 pixels lower over a 12-pixel probe gives atan(0.5), about 26.6
				// degrees; positive angles descend because y grows downward.
				float a = (float)( Math.atan( 
				/* 坡度 */(float)(floorY - readResult.groundY) / (startX - posX) ) * (180 / Math.PI));
				// atan yields -90..90, so on the ground any slope steeper than 70 degrees either
				// way is ignored; the fixed angle is synced to the current angle, not to the
				// target.
				if( a < -70 && a > -110
					|| a > 70 && a < 110 )
					;
				else {
					targetAngle = a;
					angleFix    = (int)( 65536 * angle );
				}
			}
			else {
				float a = (float)( Math.atan( 
				/* 坡度 */(float)(floorY - readResult.groundY) / (startX - posX) ) * (180 / Math.PI));
				// In the air only steep upward slopes are ignored, and angleFix is left unchanged.
				if( a < -70 && a > -110 ){
				}
				else
					targetAngle = a;
			}
		}
		return floorY;
	}



	/**
	 * <p>
	 * 恢复到最后一个检查点
	 * </p>
	 */
	public final void restoreCheckPoint() {
		CCMain.multiTouch.swapBuffers();
		reset(1);
		pieceIndex = checkPoint.pieceIndex;
		posX = checkPoint.x;
		posY = findGroundY( posX, checkPoint.y + 64, pieceIndex );
		// Falls back to the stored y when no ground is found in that column.
		if( posY == -1 ){
			posY = checkPoint.y;
		}
		fixedX = posX << 16;
		fixedY = posY << 16;
		map.restartAt( posX );
		map.focusCamera(posX, posY);
	}

	/**
	 * <p>
	 * 计算下一帧的位置
	 * </p>
	 * 
	 * @param realDelta
	 */
	public void updatePhysics(float realDelta) {
		// Velocity components from speed and the fixed-point angle; angleFix holds degrees scaled
		// by 65536.
		int delX = CCToolKit.FPINTMult(speed, CCToolKit
				.cosFPINT(angleFix));
		int delY = CCToolKit.FPINTMult(speed, CCToolKit
				.sinFPINT(angleFix));

		boolean oldJumping = jumping;
		if (jumping) {
			delY += verticalSpeed;
			// Gravity of 1000 pixels per second squared while airborne.
			verticalSpeed += 1000 * 65536 * realDelta;
		}
		else {
			verticalSpeed = 0;
			// Ground friction is 28 px/s² on ice and 40 otherwise; on a descending slope 70 is
			// added, for a net gain of 42 or 30.
			if (runState == 2) {
				speed += -28 * 65536 * realDelta;
			}
			else {
				speed += -40 * 65536 * realDelta;
			}
			if (angleFix > 0)
				speed += 70 * 65536 * realDelta;
			// Set by a jump and used up on the next grounded frame, which takes 5 percent off
			// speed.
			if (slowing)
			{
				slowing = false;
				speed = (int) (speed * 0.95f);
			}
		}
		// Speed never drops below 160 px/s, and falling speed is capped at 720 px/s.
		if( speed < 160 << 16 )
			speed = 160 << 16;
		if( verticalSpeed > 720 << 16 )
			verticalSpeed = 720 << 16;
		
		// 计算新位置
		prevX = posX;
		prevY = posY;
		// The compound assignment scales by the frame time and truncates back to int.
		delX *= realDelta;
		delY *= realDelta;
		
		fixedX += delX;
		fixedY += delY;
		posX = fixedX >> 16;
		posY = fixedY >> 16;
		
		// 开始碰撞检测
		readResult.found = false;
		// findLandingPiece/checkLanding clear jumping only when a surface is actually reached, so
		// every other case leaves the player airborne.
		jumping = true;//强制认为角色处于跳跃状态,避免读path的一系列麻烦,得到最终的地板高度后再改善
		findLandingPiece();

		if (state != 1) {
			if( !readResult.found )
				runState = 0;
			else if( readResult.attrs[ 3 ] == 1 ) {
				if (!jumping) {
					mediaManage.playIdle();
					if (oldJumping)
						mediaManage.playLand();
				}
				runState = 2;
			}
			else {
				if (!jumping) {
					mediaManage.playRun();
					mediaManage.pitchTimer += realDelta;
					// Re-pitches the run loop at most about every 0.2 s; for example, 300 px/s
					// gives 2*300/400 = 1.5.
					if( mediaManage.pitchTimer > 0.2f )
						mediaManage.setPitch( 2f * speed / MAX_SPEED );
					if (oldJumping)
						mediaManage.playCrash();
				}
				runState = 1;
			}
			
			if (jumping || state != 0) {
				mediaManage.stopBgm();
			}
			if ( !jumping && showManage.state != 8 ) {
				// 找到了地面
				if (runState == 2 && showManage.state != 5)
					showManage.setState(5);

				else if ( runState == 1 && (showManage.state == 4 || showManage.state == 5))
					showManage.setState(1);
			}
			
			// The ground ahead is sampled only when a surface was found and the player is grounded
			// or not rising.
			if ( readResult.found && ( verticalSpeed >= 0 || !jumping ) ) 
				findGroundAhead(pieceIndex);
			
			/* 设置旋转角 */
			if (targetAngle > angle) {
				angle += 1f * 20 * 24 * realDelta;
				if (angle > targetAngle)
					angle = targetAngle;
			}
			else if (targetAngle < angle) {
				angle -= 1f * 20 * 24 * realDelta;
				if (angle < targetAngle)
					angle = targetAngle;
			}

			// Touching the finish cell only sets the flag; the stage ends once the player is on
			// the ground.
			if ( reachedFinish && !jumping ) {
				state = 2; 
				subState = 0;
				dead = true;
				showManage.setState(7);
				mediaManage.stopAll();
			}
			
			if (oldJumping && !jumping) {
			}

			if (!jumping) {
				justLeftGround = false;
				jumped = false;
			}
			else if (jumping) {
				// A frame that goes from grounded to airborne opens the grace window; trySlide
				// ignores that window once jumped is set.
				if (!oldJumping) {
					justLeftGround = true;
					leftGroundTimer = 0;
				}
				else if (justLeftGround) {
					leftGroundTimer += realDelta;
					if (leftGroundTimer > 0.1f) {
						leftGroundTimer = 0;
						justLeftGround = false;
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * 更新游戏状态
	 * </p>
	 */
	public final void updateState(float realDelta) {
		// After the death animation, a remaining life respawns the player at the checkpoint; with
		// no lives left the level-over display runs, and then the failure result is shown.
		switch (subState) {
		case 1:
			if(!showManage.levelOver.active){
				showResult(false);
			}
			break;
		default:
			if ( showManage.finished ) {
				if ( lives > 0 )
					restoreCheckPoint();
				else {
					subState = 1; 
					showManage.levelOver.start(false);
				}
			}
			break;
		}
	}

	/* ******************************************* */
	/* 操作相关 */
	/* ******************************************* */
	public final boolean tryBoost() {
		boolean u = false;
		// Boost works only while grounded on normal land; each success adds 70 px/s, so 350
		// becomes 420 and is clamped to 400.
		if (!dead && !jumping && runState == 1) {
			if ( stageRun.helpMenu.hintVisible )
				stageRun.helpMenu.onBoost();
			speed += 70 << 16;
			if (speed >= MAX_SPEED )
				speed = MAX_SPEED;
			
			if (showManage.state == 0)
				showManage.setState( 6 );
			else 
			if (showManage.state == 1 )
				showManage.setState( 2 );
			mediaManage.release();
			u = true;
		}
		return u;
	}

	public void updateAnimation(float realDelta) {
		showManage.hide();
		if (!jumping) {
			// On normal land a trail effect is spawned at the player every 0.3 s; on ice the extra
			// show layer is displayed instead.
			if ( runState == 1
					&& state == 0) {
				showTimer += realDelta;
				if (showTimer > 0.3f) {

					showTimer = 0;
					
					showManage.actManager.spawn(CCActDefine.fallFrames,
							posX, 
							posY, 
							3, 
							0, 
							6, 
							2, 
							1 );
				}
			}
			else if ( runState == 2 ) {
				showManage.show();
			}
		}
	}

	public final boolean trySlide() {
		boolean u = false;
		if (!dead) {
			// Being airborne after a jump, or past the 0.1 s grace window, makes the press a trick
			// attempt; otherwise, including just after running off an edge, the press jumps.
			if ( jumping 
					&& ( jumped
					|| !justLeftGround ) ) {
				// A trick needs runState 2, which updatePhysics sets when the nearest surface has
				// attrs[3] equal to 1, and at least 0.3 s since the last action.
				if ( jumping && runState == 2  ) {
					if (actionTimer >= 0.3f) {
						final int oldIndex = showManage.lastIndex;
						
						boolean sameState = showManage.state == 5;
						actionTimer = 0;
						u = !sameState;
						showManage.state = 5;
						showManage.setState( 5 );
						// A new trick index is drawn only when not already in trick state; a
						// repeat of lastIndex is bumped by one and wrapped to 1 past 3, so last 3
						// and draw 3 becomes 4, then 1.
						if ( u ) {
							// 随机选择动作,避免与上一次相同
							showManage.actIndex = CCToolKit.Random( 3 ) + 1;
							if( showManage.actIndex == oldIndex )
								showManage.actIndex ++;
							if( showManage.actIndex >= 4 )
								showManage.actIndex = 1;
							showManage.lastIndex = showManage.actIndex;
						}
						if ( stageRun.helpMenu.hintVisible )
							stageRun.helpMenu.onTrick();
						stageRun.gameInfo.addJumperFrom(showManage.actIndex);
						u = true;
					}
				}
			}
			else { // 起跳
				if ( stageRun.helpMenu.hintVisible )
					stageRun.helpMenu.onJump();
				// Launches upward at 380 px/s and halves the fixed angle; setting actionTimer to
				// 0.3 lets a trick follow at once.
				verticalSpeed = -380 * 65536;
				jumping = true;
				targetAngle = 0;
				angleFix >>= 1;
				slowing = true;
				jumped = true;
				showManage.setState(4);
				mediaManage.playIntro();
				stageRun.gameInfo.addJumper(showManage.actIndex);
				actionTimer = 0.3f;
				u = true;
			}
		}
		return u;
	}

	/**
	 * 做一些善后动作
	 */
	public final void die() {
		state = 1;
		subState = 0;
		dead = true;
		showManage.setState(8);
		mediaManage.playFinish();
		// Lives never go below zero; starting from 5, the fifth death leaves 0, and updateState
		// ends the level instead of respawning.
		lives--;
		if( lives < 0 )
			lives = 0;
		noDeath = false;
		stageRun.gameInfo.setLives( lives );
		stageRun.gameInfo.resetJumpers();
	}

	
	public void reset( int nextState ){
		stageRun.gameInfo.setLives( lives );
		stageRun.gameInfo.clearRound();
		mediaManage.resetAll();
		showManage.reset();
		showManage.setState(0);
		// nextState 0 initializes goChar and reloads the stage; any other value, as used by
		// restoreCheckPoint, restarts goChar and keeps the loaded stage.
		if( nextState == 0 )
			showManage.goChar.init();
		else
			showManage.goChar.restart();
		state = -1;
		runState = 1;
		jumping = false;
		reachedFinish = false;
		dead = false;
		slowing = false;
		jumped = false;
		justLeftGround = false;
		leftGroundTimer = 0;
		prevX = 0;
		prevY = 0;
		counterO = 0;
		counterP = 0;
		posX = 0;
		posY = 0;
		fixedX = 0;
		fixedY = posY<<16;
		speed = 0;
		angleFix = 0;
		verticalSpeed = 0;
		angle = targetAngle = 0;
		pieceIndex = 0;
		subState = 0;
		if( nextState == 0 )
		map.loadStage( map.stageIndex );
		boostButton.clearFade();
		boostButton.frameIndex = 0;
		slideButton.clearFade();
		slideButton.frameIndex = 0;
		actionTimer = 0;
	}
	
	/**
	 * <p>
	 * 重置生命数
	 * </p>
	 */
	public final void resetLives() {
		lives = 5;
	}

	public void draw(int camX, int camY) {
		
		showManage.draw( camX, camY );
		// The buttons are hidden while dying or finished.
		if( state != 1 && state != 2 ){
			boostButton.drawFrame();
			slideButton.drawFrame();
		}
	}
	
	
	/**
	 * <p>
	 * 查找当前行进路上的道路表面的高度<br>
	 * 返回值为-1时为天空。
	 * </p>
	 * @param inX			横坐标
	 * @param curY			纵坐标
	 * @param startPiece	起始piece索引
	 * @return
	 */
	public final int findGroundY(int inX, int curY, int startPiece) {
		int[][] stagePieces = CCStageScript.pieces[map.stageIndex];
		int[] line = stagePieces[ startPiece ];
		int width;
		int pieceCount = CCStageScript.pieceCount[ map.stageIndex ];
		int endY = -1;
		int nearest = 0xFFFF;
		while( true ) {
			width = CCPieceAttrScript.pieceSizes[ line[ 0 ] ][ 0 ];
			int height   = CCPieceAttrScript.pieceSizes[ line[ 0 ] ][ 1 ];
			int piecePosX     = line[ 1 ];
			int piecePosY     = line[ 2 ];
			// Keeps the surface height closest to curY among pieces that span inX, within 24
			// pixels above a piece and its height plus 64 below; it stops at the first piece that
			// starts right of inX.
			if( inX >= piecePosX
				&& inX <= piecePosX + width ){
				if( curY >= piecePosY - 24
						&& curY <= piecePosY + height + 64 ){
					int ys = CCPieceAttrScript.readPath( line[ 0 ], piecePosX, piecePosY, inX );
					if( ys != -1 ) {
						int a = ys >> 16;
						ys = a - curY;
						if( ys < 0 )
							ys = -ys;
						if( ys < nearest ) {
							endY = a;
							nearest = ys;
						}
					}
				}
			}
			else {
				if( inX < piecePosX )
					return endY;
			}
			if( ++startPiece >= pieceCount )
				return endY;
			line = stagePieces[ startPiece ];
		}
	}

	/**
	 * <p>
	 * 返回当前位置为0-不可踏入，1-可踏入，2-可踏住
	 * </p>
	 * @param curY
	 * @param ys
	 * @param attrs
	 * @return
	 */
	public final int classifyHeight( int curY, int ys, int[] attrs ) {
		final int c;
		// Callers pass the ground height as curY and the probe y as ys. attrs[1] equal to 1 is
		// never walkable; otherwise the result is 2 when the probe lies within the catch depth
		// below the ground (attrs[7] for type 2 pieces, else 64).
		if( attrs[ 1 ] == 1 )
			c = 0;
		else
			if( ys >= curY && ys < curY + ( attrs[ 0 ] == 2 ?
				attrs[ 7 ] : 64 ) )
				c = 2;
			else
				c = 1;
		return c;
	}
	
	/**
	 * <p>
	 * 判断角色能否落在此高度上: 0-未落地，1-落地，2-死亡
	 * </p>
	 * @param ys
	 * @param attrs
	 * @return
	 */
	public final int checkLanding( int ys, int[] attrs )  {
		// Catch depth is how far below a surface the player can be and still be caught by it.
		int 
		    z,
			catchDepth	 	= attrs[ 0 ] == 2 
		                        ? attrs[ 7 ] 
	 	                        : 64;
 		// Snap band: when not rising and between 5 pixels above and 10 below the surface, the
 		// player lands on it; for example, ys 100 and posY 103 snaps to 100.
 		if( verticalSpeed >= 0
			&& posY >= ys - 5 
			&& posY < ys + 10 ) {
			posY = ys;
			fixedY = posY << 16;
			jumping = false;
			z = 1;
		}
 		else if( posY >= ys + 10
 				&& posY < ys + catchDepth ) {
 			jumping = false;
 			if( verticalSpeed <= 0 ) {
 				die();
 				z = 2;
 			}
			else if( prevY < ys ) {
				posY = ys;
				fixedY = posY << 16;
				z = 1;
			}
			else
				z = 0;
		}
		else
			z = 0;
		
		// Landing on a surface with attrs[1] equal to 1 is fatal.
		if ( attrs[ 1 ] == 1 && z == 1 ) {
			die();
			z = 2;
		}
		return z;
	}

	/**
	 * <p>
	 * 寻找可以接触的piece
	 * </p>
	 */
	public int findLandingPiece() {
		int[][] pieces = CCStageScript.pieces[map.stageIndex];
		int[] line = pieces[ pieceIndex ];
		int 
		  startIndex = pieceIndex, 
		  index = pieceIndex, 
		  endIndex = pieceIndex, 
		  pieceCount = CCStageScript.pieceCount[map.stageIndex],
		  nearest = 0xFFFF;
		boolean first = true;
		CCPieceAttrScript.lastRead.attrs = null;
		
		while( true ) {
			int width = CCPieceAttrScript.pieceSizes[ line[ 0 ] ][ 0 ];
			int height = CCPieceAttrScript.pieceSizes[ line[ 0 ] ][ 1 ];
			int startX = line[ 1 ];
			int startY = line[ 2 ];
			// Pieces match with 40 pixels of slack past their right edge; the first match becomes
			// the new pieceIndex, so the scan start moves forward with the player.
			if (posX >= startX
					&& posX <= startX + width + 40) {
				if( first ) {
					first = false;
					startIndex = index;
				}
				// Negative piece types are skipped, as are pieces whose bottom plus 64 lies above
				// the player.
				if( line[ 0 ] >= 0
						&& posY <= height + startY + 64 ) {
					int ys = CCPieceAttrScript.readPath( line[ 0 ], startX, startY, posX );
					if( ys != -1 ) {
						ys = ys >> 16;
						int trigger = checkLanding( ys, CCPieceAttrScript.lastRead.attrs );
						int difference = ys - posY;
						if( difference < 0 )
							difference = -difference;
						// A landing always overwrites readResult; otherwise the surface nearest in
						// height is kept.
						if( trigger == 1
							|| nearest > difference ) {
							readResult.found = true;
							readResult.attrs = CCPieceAttrScript.lastRead.attrs;
							readResult.groundY = ys;
							readResult.deltaY = ys - posY;
							nearest = difference;
						}
						// A fatal contact ends the scan at once.
						if( trigger == 2 ) {
							endIndex = index;
							break;
						}
					}
					endIndex = index;
				}
			}
			else if (posX < startX) {
				break;
			}
			if( ++index < pieceCount ) {
				line = pieces[ index ];
				continue;
			}
			// 已越过最后一个piece,进入结束状态
			state = 2;
			subState = 0;
			dead = true;
			showManage.setState(7);
			mediaManage.stopAll();
			break;
		}
		pieceIndex = startIndex;
		return endIndex;
	}
	
	/**
	 * <p>
	 * 处理特殊砖的作用
	 * </p>
	 */
	public void checkSpecialCells() {
		CCSpecialPieceCell p;
		// Player hit box is 36 pixels wide from posX - 18 and 64 pixels tall ending at posY; cells
		// are scanned from firstVisible until one starts more than 100 pixels ahead.
		int endIndex = map.specialPiece.pieceCount, boundRight = posX + 100, boundLeft = posX - 18, boundY = posY
				- 64;
		boolean died = false;
		for ( int j = map.specialPiece.firstVisible, type; j < endIndex; j++ ) {
			p = map.specialPiece.cells[j];
			if ( p.posX > boundRight )
				break;
			else {
				switch ( p.kind ) {
				case 1:
				case 2:
					// Inactive kinds 1 and 2 are skipped; active ones fall through to the overlap
					// test.
					if ( !p.isActive() )
						continue;
				default:
					if ( p.posX + p.hitX + p.hitWidth > boundLeft
							&& p.posX + p.hitX < boundLeft + 36
							&& p.posY + p.hitY + p.hitHeight > boundY
							&& p.posY + p.hitY < boundY + 64 )
						type = p.kind;
					else
						type = -1;
					break;
				}
				switch ( type ) {
				case 3: // 检查点
					// A checkpoint cell commits only once; p.phase becomes the respawn piece
					// index.
					if (checkPoint.cellIndex != j) {
						checkPoint.pieceIndex = p.phase;
						checkPoint.cellIndex = j;
						checkPoint.x = p.posX;
						checkPoint.y = p.posY;
						stageRun.gameInfo.commitRound();
						showManage.checkPoint.start();
						p.interact(0, 0);
					}
					break;
				case 1:
					p.interact(0,0);
					stageRun.gameInfo.addBigBonus();
					break;
				case 2:
					stageRun.gameInfo.addSmallBonus();
					p.interact(map.cameraX,map.cameraY);
					break;
				case 5:// 失败
					die();
					died = true;
					break;
				case 4:
					reachedFinish = true;
					dead = true;
					stageRun.gameInfo.commitRound();
					break;
				case 6:
					jumping = true;
					jumped = true;
					// Launch cell: an upward kick of 1000 px/s, speed reset to 200 px/s and a
					// level angle.
					verticalSpeed = -1000 * 65536;
					speed       = 200  * 65536;
					angleFix = 0;
					targetAngle = 0;
					showManage.setState( 4 );
					p.interact(0,0);
					break;
				}
				// After a fatal cell, no further cells are processed.
				if( died )
					break;
			}
		}
	}

	public void stopMedia() {
		mediaManage.stopBgm();
	}

}
