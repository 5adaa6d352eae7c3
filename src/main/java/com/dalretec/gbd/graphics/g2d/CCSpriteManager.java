/*
 * Loads a binary sprite resource into memory, reads texture groups from it into a static sprites
 * array shared by all instances, and queues and draws sprite instances by layer. load reads the
 * whole file into fileBytes, and parseHeader sets dataOffset, where a table of 4-byte group
 * records begins, and hands the bytes to the application's resource mode; release drops the bytes
 * and turns that mode off. loadTextures must run after load and after allocate, since it writes
 * frame data into sprites at the index stored in each frame. Each frame, callers empty the queue
 * with reset, add instances with the add methods, then call draw once per layer, and drawIndex
 * counts the instances drawn across those calls.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CCSpriteManager{
	/**
	 * Created only by the first allocate call; later calls keep the existing array even when they
	 * ask for a larger size.
	 */
	public static CCSprite sprites[] = null;
	/**
	 * Queue of pending draws: the first count entries are in use, and count never passes capacity.
	 */
	private CCSpriteData spriteData[] = null;
	private SpriteHeader header = new SpriteHeader(this);
	private SpriteEntry spriteEntry = new SpriteEntry(this);
	private FrameData frameData = new FrameData(this);
	/**
	 * Byte position of the group table, set by parseHeader and read by loadTextures.
	 */
	private int dataOffset = 0;
	private CCTextureCache textureCache = null;
	private byte[] fileBytes = null;
	private long fileLength = 0;
	public int capacity = 0;
	private boolean loaded = false;
	private int resourceId;
	public int count = 0;
	/**
	 * Number of queued entries drawn since the last reset, summed over all layers; draw stops
	 * early once it reaches count.
	 */
	public int drawIndex = 0;

	// Reads a little-endian unsigned value of the given byte length.
	private final int readInt(byte[] data, int offset, int length) {
		int value = 0;

		for (int index = 0; index < length; ++index) {
			// Each byte is masked to 0..255 so it is not sign-extended, then shifted 8 bits per
			// position: bytes 0x34, 0x12 at length 2 give 0x34 + 0x1200 = 0x1234.
			value += (data[offset + index] & 255) << (index << 3);
		}

		return value;
	}
	/**
	 * Copies length bytes from source, starting at offset, into the start of target, so target
	 * must hold at least length bytes.
	 */
	private final void copyBytes(byte[] source, byte[] target, int offset, int length) {
		for (int index = 0; index < length; ++index) {
			target[index] = source[index + offset];
		}
	}

	/**
	 * Reads the file only if no bytes are loaded yet, so a second load keeps the first file's
	 * bytes until unloadFile runs. On an I/O error the length and buffer are cleared, and
	 * loadTextures then skips its work because it checks fileLength.
	 */
	private void loadFile(String path) {
		if (this.fileBytes == null) {
			FileHandle handle = Gbd.files.getHandle(path);
			this.fileLength = handle.length();
			// The length is cast to int, so the whole file is held in a single array.
			this.fileBytes = new byte[(int) this.fileLength];
			
			try (InputStream fis = handle.read()) {
				new DataInputStream(fis).readFully(fileBytes);
			} catch (IOException e) {
				e.printStackTrace();
				this.fileLength = 0;
				this.fileBytes = null;
			}

		}
	}

	private void unloadFile() {
		if (this.fileBytes != null) {
			this.fileBytes = null;
		}

		this.fileLength = 0;
	}

	private final void ensureTextureCache() {
		if (this.textureCache == null) {
			this.textureCache = Gbd.textureCache;
		}

	}

	/**
	 * Chooses dataOffset from the form of the header and passes the buffer to the application
	 * together with a header length. With the magic bytes, a stored length of 200 gives dataOffset
	 * 7 + 200 = 207, and any length under 128 gives 135; without them dataOffset is 27 and the
	 * length passed is 20.
	 */
	private void parseHeader() {
		// Files starting with "DEX" carry their header length after the magic bytes.
		if (this.fileBytes != null && fileBytes[0] == 68 && fileBytes[1] == 69 && fileBytes[2] == 88) {
			int headerLength = readInt(this.fileBytes, 3, 4);
			if(headerLength < 128){
				this.dataOffset = 135;
			}else{
				this.dataOffset = 7 + headerLength;
			}
			
			CCAndroidApplication app = Gbd.app;
			app.setResourceMode(true);
			app.setResourceData(this.fileBytes, headerLength);
		} else {
			this.dataOffset = 27;
			CCAndroidApplication app = Gbd.app;
			app.setResourceMode(true);
			app.setResourceData(this.fileBytes, 20);
		}

	}

	/**
	 * Empties the queue for a new frame; entries are reused in place, and the add methods
	 * overwrite each field that draw mode 0 reads.
	 */
	public final void reset() {
		this.count = 0;
		this.drawIndex = 0;
	}

	/**
	 * Sets the queue capacity and builds new queue entries on every call, which drops any queued
	 * draws.
	 */
	public void allocate(int size) {
		this.capacity = size;
		if(sprites == null){
			sprites = new CCSprite[size];
			for (int index = 0; index < size; ++index) {
				sprites[index] = new CCSprite();
			}
		}
		
		this.spriteData = new CCSpriteData[size];
		
		for (int index = 0; index < size; ++index) {
			this.spriteData[index] = new CCSpriteData();
		}

	}

	/**
	 * Queues an instance with no tint, scale, rotation or flip, with the canvas offset added to
	 * its position; a negative index or a full queue drops the call without notice.
	 */
	public void addSprite(int spriteIndex, float x, float y, int layer) {
		if (spriteIndex >= 0 && this.count < this.capacity) {
			this.spriteData[this.count].spriteIndex = spriteIndex;
			this.spriteData[this.count].posX = CCCanvas.offsetX + x;
			this.spriteData[this.count].posY = CCCanvas.offsetY + y;
			this.spriteData[this.count].layer = layer;
			this.spriteData[this.count].alpha = 1.0f;
			this.spriteData[this.count].red = 1.0f;
			this.spriteData[this.count].green = 1.0f;
			this.spriteData[this.count].blue = 1.0f;
			this.spriteData[this.count].rotation = 0.0f;
			this.spriteData[this.count].flipX = false;
			this.spriteData[this.count].flipY = false;
			this.spriteData[this.count].scaleX = 1.0f;
			this.spriteData[this.count].scaleY = 1.0f;
			this.spriteData[this.count].drawMode = 0;
			this.spriteData[this.count].customOrigin = false;

			++this.count;
		}

	}

	/**
	 * Like addSprite, but takes tint, scale and flips; rotation is stored as 360 minus the given
	 * angle, so 90 becomes 270 and the turning direction is reversed.
	 */
	public void addSpriteTransformed(int spriteIndex, float x, float y, int layer,
			float red, float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		if (spriteIndex >= 0 && this.count < this.capacity) {
			this.spriteData[this.count].spriteIndex = spriteIndex;
			this.spriteData[this.count].posX = CCCanvas.offsetX + x;
			this.spriteData[this.count].posY = CCCanvas.offsetY + y;
			this.spriteData[this.count].layer = layer;
			this.spriteData[this.count].alpha = alpha;
			this.spriteData[this.count].red = red;
			this.spriteData[this.count].green = green;
			this.spriteData[this.count].blue = blue;
			this.spriteData[this.count].rotation = 360.0f - rotation;
			this.spriteData[this.count].flipX = flipX;
			this.spriteData[this.count].flipY = flipY;
			this.spriteData[this.count].scaleX = scaleX;
			this.spriteData[this.count].scaleY = scaleY;
			this.spriteData[this.count].drawMode = 0;
			this.spriteData[this.count].customOrigin = false;

			++this.count;
		}

	}

	/**
	 * Same as addSpriteTransformed, except that originX and originY replace the sprite's own pivot
	 * when the entry is drawn.
	 */
	public void addSpriteWithOffset(int spriteIndex, float x, float y, int layer,
			int originX, int originY, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		if (spriteIndex >= 0 && this.count < this.capacity) {
			this.spriteData[this.count].spriteIndex = spriteIndex;
			this.spriteData[this.count].posX = CCCanvas.offsetX + x;
			this.spriteData[this.count].posY = CCCanvas.offsetY + y;
			this.spriteData[this.count].layer = layer;
			this.spriteData[this.count].alpha = alpha;
			this.spriteData[this.count].red = red;
			this.spriteData[this.count].green = green;
			this.spriteData[this.count].blue = blue;
			this.spriteData[this.count].rotation = 360.0f - rotation;
			this.spriteData[this.count].flipX = flipX;
			this.spriteData[this.count].flipY = flipY;
			this.spriteData[this.count].scaleX = scaleX;
			this.spriteData[this.count].scaleY = scaleY;
			this.spriteData[this.count].drawMode = 0;
			this.spriteData[this.count].customOrigin = true;
			this.spriteData[this.count].x = originX;
			this.spriteData[this.count].y = originY;

			++this.count;
		}

	}

	/**
	 * Draws the queued entries whose layer matches, in queue order, and turns the top-down y into
	 * the batch's bottom-up y by subtracting it from the screen height. Returns at once if every
	 * entry has been drawn since the last reset.
	 */
	public final void draw(CCSpriteBatch batch, int layer) {
		if (this.drawIndex < this.count) {
			int screenHeight = Gbd.graphics.getHeight();

			for (int index = 0; index < this.count; ++index) {
				if (this.spriteData[index].layer == layer) {
					if (batch != null) {
						batch.setColor(this.spriteData[index].red, this.spriteData[index].green, this.spriteData[index].blue, this.spriteData[index].alpha);
						int spriteIndex = this.spriteData[index].spriteIndex;
						// A horizontal flip mirrors the pivot across the width: a 32-wide sprite
						// with pivot 10 uses 22.
						float pivotX;
						if (!this.spriteData[index].flipX) {
							if (!this.spriteData[index].customOrigin) {
								pivotX = sprites[spriteIndex].getPivotX();
							} else {
								pivotX = this.spriteData[index].x;
							}
						} else if (!this.spriteData[index].customOrigin) {
							pivotX = sprites[spriteIndex].getWidth()- sprites[spriteIndex].getPivotX();
						} else {
							pivotX = sprites[spriteIndex].getWidth() - this.spriteData[index].x;
						}

						float pivotY;
						if (!this.spriteData[index].flipY) {
							if (!this.spriteData[index].customOrigin) {
								pivotY = sprites[spriteIndex].getPivotY();
							} else {
								pivotY = this.spriteData[index].y;
							}
						} else if (!this.spriteData[index].customOrigin) {
							pivotY = sprites[spriteIndex].getHeight() - sprites[spriteIndex].getPivotY();
						} else {
							pivotY = sprites[spriteIndex].getHeight() - this.spriteData[index].y;
						}

						float width = sprites[spriteIndex].getWidth();
						float height = sprites[spriteIndex].getHeight();
						float rotation = this.spriteData[index].rotation;
						// Mode 0 draws the sprite's own region; modes 1 and 2 read
						// source-rectangle fields that the add methods here never set, and every
						// add method stores mode 0.
						switch(this.spriteData[index].drawMode) {
						case 0:
							// With posY 100, pivotY 10, height 32 and a 480-pixel screen, the
							// bottom edge lands at 480 - (100 - 10 + 32) = 358.
							batch.draw(sprites[spriteIndex].texture, this.spriteData[index].posX - pivotX, screenHeight- (this.spriteData[index].posY- pivotY + height), pivotX, height- pivotY, width, sprites[spriteIndex].getHeight(), this.spriteData[index].scaleX, this.spriteData[index].scaleY, rotation, (int)sprites[spriteIndex].getRegionX(), (int)sprites[spriteIndex].getRegionY(), (int)width, (int)height, this.spriteData[index].flipX, this.spriteData[index].flipY);
							break;
						case 1:
							batch.draw(sprites[spriteIndex].texture, this.spriteData[index].posX - pivotX, screenHeight-(this.spriteData[index].posY - pivotY + height), pivotX, height- pivotY, this.spriteData[index].srcWidth, this.spriteData[index].srcHeight, this.spriteData[index].scaleX, this.spriteData[index].scaleY, rotation, (int)this.spriteData[index].srcX, (int) this.spriteData[index].srcY, (int)this.spriteData[index].srcWidth, (int)this.spriteData[index].srcHeight, this.spriteData[index].flipX, this.spriteData[index].flipY);
							break;
						case 2:
							batch.drawSprite(sprites[spriteIndex], this.spriteData[index].posX - pivotX, screenHeight - (this.spriteData[index].posY - pivotY + height), pivotX, height- pivotY, width, height, this.spriteData[index].srcX, this.spriteData[index].srcY, this.spriteData[index].srcWidth, this.spriteData[index].srcHeight, this.spriteData[index].u1, this.spriteData[index].v1, this.spriteData[index].u2, this.spriteData[index].v2, this.spriteData[index].scaleX, this.spriteData[index].scaleY, rotation, this.spriteData[index].flipX, this.spriteData[index].flipY);
						}
					}

					// The count rises even when batch is null, so the entry is still treated as
					// drawn.
					++this.drawIndex;
					// Once every queued entry has been drawn on some layer, the scan stops, and
					// later calls for other layers do nothing until reset.
					if (this.drawIndex >= this.count) {
						return;
					}
				}
			}
		}

	}

	/**
	 * Order matters: parseHeader reads the fileBytes that loadFile fills.
	 */
	public void load(String path) {
		this.loadFile(path);
		this.parseHeader();
	}

	public void release() {
		this.unloadFile();
		CCAndroidApplication app = Gbd.app;
		app.setResourceMode(false);
	}

	/**
	 * Builds the textures and sprite frames for one group, and skips the group while the cache
	 * holds its key. The group record at dataOffset + group * 4 gives a 2-byte entry count and a
	 * 2-byte entry-table offset, so group 3 with dataOffset 27 reads bytes 39 through 42.
	 */
	public void loadTextures(int group) {
		this.ensureTextureCache();
		// Does nothing when no file is loaded or the read failed.
		if (this.fileLength != 0) {
			TextureCacheData cacheKey = new TextureCacheData(0, group);
			
			if (!this.textureCache.contains(cacheKey)) {
				this.header.entryCount = this.readInt(this.fileBytes, this.dataOffset + group * 4 + 0, 2);
				this.header.entryOffset = this.readInt(this.fileBytes, this.dataOffset + group * 4 + 2, 2);

				int entryIndex;
				for (entryIndex = 0; entryIndex < this.header.entryCount; ++entryIndex) {
					// Each entry is 72 bytes: frame count, frame offset and a 64-byte texture name.
					int offset = this.header.entryOffset + entryIndex * 72;
					this.spriteEntry.frameCount = this.readInt(this.fileBytes, offset + 0, 4);
					this.spriteEntry.frameOffset = this.readInt(this.fileBytes, offset + 4, 4);
					this.copyBytes(this.fileBytes, this.spriteEntry.name, offset + 8, 64);

					// The 64-byte name is decoded with the platform charset, and trim also strips
					// trailing zero bytes because it removes every character up to the space code.
					String name = new String(this.spriteEntry.name);
					CCTexture texture = new CCTexture(Gbd.files.getHandle(CCCanvas.getSpriteFullName(name.trim())));
					this.textureCache.put(cacheKey, texture);

					for (int frameIndex = 0; frameIndex < this.spriteEntry.frameCount; ++frameIndex) {
						// Each frame is 26 bytes of 16-bit values.
						offset = this.spriteEntry.frameOffset + frameIndex * 26;
						this.frameData.spriteIndex = this.readInt(this.fileBytes, offset + 0, 2);
						this.frameData.regionX = this.readInt(this.fileBytes, offset + 2, 2);
						this.frameData.regionY = this.readInt(this.fileBytes, offset + 4, 2);
						this.frameData.regionWidth = this.readInt(this.fileBytes, offset + 6, 2);
						this.frameData.regionHeight = this.readInt(this.fileBytes, offset + 8, 2);
						this.frameData.originX = this.readInt(this.fileBytes, offset + 10, 2);
						this.frameData.originY = this.readInt(this.fileBytes, offset + 12, 2);
						this.frameData.left = this.readInt(this.fileBytes, offset + 14, 2);
						this.frameData.right = this.readInt(this.fileBytes, offset + 16, 2);
						this.frameData.top = this.readInt(this.fileBytes, offset + 18, 2);
						this.frameData.bottom = this.readInt(this.fileBytes, offset + 20, 2);
						this.frameData.offsetX = this.readInt(this.fileBytes, offset + 22, 2);
						this.frameData.offsetY = this.readInt(this.fileBytes, offset + 24, 2);
						// Sign-extend the signed 16-bit values.
						if ((this.frameData.originX & 0x8000) != 0) {
							// Sets the upper 16 bits, so 0xFFF6 becomes -10 while 0x000A stays 10.
							this.frameData.originX |= -65536;
						}

						if ((this.frameData.originY & 0x8000) != 0) {
							this.frameData.originY |= -65536;
						}

						if ((this.frameData.left & 0x8000) != 0) {
							this.frameData.left |= -65536;
						}

						if ((this.frameData.right & 0x8000) != 0) {
							this.frameData.right |= -65536;
						}

						if ((this.frameData.top & 0x8000) != 0) {
							this.frameData.top |= -65536;
						}

						if ((this.frameData.bottom & 0x8000) != 0) {
							this.frameData.bottom |= -65536;
						}

						if ((this.frameData.offsetX & 0x8000) != 0) {
							this.frameData.offsetX |= -65536;
						}

						if ((this.frameData.offsetY & 0x8000) != 0) {
							this.frameData.offsetY |= -65536;
						}

						// Frames index the shared sprites array directly, so the array must
						// already hold that index or this throws ArrayIndexOutOfBoundsException.
						sprites[this.frameData.spriteIndex].setTexture(texture);
						sprites[this.frameData.spriteIndex].setCacheId(group);
						sprites[this.frameData.spriteIndex].setOrigin(this.frameData.originX, this.frameData.originY);
						sprites[this.frameData.spriteIndex].setRegion(this.frameData.regionX, this.frameData.regionY, this.frameData.regionWidth, this.frameData.regionHeight);
						sprites[this.frameData.spriteIndex].setFrame(this.frameData.regionX, this.frameData.regionY, this.frameData.regionWidth, this.frameData.regionHeight);
						sprites[this.frameData.spriteIndex].setBounds(this.frameData.left, this.frameData.right, this.frameData.top, this.frameData.bottom, this.frameData.offsetX, this.frameData.offsetY);
					}
				}
			}

		}
	}

	public final int getFrameWidth(int index) {
		// A negative index returns 0 instead of throwing, but an index at or past the array length
		// still throws.
		return index < 0 ? 0 : sprites[index].getFrameWidth();
	}

	public final int getFrameHeight(int index) {
		return index < 0 ? 0 : sprites[index].getFrameHeight();
	}

	public final int getOriginX(int index) {
		return index < 0 ? 0 : sprites[index].getOriginX();
	}

	public final int getOriginY(int index) {
		return index < 0 ? 0 : sprites[index].getOriginY();
	}

	public final int getOffsetX(int index) {
		return index < 0 ? 0 : sprites[index].getOffsetX();
	}

	public final int getOffsetY(int index) {
		return index < 0 ? 0 : sprites[index].getOffsetY();
	}

	public final CCSprite getSprite(int index) {
		// Returns null for a negative index, in the same way the getters above return 0.
		return index < 0 ? null : sprites[index];
	}

}
