/*
 * Checks how CCRecord.LoadRecord fills CCStageInf.unlockLevel and the item count from a record
 * file written by Host. It covers the repair of inconsistent world counts and the defaults written
 * back when the file is missing or too short.
 */
package com.game.SkaterBoy.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CCRecordTest {
	/**
	 * Copies the four worlds' unlocked stage counts so that assertArrayEquals can compare them.
	 */
	static int[] unlocked() {
		return new int[] { CCStageInf.unlockLevel[0], CCStageInf.unlockLevel[1], CCStageInf.unlockLevel[2],
				CCStageInf.unlockLevel[3] };
	}

	@Test
	public void loadingRepairsTheUnlockedWorlds() throws IOException {
		Host.start();
		Host.writeRecord(new int[] { 15, 0, 3, 0 }, 0, 3);
		CCRecord.LoadRecord();
		assertArrayEquals("more than 10 open stages open the next world", new int[] { 15, 1, 3, 0 }, unlocked());
		// Here world 2 is open while world 1 has 0 open stages, so world 1 must come back as 1,
		// and the -2 in world 3 must read back as 0.
		Host.writeRecord(new int[] { 0, 5, -2, 0 }, 0, 3);
		CCRecord.LoadRecord();
		assertArrayEquals("an open world opens the one before", new int[] { 1, 5, 0, 0 }, unlocked());
	}

	@Test
	public void aMissingOrShortRecordGivesTheDefaultsAndIsSaved() throws IOException {
		Host.start();
		Host.record().delete();
		// Setting 7, which differs from the default of 1, shows that the load resets the value.
		CCStageInf.unlockLevel[0] = 7;
		CCRecord.LoadRecord();
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, unlocked());
		assertEquals(3, CCMakeEatContinue.thingNum);
		// 1300 bytes is the layout writeRecord uses: 20 ints (80), then 5 ints (20), then 150
		// entries of one int and four booleans (1200).
		assertEquals(1300, Host.record().length());
		// 30 bytes, far short of 1300, must be treated like a missing record.
		try (FileOutputStream out = new FileOutputStream(Host.record())) {
			out.write(new byte[30]);
		}
		CCStageInf.unlockLevel[0] = 7;
		CCRecord.LoadRecord();
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, unlocked());
		assertEquals(1300, Host.record().length());
	}
}
