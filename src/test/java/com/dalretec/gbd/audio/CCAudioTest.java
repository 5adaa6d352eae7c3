/*
 * Tests the audio switches. Sound effects go to a shadowed SoundPool and music to one MediaPlayer
 * per channel, and both are read back through reflection on CCAudio's private fields.
 */
package com.dalretec.gbd.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.TestGame;
import com.dalretec.gbd.utils.CCGbdRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCAudioTest {
	private static CCAudio start() {
		TestGame.start();
		Gbd.audio.allocate(1, 8, 45);
		return Gbd.audio;
	}

	/**
	 * The shadow's record, in order, of each play call that reached the pool.
	 */
	private static List<ShadowSoundPool.Playback> played(CCAudio audio) {
		SoundPool pool = ReflectionHelpers.getField(audio, "pool");
		return ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
	}

	@Test
	public void soundTableLoadsOnlyWhileSoundIsOnAndEffectsFollowTheSoundSwitch() {
		CCAudio audio = start();
		audio.setSoundEnabled(false);
		// With sound off, even a missing table is skipped without error; once sound is on, the
		// same path throws.
		audio.loadSounds("audio/none.cfg", 1);
		audio.setSoundEnabled(true);
		assertThrows(CCGbdRuntimeException.class, () -> audio.loadSounds("audio/none.cfg", 1));
		audio.loadSounds("audio/sound.cfg", 1);
		assertTrue(ShadowLog.getLogsForTag("CCAudio").isEmpty());

		// The looping effect reaches SoundPool with loop -1 and rate 2.0, and the non-looping one
		// with loop 0. The call made after sound is switched off never reaches the pool, so two
		// plays in all.
		audio.playSound(0, 4, true, 1.0f, 2.0f);
		audio.playSound(2, 7);
		audio.setSoundEnabled(false);
		audio.playSound(2, 8);
		List<ShadowSoundPool.Playback> played = played(audio);
		assertEquals(2, played.size());
		assertEquals(-1, played.get(0).loop);
		assertEquals(2.0f, played.get(0).rate, 0);
		assertEquals(0, played.get(1).loop);
	}

	@Test
	public void musicPlaysOnItsChannelWhileMusicIsOn() {
		CCAudio audio = start();
		// The array object itself is kept, so later assignments by CCAudio show up in it.
		MediaPlayer[] players = ReflectionHelpers.getField(audio, "players");
		// Robolectric refuses a source it knows nothing of: the music is left out
		audio.play(0, "audio/m_menu.ogg", true);
		assertNull(players[0]);
		// Every source now reports 1000 ms, so Robolectric accepts it; with music off, play still
		// leaves the channel empty.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		audio.setMusicEnabled(false);
		audio.play(0, "audio/m_menu.ogg", true);
		assertNull(players[0]);
		audio.setMusicEnabled(true);
		audio.play(0, "audio/m_game.ogg", true);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players[0]).getState());
		assertTrue(players[0].isLooping());
		// Stopping empties the channel's slot.
		audio.stopChannel(0);
		assertNull(players[0]);
	}
}
