package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.utils.CCPoint;

public class CCParticleBase$SParticle {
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
	
	CCParticleBase$SParticle$ModeA gravityData;
	CCParticleBase$SParticle$ModeB radialData;
}
