/*
 * Plays the player's sounds through Gbd.audio. Slot 0 carries the run and idle loops and the track
 * die plays, and slot 1 plays one-shot jump and landing effects. currentTrack keeps the same loop
 * from restarting every frame, and pitch changes apply only to the run track.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCPlayerMediaManage {
	public int currentTrack;
	float pitch, pitchTimer;
	
	
	
	public void resetAll(){
		for( int i = 0; i < 2; i++ )
			Gbd.audio.stopSound(i);
		pitch = pitchTimer = 1;
		// currentTrack -1 means nothing is looping, so the next playRun or playIdle starts its
		// track.
		currentTrack = -1;
	}
	
	public final void setPitch( float pitch ){
		// Only the run track is re-pitched; resetting pitchTimer makes updatePhysics wait another
		// 0.2 s before the next change.
		if( currentTrack == 4 && this.pitch != pitch ){
			Gbd.audio.setSoundRate(0, pitch );
			pitchTimer = 0;
		}
	}
	
	public final void release(){
		
	}
	
	public final void playIntro(){
		stopBgm();
		Gbd.audio.playSound(1, 1);
	}
	
	public final void playCrash(){
		Gbd.audio.playSound(1, 3);
	}
	
	public final void playLand(){
		Gbd.audio.playSound(1, 2);
	}
	
	/**
	 * <p>
	 * 播放普通跑步音乐
	 * </p>
	 */
	public final void playRun(){
		if( this.currentTrack != 4 ){
			Gbd.audio.playSound(0, 4, true, 1.0f, 2.0f );
			currentTrack = 4;
			pitchTimer = pitch = 1;
		}
	}
	
	public final void playFinish() {
		currentTrack = 6;
		Gbd.audio.playSound(0, 6 );
		
	}
	
	public final void playIdle() {
		if( this.currentTrack != 0 ){
			Gbd.audio.playSound(0, 0, true, 1.0f, 1.0f );
			currentTrack = 0;
		}
	}
	
	/**
	 * <p>
	 * 停止跑步音乐
	 * </p>
	 */
	public final void stopBgm(){
		Gbd.audio.stopSound( 0 );
		currentTrack = -1;
	}
	
	/**
	 * <p>
	 * 停止所有声音
	 * </p>
	 */
	public final void stopAll(){
		stopBgm();
		Gbd.audio.stopSound( 0 );
		Gbd.audio.stopSound( 1 );
	}
}
