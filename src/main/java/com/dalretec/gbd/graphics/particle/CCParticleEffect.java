package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.utils.CCPoint;

/**
 * The emitter settings for a particle effect.
 * 
 */
public class CCParticleEffect {
	/**
	 * Looked up in Gbd.sprites at render time. Every record of this emitter uses it.
	 */
	public int spriteIndex;
	
	//blend function
	public BlendFunc blendFunc = new BlendFunc(this);
	/**
	 * When false, render ignores blendFunc and uses additive blending.
	 */
	public boolean blendEnabled = true;

	//position type: 0 moves with the source position, 1 stays where it was emitted
	public int positionType = 0;
	
	/**
	 * Set by update once the duration has passed, and cleared by reset().
	 */
	public boolean finished = false;
	
	//movement type: 0 is gravity, anything else is radial
	public int emitterType = 0;

	//total particles
	public int particleCount= 0;
	
	/** Set/return whether the particle system is active. 	*/
	public boolean active = true;
	
	/** Duration in seconds of the system. -1 is infinity. */
	public float duration= 0;
	
	/** Source position of the emitter. */
	public CCPoint sourcePosition = new CCPoint();
	
	/** Start position of each particle. */
	public CCPoint position = new CCPoint();
	
	/** Variance of the start position. */
	public CCPoint positionVariance = new CCPoint();
	
	/** Start color */
	public Color startColor = new Color();
	/**  Variance of start color */
	public Color startColorVariance = new Color();
	/**  End color */
	public Color endColor = new Color();
	/** Variance of end color */
	public Color endColorVariance = new Color();
	
	/** Particle life span in seconds. */
	public float life= 0.0f;
	
	/** Variance of particle life. */
	public float lifeVariance = 0.0f;
	
	/** Emission angle of the particles, in degrees. */
	public float angle = 0.0f;
	
	/** The angle variance of each particle. */
	public float angleVariance = 0.0f;
	
	/** Start size/variance size in pixels of each particle. */
	public float startSize = 0.0f;
	
	/** Variance of start size in pixels. */
	public float startSizeVariance = 0.0f;
	
	/** End size of each particle */
	public float endSize = 0.0f;
	
	/** Variance of end size. */
	public float endSizeVariance = 0.0f;
	
	/** Start angle of each particle. */
	public float startRotation= 0.0f;
	
	/** Variance of start angle. */
	public float startRotationVariance = 0.0f;
	
	/** End angle of each particle. */
	public float endRotation = 0.0f;
	
	/** Variance of end angle. */
	public float endRotationVariance = 0.0f;
	
	/** Emission rate of the particles. */
	public float emissionRate = 0.0f;
	
	/** Maximum particle count */
	public int maxParticles = 0;
	
	/** Image width/height */
	public float refWidth = 0.0f;
	/**
	 * If refWidth or refHeight is 0, particles are drawn at scale 0.
	 */
	public float refHeight = 0.0f;
	
	public GravityConfig gravityConfig = new GravityConfig(this);
	public RadialConfig radialConfig= new RadialConfig(this);
	
	/**
	 * The default blend is GL_ONE, GL_ONE_MINUS_SRC_ALPHA.
	 */
	public CCParticleEffect() {
		blendFunc.src = 1;
		blendFunc.dst = 0x0303;
	}
	
	public boolean isActive() {
		return active;
	}

	/**
	 * Passed to setBlendFunction only when blendEnabled is true.
	 */
	public static class BlendFunc {
		final CCParticleEffect owner;
		public int src;
		public int dst;
		
		public BlendFunc(CCParticleEffect owner) {
			this.owner = owner;
			src = 1;
			dst = 0x0303;
		}
	}
}
