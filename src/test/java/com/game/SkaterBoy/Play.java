package com.game.SkaterBoy;

import com.game.SkaterBoy.code.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and plays it for -Dplay=SECONDS, printing each second what the frame shows. -Dtaps lists
 * the taps as x,y@second in game coordinates (534 x 320, y down), or back@second for the BACK key:
 *
 *   mvn -q test -Dtest=Play -Dplay=8 -Dtaps="440,129@5"
 *
 * Without -Dplay it returns at once, so the normal test run stays quick.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		String play = System.getProperty("play");
		if (play == null)
			return;
		// An empty -Dtaps splits into one empty string, which the isEmpty check below skips
		// instead of parsing it.
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");
		Host host = Host.start();
		int next = 0;
		// The game runs at 30 frames a second, so -Dplay=8 runs 240 frames.
		for (int frame = 1; frame <= Float.parseFloat(play) * 30; frame++) {
			// Only the next listed tap is checked, so taps must be listed in time order. A later
			// one waits behind an earlier one that is not yet due.
			while (next < taps.length && !taps[next].isEmpty() && frame >= Float.parseFloat(taps[next].split("@")[1]) * 30) {
				String[] at = taps[next++].split("@")[0].split(",");
				if (at[0].equals("back"))
					host.back();
				else
					host.tap(Integer.parseInt(at[0]), Integer.parseInt(at[1]));
			}
			host.frame();
			if (frame % 30 == 0)
				System.out.println((frame / 30) + "s " + host.screen());
		}
	}
}
