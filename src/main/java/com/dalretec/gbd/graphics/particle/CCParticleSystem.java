/*
 * Selects particle managers by index and forwards updates and draws to them. The frozen flag
 * replaces the tick length with zero, so particles stay where they are. When scaling is enabled,
 * timeScale is passed to each emitter as its scale.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;

public class CCParticleSystem implements CCDisposable {
	
	private CCParticleManager[] managers = null;
	private int currentIndex = 0;
	private boolean running = false;
	private int emitterCount = 0;
	private boolean scaleEnabled = false;
	private float timeScale = 1.0f;
	
	private boolean frozen = false;
	
	public void update(int emitterIndex, float deltaTime) {
		if (frozen) {
			deltaTime = 0;
		}
		
		// Indexes at or beyond emitterCount are ignored rather than looked up.
		if (emitterIndex < emitterCount) {
			if (!scaleEnabled) {
				managers[emitterIndex].update(deltaTime);
			} else {
				managers[emitterIndex].updateWithScale(deltaTime, scaleEnabled, timeScale);				
			}
		}
	}
	
	public void render(int emitterIndex, CCSpriteBatch batch, int frame) {
		if (emitterIndex < emitterCount) {
			managers[emitterIndex].render(batch, frame);
		}
	}
	
	public boolean isRunning() {
		return running;
	}

	public final int getEmitterCount() {
		return emitterCount;
	}
	
	public void emitCurrent() {
		if (currentIndex < emitterCount) {
			managers[currentIndex].restart();
		}
	}
	
	/**
	 * Restarts the manager at currentIndex and nothing else.
	 */
	public void emit() {
		emitCurrent();
	}

}
