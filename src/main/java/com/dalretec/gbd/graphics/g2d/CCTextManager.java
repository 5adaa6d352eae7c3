/*
 * Holds a fixed set of image slots, each a sprite paired with a TextData record of position, tint
 * and visibility, and keeps their textures in the shared texture cache. allocate must run first;
 * addText and addTexture fill a slot after releasing what it held, and drawLayer or draw render
 * the visible slots through a sprite batch. Cache keys combine type 1 with index + count * group,
 * so slots in different groups get distinct keys. Positions are stored as 16.16 fixed point and
 * turned back into whole pixels at draw time.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

public class CCTextManager
{
  CCSprite sprites[] = null;
  TextData texts[] = null;
  public int count = 0;
  private CCTextureCache textureCache = null;

  private final void ensureTextureCache()
  {
    if (this.textureCache != null)
      return;
    this.textureCache = Gbd.textureCache;
  }

  public final void allocate(int size)
  {
    // count becomes the slot count, which both the cache key formula and drawLayer depend on;
    // calling again replaces every slot without removing cached textures.
    this.count = size;
    this.sprites = new CCSprite[size];
    this.texts = new TextData[size];
    for (int i = 0; ; i++)
    {
      if (i >= size)
      {
    	break;
      }
      this.sprites[i] = new CCSprite();
      this.texts[i] = new TextData(this);
    }
  }

  public final void setTint(int index, float red, float green, float blue, float alpha)
  {
    this.texts[index].red = red;
    this.texts[index].green = green;
    this.texts[index].blue = blue;
    this.texts[index].alpha = alpha;
  }

  /**
   * Does nothing for a slot whose spriteIndex is -1; otherwise removes the texture cached under
   * the group stored in the slot, resets the record and hides it.
   */
  public final void release(int index, int group)
  {
    ensureTextureCache();
    if( this.texts[index].spriteIndex == -1){
    	return;
    }
    
    // With count 8, slot 3 in group 2 uses key 3 + 8 * 2 = 19.
    TextureCacheData cacheKey = new TextureCacheData(1, index + count * this.texts[index].group);
    this.textureCache.remove(cacheKey);
    this.texts[index].reset();
    this.sprites[index].setCacheId(-1);
    this.texts[index].visible = false;
  }

  /**
   * Fills slot 0 with a blank RGBA texture of the given size, with origin and bounds centered and
   * the stored position at the texture's center.
   */
  public final void addTexture(int width, int height, int layer, int group)
  {
    release(0, group);
    CCTexture texture = new CCTexture(width, height, CCPicture.Format.RGBA8888);
    TextureCacheData cacheKey = new TextureCacheData(1, 0 + count * group);
    // An existing entry under this key is kept, and the new texture is then not cached.
    if (!this.textureCache.contains(cacheKey))
      this.textureCache.put(cacheKey, texture);
    int textureWidth = texture.getWidth();
    int textureHeight = texture.getHeight();
    this.sprites[0].setTexture(texture);
    this.sprites[0].setCacheId(0);
    // A 100x60 texture gets origin 50,30, with bounds of 50 on each side horizontally and 30
    // vertically.
    this.sprites[0].setOrigin((int)(0.5F * textureWidth), (int)(0.5F * textureHeight));
    this.sprites[0].setRegion(0.0F, 0.0F, textureWidth, textureHeight);
    this.sprites[0].setFrame(0, 0, textureWidth, textureHeight);
    this.sprites[0].setBounds(textureWidth / 2, textureWidth / 2, textureHeight / 2, textureHeight / 2, 0, 0);
    this.texts[0].reset();
    this.texts[0].visible = true;
    this.texts[0].spriteIndex = 0;
    this.texts[0].group = group;
    // Positions are stored as 16.16 fixed point.
    this.texts[0].fixedX = ((int)(0.5F * textureWidth) << 16);
    this.texts[0].fixedY = ((int)(0.5F * textureHeight) << 16);
    this.texts[0].width = textureWidth;
    this.texts[0].height = textureHeight;
    this.texts[0].layer = layer;
  }

  public final void setVisible(int index, boolean visible)
  {
    this.texts[index].visible = visible;
  }

  /**
   * Draws only slot 0, ignores layers, and leaves out the view offset that drawLayer adds.
   */
  public final void draw(CCSpriteBatch batch)
  {
    if (!this.texts[0].visible)
      return;
    int spriteIndex = this.texts[0].spriteIndex;
    float width = this.sprites[spriteIndex].getWidth();
    float height = this.sprites[spriteIndex].getHeight();
    batch.setColor(this.texts[0].red, this.texts[0].green, this.texts[0].blue, this.texts[0].alpha);
    float pivotX = this.sprites[spriteIndex].getPivotX();
    float pivotY = this.sprites[spriteIndex].getPivotY();
    batch.draw(this.sprites[spriteIndex].getTexture(), (this.texts[0].fixedX >> 16) - pivotX, Gbd.graphics.getHeight() - ((this.texts[0].fixedY >> 16) + this.sprites[spriteIndex].getHeight() - pivotY), pivotX, pivotY, width, height, this.texts[0].scaleX, this.texts[0].scaleY, this.texts[0].rotation, (int)this.sprites[spriteIndex].getRegionX(), (int)this.sprites[spriteIndex].getRegionY(), (int)width, (int)height, this.texts[0].flipX, this.texts[0].flipY);
  }

  /**
   * Draws each visible slot on the given layer, shifted by the canvas view position, with y
   * flipped to bottom-up by subtracting from the screen height.
   */
  public final void drawLayer(CCSpriteBatch batch, int layer)
  {
    int viewX = CCCanvas.viewX;
    int viewY = CCCanvas.viewY;
    int screenHeight = Gbd.graphics.getHeight();
    for (int index = 0; ; index++)
    {
      if (index >= this.count)
        return;
      if ((!this.texts[index].visible) || (this.texts[index].layer != layer))
        continue;
      // Keeps only the low 16 bits of the stored index.
      int spriteIndex = 0xFFFF & this.texts[index].spriteIndex;
      float pivotX;
      float pivotY;
      if (!this.texts[index].flipX)
      {
    	if (!this.texts[index].customOrigin)
    	      pivotX = this.sprites[spriteIndex].getPivotX();
    	    else
    	      pivotX = this.texts[index].originX;
      }else{
    	if(!this.texts[index].customOrigin){
    	  pivotX = this.sprites[spriteIndex].getWidth() - this.sprites[spriteIndex].getPivotX();
    	}else{
    	  pivotX = this.sprites[spriteIndex].getWidth() - this.texts[index].originX;
    	}
      }
      
      if (!this.texts[index].flipY)
      {
    	if (!this.texts[index].customOrigin)
    	      pivotY = this.sprites[spriteIndex].getPivotY();
    	    else
    	      pivotY = this.texts[index].originY;
      }else{
        if (!this.texts[index].customOrigin)
      	  pivotY = this.sprites[spriteIndex].getHeight() - this.sprites[spriteIndex].getPivotY();
      	else
      	  pivotY = this.sprites[spriteIndex].getHeight() - this.texts[index].originY;
      }
      

      float width = this.sprites[spriteIndex].getWidth();
      float height = this.sprites[spriteIndex].getHeight();
      batch.setColor(this.texts[index].red, this.texts[index].green, this.texts[index].blue, this.texts[index].alpha);
      // Shifting right by 16 drops the fraction: 0x00328000 gives 50.
      batch.draw(this.sprites[spriteIndex].getTexture(), viewX + (this.texts[index].fixedX >> 16) - pivotX, screenHeight - (viewY + (this.texts[index].fixedY >> 16) + height - pivotY), pivotX, pivotY, width, height, this.texts[index].scaleX, this.texts[index].scaleY, this.texts[index].rotation, (int)this.sprites[spriteIndex].getRegionX(), (int)this.sprites[spriteIndex].getRegionY(), (int)width, (int)height, this.texts[index].flipX, this.texts[index].flipY);
    }
  }

  /**
   * Loads an image file into the given slot and stores x plus half the width as its center, since
   * + binds tighter than <<: with x 10 and a 100-wide image, fixedX is 60 << 16.
   */
  public final void addText(String fileName, int index, int group, int layer, int x, int y)
  {
    release(index, group);
    CCTexture texture = new CCTexture(CCCanvas.getBgFileFullName(fileName));
    TextureCacheData cacheKey = new TextureCacheData(1, index + count * group);
    if (!this.textureCache.contains(cacheKey))
      this.textureCache.put(cacheKey, texture);
    int textureWidth = texture.getWidth();
    int textureHeight = texture.getHeight();
    this.sprites[index].setTexture(texture);
    this.sprites[index].setCacheId(index);
    this.sprites[index].setOrigin((int)(0.5F * textureWidth), (int)(0.5F * textureHeight));
    this.sprites[index].setRegion(0.0F, 0.0F, textureWidth, textureHeight);
    this.sprites[index].setFrame(0, 0, textureWidth, textureHeight);
    this.sprites[index].setBounds(textureWidth / 2, textureWidth / 2, textureHeight / 2, textureHeight / 2, 0, 0);
    this.texts[index].reset();
    this.texts[index].visible = true;
    this.texts[index].spriteIndex = index;
    this.texts[index].group = group;
    this.texts[index].fixedX = (x + (int)(0.5F * textureWidth) << 16);
    this.texts[index].fixedY = (y + (int)(0.5F * textureHeight) << 16);
    this.texts[index].width = textureWidth;
    this.texts[index].height = textureHeight;
    this.texts[index].layer = layer;
  }

  public final CCTexture getTexture(int index)
  {
    // Returns null for a slot that has been released.
    if (this.texts[index].spriteIndex != -1)
      return this.sprites[index].texture;
    return null;
  }

  public final void setX(int index, int x)
  {
    // Replaces the whole fixed-point value, so any fraction is cleared and the half-size offset
    // that addText added is not applied again.
    this.texts[index].fixedX = (x << 16);
  }

  public final void setY(int index, int y)
  {
    this.texts[index].fixedY = (y << 16);
  }
}
