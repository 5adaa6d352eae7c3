package com.dalretec.gbd.graphics.particle;

public class CCParticleEffect$BlendFunc {
	final CCParticleEffect owner;
	public int src;
	public int dst;
	
	public CCParticleEffect$BlendFunc(CCParticleEffect owner) {
		this.owner = owner;
		src = 1;
		dst = 0x0303;
	}
}
