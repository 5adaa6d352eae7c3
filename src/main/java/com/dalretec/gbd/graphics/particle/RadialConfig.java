/*
 * Holds the radial-mode start and end radius and the spin rate per second, each with its variance.
 */
package com.dalretec.gbd.graphics.particle;

class RadialConfig {
	final CCParticleEffect owner;
	
	float startRadius;
	float startRadiusVariance;
	float endRadius;
	float endRadiusVariance;
	float rotatePerSecond;
	float rotatePerSecondVariance;
	
	RadialConfig(CCParticleEffect owner) {
		this.owner = owner;
	}
}
