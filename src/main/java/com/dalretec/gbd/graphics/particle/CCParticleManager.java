/*
 * Holds a group of emitters and fans restart, update and render out to each one in array order.
 * update and render skip emitters that are not active, while restart reaches every emitter.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;

public class CCParticleManager implements CCDisposable {
	
	private CCParticleBase[] emitters = new CCParticleBase[0];
	private int index = 0;

	// restart
	public void restart() {
		// Calls start and then reset on each emitter, so every emitter ends with active false,
		// emitTimer 0 and elapsed equal to its duration.
		for (int i = 0; i < emitters.length; i++) {
			emitters[i].start();
			emitters[i].reset();
		}
	}

	// update
	public void update(float delta) {
		for (int i = 0; i < emitters.length; i++) {
			if (emitters[i].isActive()) {
				emitters[i].update(delta);
			}
		}
	}
	
	// update
	public void updateWithScale(float delta, boolean scale, float value) {
		for (int i = 0; i < emitters.length; i++) {
			if (emitters[i].isActive()) {
				emitters[i].update(delta);
				
				// The scale is set after update, so it first affects particles in the following
				// tick.
				if (scale) {
					emitters[i].setScale(value);
				}
			}
		}
	}
	
	// render
	public void render(CCSpriteBatch batch, int frame) {
		for (int i = 0; i < emitters.length; i++) {
			if (emitters[i].isActive()) {
				emitters[i].render(batch, frame);
			}
		}
	}
	
}
