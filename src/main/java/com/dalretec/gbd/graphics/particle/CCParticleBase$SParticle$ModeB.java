package com.dalretec.gbd.graphics.particle;

public class CCParticleBase$SParticle$ModeB {
	public float angle;
	public float radiusDelta;
	public float angularVelocity;
	public float radius;
}
