/*
 * Robolectric checks of the engine's frame loop. TestGame starts the activity and surface, and
 * each frame(ms) advances the shadow clock before drawing. FrameProbe and Gbd's static parts are
 * read afterwards. Fade callbacks are recorded in order in a shared string.
 */
package com.dalretec.gbd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;
import com.dalretec.gbd.graphics.particle.CCParticleBase;
import com.dalretec.gbd.graphics.particle.CCParticleManager;
import com.dalretec.gbd.utils.CCTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private final StringBuilder calls = new StringBuilder();
	private final OnActionCompleted listener = new OnActionCompleted() {
		@Override
		public void resetState() {
			calls.append("in ");
		}

		@Override
		public void onTransitionDone() {
			calls.append("out ");
		}
	};

	@Test
	public void fadesCallBackWhenTheirTimeHasPassed() {
		TestGame game = TestGame.start();
		Gbd.graphics.setOnActionCompleted(listener);
		Gbd.graphics.startFade(CCActionType.FadeInFromBlack, 0, 0.5f);
		for (int i = 0; i < 4; i++) {
			game.frame(100);
		}
		// Four 100 ms frames cover 0.4 s of a 0.5 s fade, so nothing has fired yet; the fifth
		// frame reaches 0.5 s and brings resetState.
		assertEquals("", calls.toString());
		game.frame(100);
		assertEquals("in ", calls.toString());
		Gbd.graphics.startFade(CCActionType.FadeOutToBlack, 0, 0.3f);
		game.frame(200);
		game.frame(200);
		game.frame(200);
		// 600 ms of frames cover the 0.3 s fade-out with time to spare.
		assertEquals("in out ", calls.toString());
	}

	@Test
	public void eachFrameShowsWhatItsRendererQueued() {
		TestGame game = TestGame.start();
		game.frame = () -> {
			Gbd.graphics.drawImage(3, 10, 10, 5);
			Gbd.graphics.drawImageScaled(733, 20, 20, 0, 1, 1, 1, 1, 1, 1, 0, false, false);
		};
		Gbd.graphics.setBackground("scr_menu_main.tex", 0, 0);
		game.frame(33);
		game.frame(33);
		// Two frames but only two ids: the queue holds just the last frame's sprites, not both
		// frames'.
		assertArrayEquals(new int[] { 3, 733 }, FrameProbe.spriteIds());
		assertTrue(FrameProbe.background().endsWith("scr_menu_main.tex"));
	}

	@Test
	public void activityLifecycleReachesTheRenderer() {
		ActivityController<TestGame> controller = Robolectric.buildActivity(TestGame.class).setup();
		TestGame game = controller.get();
		game.onSurfaceCreated(null, null);
		controller.pause().resume().pause().stop().destroy();
		// The string traces the calls in order: resume from setup, surfaceCreated from the direct
		// call, then pause, resume and pause from the controller. stop adds nothing and destroy
		// adds dispose.
		assertEquals("resume surfaceCreated pause resume pause dispose ", game.calls.toString());
	}

	@Test
	public void touchesAreScaledFromTheSurfaceToTheScreen() {
		TestGame game = TestGame.start();
		game.onSurfaceChanged(null, 1068, 960);
		// A 1068 x 960 surface against the 534 x 320 screen halves x and divides y by three: 534
		// becomes 267 and 480 becomes 160.
		assertEquals(267, Gbd.touchScaler.toScreenX(534f));
		assertEquals(160, Gbd.touchScaler.toScreenY(480f));
	}

	@Test
	public void theFirstTickAfterStartCountsNoTime() {
		// as in a new process, after the device has been up a minute
		ReflectionHelpers.setStaticField(CCTimer.class, "lastTime", 0L);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
		TestGame.start();
		assertEquals(0, CCTimer.getDeltaTime(), 0);
	}

	@Test
	public void particleManagersAndNewEffectsRunWithNothingToShow() {
		// Passes as long as nothing throws: an empty particle base and a restarted manager update
		// and render with a null first argument.
		new CCParticleBase().update(0.1f);
		CCParticleManager manager = new CCParticleManager();
		manager.restart();
		manager.update(0.1f);
		manager.render(null, 0);
	}
}
