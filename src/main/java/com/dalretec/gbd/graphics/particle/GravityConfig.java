/*
 * Holds the gravity-mode launch speed and accelerations, each with its variance, plus a constant
 * gravity vector added every tick.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.utils.CCPoint;

class GravityConfig {
	final CCParticleEffect owner;
	CCPoint gravity;
	
	float speed;
	float speedVariance;
	float radialAccel;
	float radialAccelVariance;
	float tangentialAccel;
	float tangentialAccelVariance;
	
	GravityConfig(CCParticleEffect owner) {
		this.owner = owner;
		gravity = new CCPoint();
	}
}
