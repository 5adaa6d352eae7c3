package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.utils.CCPoint;

public class CCParticleBase$SParticle$ModeA {
	public CCPoint velocity;
	public float radialAccel;
	public float tangentialAccel;
}
