package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.dalretec.gbd.Gbd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Music streamed from asset files with MediaPlayer on music channels, and sound effects from a
 * sound table played with SoundPool on sound channels, one stream a channel. isMusicEnabled() and
 * isSoundEnabled() are the music and sound switches.
 */
public class CCAudio {
	private static final String TAG = "CCAudio";
	private final AssetManager assets;
	private boolean music = true;
	private boolean sound = true;
	private MediaPlayer[] players;
	/** The music channels that pause() paused */
	private boolean[] paused;
	private SoundPool pool;
	/** SoundPool ids by sound id */
	private int[] sounds;
	/** SoundPool stream ids by sound channel */
	private int[] streams;

	public CCAudio(AssetManager assets) {
		this.assets = assets;
	}

	/** Sets up the music channels, the sound channels and the room for sound ids. */
	public void allocate(int musicChannels, int soundChannels, int soundCount) {
		// Call this before the others: until then the arrays are null, and only pause, resume and
		// release check for that.
		players = new MediaPlayer[musicChannels];
		paused = new boolean[musicChannels];
		streams = new int[soundChannels];
		sounds = new int[soundCount];
		pool = new SoundPool.Builder().setMaxStreams(soundChannels).build();
	}

	public boolean isMusicEnabled() {
		return music;
	}

	public void setMusicEnabled(boolean enabled) {
		music = enabled;
	}

	public boolean isSoundEnabled() {
		return sound;
	}

	public void setSoundEnabled(boolean enabled) {
		sound = enabled;
	}

	/**
	 * Loads the sound table while sound is on: each line of the file is a sound id and the asset
	 * path of its file.
	 */
	public void loadSounds(String path, int priority) {
		// Turning sound on later does not load the table; this must run again.
		if (!sound) {
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Gbd.files.getHandle(path).read()))) {
			for (String line; (line = reader.readLine()) != null;) {
				// Lines without exactly two fields, blank ones included, are skipped. "3 a.ogg"
				// loads a.ogg as sound id 3.
				String[] fields = line.trim().split("\\s+");
				if (fields.length == 2) {
					try (AssetFileDescriptor file = assets.openFd(fields[1])) {
						// A bad id throws past the IOException catch; a missing file ends the rest
						// of the table.
						sounds[Integer.parseInt(fields[0])] = pool.load(file, priority);
					}
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "Can't load the sounds of " + path, e);
		}
	}

	/** Plays a sound once on a channel. */
	public void playSound(int channel, int id) {
		playSound(channel, id, false, 1, 1);
	}

	/** Plays a sound on a channel, in place of what it played, at the given volume and rate. */
	public void playSound(int channel, int id, boolean loop, float volume, float rate) {
		if (sound) {
			pool.stop(streams[channel]);
			// A loop of -1 repeats until stopped and 0 plays once; the stream id is kept for
			// setSoundRate and stopSound.
			streams[channel] = pool.play(sounds[id], volume, volume, 1, loop ? -1 : 0, rate);
		}
	}

	/** Sets the playback rate of a channel's sound. */
	public void setSoundRate(int channel, float rate) {
		pool.setRate(streams[channel], rate);
	}

	/** Stops the sound of a channel. */
	public void stopSound(int channel) {
		pool.stop(streams[channel]);
		// SoundPool never gives out stream id 0, so 0 marks an idle channel.
		streams[channel] = 0;
	}

	/** Streams a music file on a music channel while music is on; a file that can't be played is left out. */
	public void play(int channel, String path, boolean loop) {
		if (!music) {
			return;
		}
		stopChannel(channel);
		MediaPlayer player = new MediaPlayer();
		try (AssetFileDescriptor file = assets.openFd(path)) {
			// An asset descriptor points into the package, so the offset and length are needed.
			player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			player.setLooping(loop);
			player.prepare();
			player.start();
		} catch (IOException | RuntimeException e) {
			Log.w(TAG, "Can't play " + path, e);
			player.release();
			return;
		}
		// Only a started player is kept; after a failure the channel stays empty.
		players[channel] = player;
	}

	/** Stops the music of a channel. */
	public void stopChannel(int channel) {
		if (players[channel] != null) {
			players[channel].stop();
			players[channel].release();
			players[channel] = null;
		}
	}

	/** Pauses the music that plays and the sounds, as the activity pauses. */
	public void pause() {
		if (pool == null) {
			return;
		}
		for (int i = 0; i < players.length; i++) {
			// Only channels that were playing are marked, so resume leaves stopped music alone.
			paused[i] = players[i] != null && players[i].isPlaying();
			if (paused[i]) {
				players[i].pause();
			}
		}
		pool.autoPause();
	}

	/** Plays again what pause() paused. */
	public void resume() {
		if (pool == null) {
			return;
		}
		for (int i = 0; i < players.length; i++) {
			if (paused[i] && players[i] != null) {
				players[i].start();
			}
			paused[i] = false;
		}
		pool.autoResume();
	}

	/** Releases the music players and the sounds, as the activity ends. */
	public void release() {
		if (pool == null) {
			return;
		}
		for (int i = 0; i < players.length; i++) {
			stopChannel(i);
		}
		pool.release();
	}
}
