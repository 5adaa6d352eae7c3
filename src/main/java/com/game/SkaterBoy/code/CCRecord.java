/*
 * Saves and loads progress in Skateboard.ini with a fixed layout: 20 header ints starting with a
 * version, then 5 unlock levels, then 150 stage records of one int and four booleans each.
 * LoadRecord consumes the version and passes the stream to readDataV1_0, which must read fields in
 * the same order SaveInf writes them. A missing file or a read error falls back to defaults and
 * writes a new file.
 */
package com.game.SkaterBoy.code;

import com.game.SkaterBoy.root.DataAccess;
import com.dalretec.gbd.Gbd;

import java.io.DataInputStream;
import java.io.IOException;

public class CCRecord {

	public static void LoadRecord() {
		DataAccess istr = new DataAccess();
		if (istr.openInput(Gbd.app, "Skateboard.ini")) {
			try {
				DataAccess.inputStream.readInt();// version
				readDataV1_0(DataAccess.inputStream);
			} catch (IOException e) {
				e.printStackTrace();
				// A partial read may already have applied some values. initDefault resets the
				// stage tables and thingNum, but audio, rated and lastStage keep whatever was read
				// before the failure.
				initDefault();
				SaveInf();
			}
			istr.closeInput();
		} else {
			initDefault();
			SaveInf();
		}
	}

	public static void SaveInf() {
		// Slots 6 to 19 stay 0 but are still written, so the header is always 20 ints long.
		int i, var[] = new int[SAVE_DATA_LENGTH];

		var[0] = 1;// version

		var[1] = Gbd.audio.isMusicEnabled() ? 1 : 0;// music
		var[2] = Gbd.audio.isSoundEnabled() ? 1 : 0;// sound

		var[3] = CCMakeEatContinue.thingNum;// eat num

		var[4] = CCToolKit.gameRated ? 1 : 0;// rated

		var[5] = CCToolKit.lastStage;// current stage

		DataAccess ostr = new DataAccess();
		if (ostr.openOutput(Gbd.app, "Skateboard.ini")) {
			try {
				for (i = 0; i < SAVE_DATA_LENGTH; ++i) {
					ostr.outputStream.writeInt(var[i]);
				}

				for (i = 0; i < 5; ++i) {
					ostr.outputStream.writeInt(CCStageInf.unlockLevel[i]);
				}

				for (i = 0; i < STAGE_NUM; ++i) {
					ostr.outputStream.writeInt(CCStageInf.stageScores[i]);
					ostr.outputStream.writeBoolean(CCStageInf.stageMedal[i]);
					ostr.outputStream.writeBoolean(CCStageInf.stageBonus[i]);
					ostr.outputStream.writeBoolean(CCStageInf.stageExtra[i]);
					ostr.outputStream.writeBoolean(CCStageInf.stagePassed[i]);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			ostr.closeOutput();
		}
	}

	private static final int SAVE_DATA_LENGTH = 20;
	private static final int STAGE_NUM = 150;

	public static final void initDefault() {
		CCStageInf.initDefault();

		CCMakeEatContinue.thingNum = 3;
	}

	public static boolean readDataV1_0(DataInputStream aFile) throws IOException {
		int i;
		int var[] = new int[SAVE_DATA_LENGTH];

		// the version value has already been consumed by the caller
		for (i = 0; i < (SAVE_DATA_LENGTH - 1); ++i) {
			// Values go into var[1]..var[19], so the indexes match the ones SaveInf used.
			var[i + 1] = aFile.readInt();
		}

		Gbd.audio.setMusicEnabled(1 == var[1] ? true : false);
		Gbd.audio.setSoundEnabled(1 == var[2] ? true : false);

		CCMakeEatContinue.thingNum = var[3];
		CCMakeEatContinue.chkThingNum();

		CCToolKit.gameRated = 1 == var[4] ? true : false;

		CCToolKit.lastStage = var[5];
		
		for (i = 0; i < 5; ++i) {
			CCStageInf.unlockLevel[i] = aFile.readInt();
			if (CCStageInf.unlockLevel[i] < 0) {
				CCStageInf.unlockLevel[i] = 0;
			}
			
			// For groups 1 to 3, a locked group opens when the previous group's level is above 10,
			// and an open group lifts a locked previous group to 1. For example, levels 12 and 0
			// become 12 and 1. Group 4 is only clamped at zero.
			if(i > 0 && i < 4){
				if(CCStageInf.unlockLevel[i] == 0 && CCStageInf.unlockLevel[i - 1] > 10){
					CCStageInf.unlockLevel[i] = 1;
				}else if(CCStageInf.unlockLevel[i] > 0 && CCStageInf.unlockLevel[i - 1] <= 0){
					CCStageInf.unlockLevel[i - 1] = 1;
				}
			}
		}

		// Group 0 is always playable after loading.
		if (CCStageInf.unlockLevel[0] < 1) {
			CCStageInf.unlockLevel[0] = 1;
		}

		for (i = 0; i < STAGE_NUM; ++i) {
			CCStageInf.stageScores[i] = aFile.readInt();
			CCStageInf.stageMedal[i] = aFile.readBoolean();
			CCStageInf.stageBonus[i] = aFile.readBoolean();
			CCStageInf.stageExtra[i] = aFile.readBoolean();
			CCStageInf.stagePassed[i] = aFile.readBoolean();
		}
		// Pass counts are not stored in the file; they are rebuilt from the loaded flags.
		CCStageInf.updatePassNum();

		return true;
	}
}
