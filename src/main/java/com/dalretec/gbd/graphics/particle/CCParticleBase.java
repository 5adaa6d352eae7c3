/*
 * Runs one particle emitter: it spawns particles into a fixed pool, advances them each tick, and
 * draws the live ones as sprites. The cycle is start, then update once per tick, then render.
 * initParticle seeds a free pool slot with randomized start values and per-second rates, and
 * update turns those rates into motion, color, size and rotation. update also rebuilds the
 * spriteData list from scratch, and render then draws that list with the chosen blend mode. A
 * particle is free while its timeLeft is 0, and activeParticles holds the live ones.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.g2d.CCSpriteData;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.utils.Array;
import com.dalretec.gbd.utils.CCPoint;

public class CCParticleBase extends CCParticleEffect {
	
	/**
	 * Swaps reversed bounds first, so clamp(5, 3, 1) is treated as clamp(5, 1, 3) and returns 3.
	 */
	private float clamp(float value, float min, float max) {
		if (min > max) {
			float tmp = min;
			min = max;
			max = tmp;
		}
		return (value < min) ? min : (value < max) ? value : max;
	}
	
	private float lengthSquared(CCPoint point) {
		return dot(point, point);
	}
	
	private float dot(CCPoint point1, CCPoint point2) {
		return point1.x * point2.x + point1.y * point2.y;
	}
	
	/**
	 * Writes the next entry of spriteData at position count and shifts it by the canvas offset;
	 * the caller must keep count below the array length.
	 */
	private void addParticle(int spriteIndex, float x, float y, int frame, float r, float g, float b, float a, 
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		spriteData[count].spriteIndex = spriteIndex;
		spriteData[count].x = x + CCCanvas.offsetX;
		spriteData[count].y = y + CCCanvas.offsetY;
		spriteData[count].frame = frame;
		spriteData[count].alpha = a;
		spriteData[count].red = r;
		spriteData[count].green = g;
		spriteData[count].blue = b;
		// Stores the rotation as 360 minus the angle, which reverses its direction, so 30 degrees
		// is drawn as 330.
		spriteData[count].rotation = 360.0f - rotation;
		spriteData[count].flipX = flipX;
		spriteData[count].flipY = flipY;
		spriteData[count].scaleX = scaleX;
		spriteData[count].scaleY = scaleY;
		spriteData[count].flags = 0;
		spriteData[count++].hasOrigin = false;
	}
	
	private float length(CCPoint point) {
		return (float)Math.sqrt(lengthSquared(point));
	}
	
	/**
	 * Multiplies by pi/180, so 180 degrees gives about 3.14159 radians.
	 */
	private float toRadians(float degrees) {
		return 0.017453292f * degrees;
	}
	
	/**
	 * Scales the point in place and returns that same object; a zero-length point would divide by
	 * zero, which is why update checks for zero first.
	 */
	private CCPoint normalize(CCPoint point) {
		float length = 1.0f / length(point);
		point.x *= length;
		point.y *= length;
		
		return point;
	}
	
	/**
	 * Returns a uniform value in [-1, 1], so each "value + variance * random()" lands within plus
	 * or minus the variance.
	 */
	private float random() {
		return MathUtils.random(-1.0f, 1.0f);
	}
	
	public CCParticleBase() {
		super();
		active = false;
		particleCount = 0;
		duration = 0;
		frame = 0;
		scale = 1.0f;
	}
	
	private float getScale() {
		return scale;
	}
	
	/**
	 * Fills an existing particle in place from the emitter settings and stores this emitter's
	 * frame on it. Each color, size and rotation rate is stored per second as (end - start) /
	 * timeLeft, so update reaches the end value just as the life runs out.
	 */
	public SParticle initParticle(SParticle particle, int frame) {
		setFrame(frame);
		particle.frame = frame;
		particle.timeLeft = life + lifeVariance * random();
		// Life cannot go negative; for example, life 1 with variance 2 and random -0.8 gives -0.6,
		// which becomes 0.
		particle.timeLeft = Math.max(0, particle.timeLeft);
		
		particle.velocity.x = position.x + positionVariance.x * random();
		particle.velocity.x *= getScale();
		particle.velocity.y = position.y + positionVariance.y * random();
		particle.velocity.y *= getScale();
		
		// Each channel is randomized on its own and then clamped; for example, r 0.9 with variance
		// 0.2 and random 0.8 gives 1.06, which is stored as 1.0.
		tmpStartColor.r = clamp(startColor.r + startColorVariance.r * random(), 0.0f, 1.0f);
		tmpStartColor.g = clamp(startColor.g + startColorVariance.g * random(), 0.0f, 1.0f);
		tmpStartColor.b = clamp(startColor.b + startColorVariance.b * random(), 0.0f, 1.0f);
		tmpStartColor.a = clamp(startColor.a + startColorVariance.a * random(), 0.0f, 1.0f);
		
		tmpEndColor.r = clamp(endColor.r + endColorVariance.r * random(), 0.0f, 1.0f);
		tmpEndColor.g = clamp(endColor.g + endColorVariance.g * random(), 0.0f, 1.0f);
		tmpEndColor.b = clamp(endColor.b + endColorVariance.b * random(), 0.0f, 1.0f);
		tmpEndColor.a = clamp(endColor.a + endColorVariance.a * random(), 0.0f, 1.0f);
		
		particle.color.set(tmpStartColor);
		
		// For example, alpha going from 1 to 0 over a timeLeft of 2 gives a delta of -0.5 per
		// second.
		particle.colorDelta.r = (tmpEndColor.r - tmpStartColor.r) / particle.timeLeft;
		particle.colorDelta.g = (tmpEndColor.g - tmpStartColor.g) / particle.timeLeft;
		particle.colorDelta.b = (tmpEndColor.b - tmpStartColor.b) / particle.timeLeft;
		particle.colorDelta.a = (tmpEndColor.a - tmpStartColor.a) / particle.timeLeft;
		
		float startSize = Math.max(0, this.startSize + this.startSizeVariance * random()) * getScale();
		particle.size = startSize;
		
		// An endSize of -1 keeps the particle at its start size.
		if (this.endSize == -1) {
			particle.sizeDelta = 0;
		} else {
			particle.sizeDelta = (Math.max(0, this.endSize + this.endSizeVariance * random()) * getScale() - startSize) / particle.timeLeft;
		}
		
		float startRotation = this.startRotation + this.startRotationVariance * random();
		float endRotation = this.endRotation + this.endRotationVariance * random();
		
		particle.rotation = startRotation;
		particle.rotationDelta = (endRotation - startRotation) / particle.timeLeft;
		
		// With type 1, the particle records the scaled emitter position at birth, so it keeps that
		// anchor later; type 0 stores no anchor.
		if (positionType == 0) {
			particle.startOffset.x = 0;
			particle.startOffset.y = 0;
		} else if (positionType == 1) {
			particle.startOffset.x = sourcePosition.x * getScale();
			particle.startOffset.y = sourcePosition.y * getScale();
		}
		
		// The angle is randomized in degrees and then converted; both modes read it, one as the
		// launch direction and the other as the starting orbit angle.
		float angle = toRadians(this.angle + this.angleVariance * random());
		
		// emitter type 0 is gravity mode, anything else is radial mode
		if (emitterType == 0) {
			direction.x = MathUtils.cos(angle);
			direction.y = MathUtils.sin(angle);
			
			float speed = (gravityConfig.speed + gravityConfig.speedVariance * random()) * getScale();
			particle.gravityData.velocity.x = direction.x * speed;
			particle.gravityData.velocity.y = direction.y * speed;
			
			particle.gravityData.radialAccel = gravityConfig.radialAccel + gravityConfig.radialAccelVariance * random();
			particle.gravityData.radialAccel *= getScale();
			
			particle.gravityData.tangentialAccel = gravityConfig.tangentialAccel + gravityConfig.tangentialAccelVariance * random();
			particle.gravityData.tangentialAccel *= getScale();
		} else {
			float startRadius = radialConfig.startRadius + radialConfig.startRadiusVariance * random();
			float endRadius = radialConfig.endRadius + radialConfig.endRadiusVariance * random();
			
			startRadius *= getScale();
			endRadius *= getScale();
			
			particle.radialData.radius = startRadius;
			// The -1 test reads the configured endRadius, not the randomized one, so variance
			// cannot switch this case on or off.
			if (this.radialConfig.endRadius == -1) {
				particle.radialData.radiusDelta = 0;
			} else {
				particle.radialData.radiusDelta = (endRadius - startRadius) / particle.timeLeft;
			}
			particle.radialData.angle = angle;
			particle.radialData.angularVelocity = toRadians(radialConfig.rotatePerSecond + radialConfig.rotatePerSecondVariance * random());
		}
		
		return particle;
	}
	

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	/**
	 * Draws the spriteData entries that update built, flushing the batch before and after so the
	 * blend mode applies only to these sprites.
	 */
	public void render(CCSpriteBatch batch, int currentFrame) {
		// An active emitter draws only when the given frame matches its own frame; an inactive one
		// always draws its list.
		if (active && frame != currentFrame) {
			return;
		}
			
		batch.flush();
		
		int height = Gbd.graphics.getHeight();
		
		if (blendEnabled) {
			batch.setBlendFunction(blendFunc.src, blendFunc.dst);
		} else {
			// additive blending (GL_SRC_ALPHA, GL_ONE)
			batch.setBlendFunction(770, 1);
		}
		
		for (int i = 0; i < count; i++) {
			CCSprite sprite = Gbd.sprites.getSprite(spriteData[i].spriteIndex);
					
			// A missing sprite stops drawing for the rest of the list, not just for this entry.
			if (null == sprite) {
				break;
			}
			
			batch.setColor(spriteData[i].red, spriteData[i].green, spriteData[i].blue, spriteData[i].alpha);
			
			float offsetX;
			float offsetY;
			
			// When a sprite is flipped, the origin is mirrored across the sprite's width or height
			// so it stays on the same visual point.
			if (!spriteData[i].flipX) {
				offsetX = (spriteData[i].hasOrigin ? spriteData[i].originX : sprite.getOffsetX());
			} else {
				offsetX = sprite.getWidth() - (spriteData[i].hasOrigin ? spriteData[i].originX : sprite.getOffsetX());
			}
			
			if (!spriteData[i].flipY) {
				offsetY = (spriteData[i].hasOrigin ? spriteData[i].originY : sprite.getOffsetY());
			} else {
				offsetY = sprite.getHeight() - (spriteData[i].hasOrigin ? spriteData[i].originY : sprite.getOffsetY());
			}

			float width = sprite.getWidth();
			float spriteHeight = sprite.getHeight();
			
			// Turns the y-down particle position into the batch's y-up space; for example, a
			// height of 480, y 100, offsetY 8 and spriteHeight 16 give 480 - 108 = 372.
			batch.draw(sprite.texture, spriteData[i].x - offsetX, height - (spriteData[i].y - offsetY + spriteHeight), offsetX, 
					spriteHeight - offsetY, width, sprite.getHeight(), spriteData[i].scaleX, spriteData[i].scaleY, spriteData[i].rotation, 
					(int)sprite.getRegionX(), (int)sprite.getRegionY(), (int)width, (int)spriteHeight, spriteData[i].flipX, spriteData[i].flipY);
		}
		
		batch.flush();
		// back to GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		batch.setBlendFunction(770, 771);
	}

	/**
	 * Activates at most one particle, in the first pool slot whose timeLeft is 0, and returns
	 * false when the pool is full or no slot is free.
	 */
	public boolean emit() {
		boolean touched = false;
		
		if (!isFull()) {
			int i = 0;
			
			while (i < particles.length) {
				if (particles[i].timeLeft == 0) {
					particles[i] = initParticle(particles[i], frame);
					activeParticles.add(particles[i]);
					
					touched = true;
					
					++particleCount;
					break;
				}
				
				++i;
			}
		}
		
		return touched;
	}

	/**
	 * Stops the emitter and sets elapsed to duration, so emission stays stopped until start sets
	 * elapsed back to 0.
	 */
	public void reset() {
		active = false;
		elapsed = duration;
		emitTimer = 0;
		finished = false;
	}

	/**
	 * Advances one tick. It emits new particles at emissionRate while duration lasts, then moves
	 * every live particle and rebuilds the draw list. Once finished is set and no particles
	 * remain, the emitter resets itself.
	 */
	public void update(float dt) {
		
		if (active && emissionRate != 0) {
			if ((duration != -1) && (duration < elapsed)) {
			} else {
				// rate is seconds per particle; for example, an emissionRate of 20 gives 0.05, so
				// a dt of 0.12 emits twice and carries 0.02 into the next tick.
				float rate = 1.0f / emissionRate;
				emitTimer += dt;
				while (particleCount < maxParticles && emitTimer > rate) {
					emit();
					emitTimer -= rate;
				}

				elapsed += dt;
			}

			if ((duration != -1) && (duration < elapsed)) {
				finished = true;
			}
		}

		// The draw list is rebuilt every tick, so render only ever shows the state from the last
		// update.
		index = 0;
		count = 0;
		
		offset.setZero();
		
		// Type 0 offsets by the current emitter position, so live particles follow it; type 1
		// leaves the offset at zero and uses each particle's birth anchor instead.
		if (positionType == 0) {
			offset.set(-sourcePosition.x, -sourcePosition.y);
			offset.x *= getScale();
			offset.y *= getScale();
		} else if (positionType == 1) {
			offset.x *= getScale();
			offset.y *= getScale();
		}
		
		
		// Walking backwards lets removeIndex drop an entry without skipping the one after it.
		index = activeParticles.size - 1;
		
		while (index >= 0) {
			SParticle particle = (SParticle) activeParticles.get(index);
			
			particle.timeLeft -= dt;
			
			if (particle.timeLeft > 0) {
				if (emitterType == 0) {
					velocity.setZero();
					radialDir.setZero();
					tangentialDir.setZero();
					
					// A particle at the origin gets no radial or tangential push, which also keeps
					// normalize from dividing by zero.
					if (particle.velocity.x != 0 || particle.velocity.y != 0) {
						radialDir.set(particle.velocity);
						radialDir = normalize(radialDir);
					}
					
					tangentialDir.set(radialDir);
					
					radialDir.x *= particle.gravityData.radialAccel;
					radialDir.y *= particle.gravityData.radialAccel;
					
					// Rotates the radial direction 90 degrees, turning (x, y) into (-y, x); for
					// example, (1, 0) becomes (0, 1).
					float newy = tangentialDir.x;
					tangentialDir.x = -tangentialDir.y;
					tangentialDir.y = newy;
					
					tangentialDir.x *= particle.gravityData.tangentialAccel;
					tangentialDir.y *= particle.gravityData.tangentialAccel;
					
					// Acceleration first changes gravityData.velocity, and that updated velocity
					// then moves particle.velocity, the field drawn as the particle's offset.
					velocity.x = (radialDir.x + tangentialDir.x + gravityConfig.gravity.x) * dt;
					velocity.y = (radialDir.y + tangentialDir.y + gravityConfig.gravity.y) * dt;
					
					particle.gravityData.velocity.x += velocity.x;
					particle.gravityData.velocity.y += velocity.y;
					
					velocity.x = particle.gravityData.velocity.x * dt;
					velocity.y = particle.gravityData.velocity.y * dt;
					
					particle.velocity.x += velocity.x;
					particle.velocity.y += velocity.y;
				} else {
					// Radial mode places the particle on a circle around the emitter, using the
					// angle and radius rather than integrating a velocity.
					particle.radialData.angle += particle.radialData.angularVelocity * dt;
					particle.radialData.radius += particle.radialData.radiusDelta * dt;
					
					particle.velocity.x = - MathUtils.cos(particle.radialData.angle) * particle.radialData.radius;
					particle.velocity.y = - MathUtils.sin(particle.radialData.angle) * particle.radialData.radius;
				}
				
				particle.color.r += particle.colorDelta.r * dt;
				particle.color.g += particle.colorDelta.g * dt;
				particle.color.b += particle.colorDelta.b * dt;
				particle.color.a += particle.colorDelta.a * dt;
				
				particle.size += particle.sizeDelta * dt;
				particle.size = Math.max(0, particle.size);
				particle.rotation += particle.rotationDelta * dt;
				
				// For type 0 the result is velocity + sourcePosition * scale + 0, and for type 1
				// it is velocity + the stored birth anchor.
				if (positionType == 0 || positionType == 1) {
					drawPosition.x = particle.velocity.x - (offset.x - particle.startOffset.x);
					drawPosition.y = particle.velocity.y - (offset.y - particle.startOffset.y);
				} else {
					drawPosition.x = particle.velocity.x + sourcePosition.x;
					drawPosition.y = particle.velocity.y + sourcePosition.y;
				}
				
				float scaleX = 0, scaleY = 0;
				
				// Without a reference image size the scale stays 0, so the sprite is drawn at zero
				// size.
				if (refWidth != 0 && refHeight != 0) {
					scaleX = particle.size / refWidth * getScale();
					scaleY = particle.size / refHeight * getScale();
				}
				
				addParticle(spriteIndex, drawPosition.x, drawPosition.y, frame, particle.color.r, particle.color.g, particle.color.b, 
						particle.color.a, scaleX, scaleY, particle.rotation, false, false);

			} else {
				// Setting timeLeft to exactly 0 frees the pool slot for emit to find again.
				particle.timeLeft = 0;
				activeParticles.removeIndex(index);
				--particleCount;
			}
			
			--index;
		}
		
		if (particleCount == 0 && finished) {
			reset();
		}
	}

	/**
	 * Reactivates the emitter and frees the first particleCount pool slots; this reuses the index
	 * field as its loop counter.
	 */
	public void start() {
		active = true;
		elapsed = 0;
		
		for (index = 0; index < particleCount; index++) {
			particles[index].timeLeft = 0;
		}
	}

	/**
	 * The pool counts as full at particleLimit or at exactly maxParticles, whichever comes first.
	 */
	public boolean isFull() {
		return particleCount >= particleLimit || particleCount == maxParticles;
	}
	
	/**
	 * Scratch objects shared by every call to initParticle and update; they hold nothing between
	 * calls.
	 */
	Color tmpStartColor = new Color();
	Color tmpEndColor = new Color();
	CCPoint direction = new CCPoint();
	CCPoint drawPosition = new CCPoint();
	CCPoint velocity = new CCPoint();
	CCPoint radialDir = new CCPoint();
	CCPoint tangentialDir = new CCPoint();
	CCPoint offset = new CCPoint();
	
	private int particleLimit;
	/**
	 * The live particles, which are the same objects as the slots in the particles pool.
	 */
	private Array activeParticles = new Array();
	
	private CCSpriteData[] spriteData = null;
	private SParticle[] particles = null;
	
	private float elapsed = 0;
	private float emitTimer = 0;
	
	/**
	 * Loop cursor shared by update and start.
	 */
	private int index = 0;
	/**
	 * Number of spriteData entries filled in the last update; render draws only that many.
	 */
	private int count = 0;
	
	/**
	 * The frame stamped on new particles and compared against by render.
	 */
	private int frame;
	private float scale;

	/**
	 * Mutable state for one pooled particle; a timeLeft of 0 means the slot is free.
	 */
	public static class SParticle {
		/**
		 * Holds the particle's current offset from its anchor, not a speed: update draws from it
		 * directly.
		 */
		CCPoint velocity;
		CCPoint startOffset;
		
		Color color;
		Color colorDelta;
		
		float size;
		float sizeDelta;
		
		float rotation;
		float rotationDelta;
		
		float timeLeft;
		
		int frame;
		
		ModeA gravityData;
		ModeB radialData;

		/**
		 * Gravity-mode state: the real velocity and the accelerations along and across the radial
		 * direction.
		 */
		public static class ModeA {
			public CCPoint velocity;
			public float radialAccel;
			public float tangentialAccel;
		}

		/**
		 * Radial-mode state: the orbit angle and radius, with their per-second rates of change.
		 */
		public static class ModeB {
			public float angle;
			public float radiusDelta;
			public float angularVelocity;
			public float radius;
		}
	}
}
