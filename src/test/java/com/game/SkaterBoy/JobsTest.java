/*
 * End-to-end tests of the game's screens through Host, which starts the activity, passes time,
 * taps, swipes and presses BACK. Results are read from host.shows(id) counts, the screen's
 * background name, static game state and the record file. Tests that need some progress already
 * made write the record before starting. page() reads the select menus' dots from FrameProbe, and
 * recordedUnlocks() reads unlock counts from the record.
 */
package com.game.SkaterBoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.dalretec.gbd.FrameProbe;
import com.dalretec.gbd.Gbd;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.code.Host;
import com.game.SkaterBoy.script.CCStageScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Permission;

/** The player's jobs, each driven through main with taps on the 534 x 320 screen and the BACK key. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Four big-endian ints that follow the first 80 bytes of the record. Element 0 is checked
	 * against unlockLevel[0] after a clear: 2 once the first stage is passed.
	 */
	static int[] recordedUnlocks() throws IOException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(Host.record()))) {
			in.skipBytes(80);
			return new int[] { in.readInt(), in.readInt(), in.readInt(), in.readInt() };
		}
	}

	@Test
	public void startShowsTheLogoLoadsEverythingThenTheMainMenu() {
		Host host = Host.start();
		host.seconds(1);
		assertTrue(host.screen(), host.screen().startsWith("scr_logo.tex"));
		// The record file already has its full 1300 bytes while the logo is up.
		assertEquals(1300, Host.record().length());
		// All 120 stages' piece counts are loaded during the logo.
		for (int stage = 0; stage < 120; stage++)
			assertTrue(CCStageScript.pieceCount[stage] > 0 && CCStageScript.stagePieceCounts[stage] > 0);
		host.seconds(2.5f);
		assertTrue(host.screen(), host.screen().startsWith("scr_menu_main.tex"));
		assertEquals(1, host.shows(519));
	}

	@Test
	public void mainMenuTogglesSoundShowsHelpSavesAndQuitsOnBackAndPlays() throws IOException {
		Host host = Host.start();
		host.seconds(3.5f);
		// Two taps at the bottom right turn music and then sound off; 526 and 527 are the sprites
		// drawn afterwards.
		host.tap(400, 300);
		host.tap(456, 300);
		assertFalse(Gbd.audio.isMusicEnabled());
		assertFalse(Gbd.audio.isSoundEnabled());
		assertEquals(1, host.shows(526));
		assertEquals(1, host.shows(527));
		// 510, 300 opens help, sprite 514; a tap at the centre closes it.
		host.tap(510, 300);
		assertEquals(1, host.shows(514));
		host.tap(267, 160);
		assertEquals(0, host.shows(514));

		SecurityManager system = System.getSecurityManager();
		int[] exit = { -1 };
		// checkExit records the status and throws, so System.exit unwinds back here instead of
		// ending the JVM, while checkPermission allows everything else. The finally restores the
		// previous manager whatever happens.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			host.back();
		} finally {
			System.setSecurityManager(system);
		}
		assertEquals(0, exit[0]);
		// Read after BACK, the file holds what was saved on the way out, and its first three ints
		// are 1, 0, 0.
		try (DataInputStream in = new DataInputStream(new FileInputStream(Host.record()))) {
			assertEquals(1, in.readInt());
			assertEquals(0, in.readInt());
			assertEquals(0, in.readInt());
		}

		// 450, 129 leads to the select screen, as the last check of this test shows.
		host.tap(450, 129);
		host.seconds(1);
		assertTrue(host.screen(), host.screen().startsWith("scr_menu_select.tex"));
	}

	// the page that the select menus' row of dots marks: the dots drawn before the bright one
	static int page() {
		int[] ids = FrameProbe.spriteIds();
		int at = 0;
		// ids must contain 533, or this walk runs off the array. The count stops at the first
		// earlier id that is not 532: ..., 532, 532, 533 gives page 2.
		while (ids[at] != 533)
			at++;
		int page = 0;
		while (at > page && ids[at - page - 1] == 532)
			page++;
		return page;
	}

	@Test
	public void worldAndStageSelectFollowTheRecordAndStartAStage() throws IOException {
		// Unlock counts of 20 for world 1 and 3 for world 2, as the messages below read them.
		Host.writeRecord(new int[] { 20, 3 }, 0, 3);
		Host host = Host.start();
		host.seconds(3.5f);
		host.tap(450, 129);
		host.seconds(1);
		assertEquals("worlds 3 and 4 locked", 2, host.shows(551));
		assertEquals(0, page());
		host.swipe(400, 150, 250, 5);
		host.seconds(1.5f);
		assertEquals(1, page());
		host.tap(262, 137);
		host.seconds(0.5f);
		assertEquals("world 2: 3 stages open", 3, host.shows(561));
		// 3 open plus 27 of sprite 562 make 30 stage marks, matching 120 stages over 4 worlds.
		assertEquals(27, host.shows(562));
		host.tap(479, 85);
		host.seconds(0.5f);
		assertEquals("a locked stage does not open", 3, host.shows(561));
		// BACK leaves the stage grid for world select, still on page 1.
		host.back();
		host.seconds(0.5f);
		assertEquals(1, page());
		host.tap(480, 300);
		host.seconds(1);
		assertTrue(host.screen(), host.screen().startsWith("scr_menu_main.tex"));
		host.tap(450, 129);
		host.seconds(1);
		host.tap(262, 137);
		host.seconds(0.5f);
		assertEquals("world 1: 20 stages open", 20, host.shows(561));
		assertEquals("opened on the page of the newest", 1, page());
		// The opposite swipe returns to page 0, where 59, 85 is the first stage.
		host.swipe(100, 450, 275, 5);
		host.seconds(1);
		assertEquals(0, page());
		host.tap(59, 85);
		host.seconds(1);
		assertEquals(0, Host.stage().currentStage);
		assertTrue(host.screen(), host.screen().startsWith("scr_back1.tex"));
	}

	@Test
	public void playingAStageScoresChecksPointsDiesRespawnsAndFinishes() {
		Host host = Host.start();
		host.seconds(3.5f);
		host.openStage(0);
		CCStageRun stage = Host.stage();
		CCPlayer p = stage.player;
		host.tap(267, 160);
		assertEquals("Ready", 1, host.shows(729));
		host.seconds(3);
		// state is -1 before the first push and 0 once the tap at 100, 250 starts the ride.
		assertEquals(-1, p.state);
		host.tap(100, 250);
		assertEquals(0, p.state);
		host.ride(300, true, 3000);
		assertEquals("checkpoint passed", 5, p.lives);
		int score = stage.gameInfo.totalScore;
		assertTrue("2 cups, stars and jumps: " + score, score > 2000 && stage.gameInfo.totalBigBonus == 2);
		host.ride(160, false, 4400);
		// The death costs one life, 5 to 4; the score stays and the ride restarts from the
		// checkpoint at x 2880.
		assertEquals("fell into the pit", 4, p.lives);
		host.seconds(2);
		assertEquals("back at the checkpoint", 2880, p.posX);
		assertEquals(-1, p.state);
		assertEquals(1, host.shows(729));
		assertEquals(score, stage.gameInfo.totalScore);
		host.ride(300, true, 7700);
		assertEquals("all 5 cups", 5, stage.gameInfo.totalBigBonus + stage.gameInfo.roundBigBonus);
		host.ride(300, true, 99999);
		assertTrue(stage.resultMenu.active);
		assertEquals("stage clear", 1, host.shows(634));
		assertTrue(stage.gameInfo.totalScore > score + 3000);
	}

	@Test
	public void pauseResumesRestartsAndLeavesToStageSelect() {
		Host host = Host.start();
		host.seconds(3.5f);
		host.openStage(0);
		CCPlayer p = Host.stage().player;
		host.ride(200, true, 500);
		// 30, 16 is the pause button; while the game is paused, posX stays put for a full second.
		host.tap(30, 16);
		assertEquals(1, host.shows(593));
		int x = p.posX;
		host.seconds(1);
		assertEquals("paused", x, p.posX);
		// BACK works both ways: from the pause menu it resumes, and during the ride it pauses.
		host.back();
		host.seconds(0.5f);
		assertEquals(0, host.shows(593));
		assertTrue(p.posX > x);
		host.back();
		assertEquals("BACK pauses too", 1, host.shows(593));
		// 267, 174 restarts the stage: x goes back to 100 and state to -1, waiting for the first
		// push again.
		host.tap(267, 174);
		host.seconds(1);
		assertEquals("restarted", 100, p.posX);
		assertEquals(-1, p.state);
		host.tap(267, 160);
		host.seconds(3);
		host.tap(30, 16);
		// 267, 238 leaves for the stage grid, where one stage is open.
		host.tap(267, 238);
		host.seconds(1);
		assertTrue(host.screen(), host.screen().startsWith("scr_menu_select.tex"));
		assertEquals(1, host.shows(561));
	}

	@Test
	public void resultRecordsTheClearAndOffersRetryNextMenuAndContinue() throws IOException {
		Host host = Host.start();
		host.seconds(3.5f);
		host.openStage(0);
		CCStageRun stage = Host.stage();
		host.ride(300, true, 99999);
		host.seconds(4);
		int score = stage.gameInfo.totalScore;
		// The clear reaches CCStageInf at once: passed, 2 stages open, plus the score, medal and
		// bonus.
		assertTrue(CCStageInf.stagePassed[0]);
		assertEquals(2, CCStageInf.unlockLevel[0]);
		assertEquals(score, CCStageInf.stageScores[0]);
		assertTrue(CCStageInf.stageMedal[0] && CCStageInf.stageBonus[0]);
		host.tap(419, 280);
		host.seconds(1);
		assertEquals("saved on leaving", 2, recordedUnlocks()[0]);
		assertEquals("next", 1, stage.currentStage);

		CCPlayer p = stage.player;
		// Five slow rides into the pit use up all five lives.
		for (int life = 5; life > 0; life--) {
			host.ride(160, false, 99999);
			host.seconds(4);
		}
		assertTrue(stage.resultMenu.active);
		assertEquals("failed", 1, host.shows(733));
		assertEquals("continue offered", 1, host.shows(665));
		host.seconds(3);
		// Continuing costs one item, so thingNum falls by 1, and it brings back 5 lives with the
		// fade at alpha 0.
		int items = CCMakeEatContinue.thingNum;
		host.tap(269, 280);
		host.seconds(1);
		assertEquals(items - 1, CCMakeEatContinue.thingNum);
		assertEquals("faded back in", 0f, (float) ReflectionHelpers.getField(Gbd.graphics, "fadeAlpha"), 0f);
		assertEquals(5, p.lives);
		assertEquals(-1, p.state);
		assertFalse(stage.resultMenu.active);
	}

	@Test
	public void unlockTipAndRatePromptShowWhereTheirConditionsHold() throws IOException {
		Host.writeRecord(new int[] { 10 }, 9, 3);
		Host host = Host.start();
		host.seconds(3.5f);
		// openStage(9) plays the tenth stage, the last of the ten open.
		host.openStage(9);
		CCStageRun stage = Host.stage();
		host.ride(300, true, 99999);
		host.seconds(2);
		assertTrue("world 2 opens with the tip", stage.unlockTip.active);
		assertEquals(1, host.shows(549));
		host.tap(268, 262);
		assertFalse(stage.unlockTip.active);
		assertEquals(1, CCStageInf.unlockLevel[1]);
		assertEquals("one more and two extra for stage 10", 13, CCStageInf.unlockLevel[0]);
		assertFalse(stage.rateMenu.active);

		// The first activity is taken down before the new record and start, so only one game runs
		// at a time.
		host.controller.pause().stop().destroy();
		Host.writeRecord(new int[] { 16 }, 15, 3);
		host = Host.start();
		host.seconds(3.5f);
		host.openStage(0);
		stage = Host.stage();
		host.ride(300, true, 99999);
		host.seconds(1);
		assertTrue("15 stages passed: the rate prompt", stage.rateMenu.active);
		assertEquals(1, host.shows(714));
		host.tap(189, 262);
		assertFalse(stage.rateMenu.active);
		assertTrue(CCToolKit.gameRated);
		try (DataInputStream in = new DataInputStream(new FileInputStream(Host.record()))) {
			// Skip four ints; the fifth is the rated flag, which is 1 after the tap at 189, 262.
			in.skipBytes(16);
			assertEquals("saved as rated", 1, in.readInt());
		}
	}

	@Test
	public void tutorialHintsOnTheFirstStage() {
		Host host = Host.start();
		host.seconds(3.5f);
		host.openStage(0);
		CCStageRun stage = Host.stage();
		CCPlayer p = stage.player;
		// The first stage opens with help picture 514. Closing it brings hints 515 and 516, and
		// each hint goes once its move is made.
		assertEquals("the help picture", 1, host.shows(514));
		host.tap(267, 160);
		assertEquals(0, host.shows(514));
		assertEquals(1, host.shows(515));
		assertEquals(1, host.shows(516));
		host.seconds(3);
		host.tap(100, 250);
		assertEquals("pushed", 0, host.shows(515));
		assertEquals(1, host.shows(516));
		host.seconds(1);
		host.tap(400, 250);
		assertEquals("jumped", 0, host.shows(516));
		host.ride(300, true, 6050);
		host.tap(400, 250);
		assertTrue("airborne over the ice past 6000: trick now", stage.helpMenu.paused);
		assertEquals(1, host.shows(517));
		// The trick hint holds the ride: posX stays put until the tap that performs the trick.
		int x = p.posX;
		host.seconds(1);
		assertEquals("the ride waits", x, p.posX);
		host.tap(400, 250);
		assertEquals("the trick", 1, host.shows(723));
		host.seconds(0.5f);
		assertTrue(p.posX > x);
		assertFalse("the tutorial is over", stage.helpMenu.hintVisible);
	}

	@Test
	public void progressIsSavedAndReadBackAfterARestart() {
		Host host = Host.start();
		host.seconds(3.5f);
		host.tap(400, 300);
		host.openStage(0);
		host.ride(300, true, 99999);
		host.seconds(4);
		host.tap(269, 280);
		host.seconds(1);
		// restart brings the game up again on the saved record, so music off and stage 2 open both
		// come from it.
		host = host.restart();
		host.seconds(3.5f);
		assertFalse("music stays off", Gbd.audio.isMusicEnabled());
		assertEquals(1, host.shows(526));
		host.tap(450, 129);
		host.seconds(1);
		host.tap(262, 137);
		host.seconds(0.5f);
		assertEquals("stage 2 open", 2, host.shows(561));
		assertTrue(CCStageInf.stagePassed[0]);
	}

	@Test
	public void leavingTheGamePausesResumesAndReleasesItsMusicAndANewStartPlaysItAgain() {
		// Every source reports 1000 ms, so the music players can be created at all.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Host host = Host.start();
		host.seconds(3.5f);
		MediaPlayer menu = music();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu).getState());
		host.controller.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(menu).getState());
		host.controller.resume();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu).getState());
		host.controller.pause().stop().destroy();
		// After destroy the player is in END, released rather than merely paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu).getState());

		Host.launch().seconds(3.5f);
		// launch gives a new activity whose menu music comes from a new, started player.
		assertNotSame(menu, music());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music()).getState());
	}

	static MediaPlayer music() {
		// Channel 0's player, or null when nothing is playing there.
		return ReflectionHelpers.<MediaPlayer[]>getField(Gbd.audio, "players")[0];
	}
}
