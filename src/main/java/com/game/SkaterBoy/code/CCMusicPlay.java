/*
 * Plays one of two music tracks on audio channel 0. A request for the track already playing is
 * ignored, and stopMusic sets currentTrack to -1 so the next playMusic always starts playback.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCMusicPlay {

	static final String[] tracks;
	static int currentTrack;

	static {
		tracks = new String[] {
			"audio/m_menu.ogg",
			"audio/m_game.ogg"
		};
		currentTrack = -1;
	}

	public static final void playMusic(int trackIndex, boolean loop) {
		if (trackIndex != currentTrack) {
            currentTrack = trackIndex;
            // The channel is stopped before the new track starts, so only one track plays at a
            // time.
            Gbd.audio.stopChannel(0);
			Gbd.audio.play(0, tracks[currentTrack], loop);
		}
	}

	public static final void stopMusic() {
		Gbd.audio.stopChannel(0);
		currentTrack = -1;
	}

}
