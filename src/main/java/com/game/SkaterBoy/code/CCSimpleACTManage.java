/*
 * Pools short frame animations in a fixed number of slots, held as parallel arrays indexed by
 * slot. Free slot indices sit in a ring buffer: spawn takes from head, release appends at head
 * plus freeCount, and reset refills it with 0 up to capacity-1. update advances each used slot and
 * frees it after its last frame. draw shows each used slot either shifted by the offset or at its
 * raw position.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public class CCSimpleACTManage {
    final boolean[] used;
    final int capacity;
    int head;
    int freeCount;
    final int[][] frames;
    /**
     * Counts update calls rather than seconds, so durations are measured in frames.
     */
    final int[] elapsed;
    final int[] frameDuration;
    final int[] frameIndex;
    final int[] frameCount;
    final int[] layer;
    final int[] x;
    final int[] y;
    /**
     * A value of 1 shifts the slot by the draw offset; any other value draws at the raw position.
     */
    final int[] inWorld;
    final int[] freeList;

    public CCSimpleACTManage(int size) {
        capacity = size;
        used = new boolean[capacity];
        frames = new int[capacity][];
        elapsed = new int[capacity];
        frameDuration = new int[capacity];
        frameIndex = new int[capacity];
        frameCount = new int[capacity];
        layer = new int[capacity];
        x = new int[capacity];
        y = new int[capacity];
        inWorld = new int[capacity];
        freeList = new int[capacity];
        reset();
    }

    // takes a free slot from the ring of free indices; returns -1 when none is left
    public final int spawn(int[] frameList, int posX, int posY, int duration,
                           int startFrame, int count, int drawLayer, int useOffset) {
        if (freeCount <= 0) {
            return -1;
        } else {
            // For example, with capacity 5 and head 4, the index stored at position 4 is taken and
            // head wraps to 0.
            int slot = freeList[head];
            ++head;
            if (head >= capacity) {
                head -= capacity;
            }

            --freeCount;
            if (freeCount < 0) {
                freeCount = 0;
            }

            used[slot] = true;
            elapsed[slot] = 0;
            frameIndex[slot] = startFrame;
            frames[slot] = frameList;
            frameDuration[slot] = duration;
            frameCount[slot] = count;
            layer[slot] = drawLayer;
            x[slot] = posX;
            y[slot] = posY;
            inWorld[slot] = useOffset;
            return slot;
        }
    }

    public void reset() {
        head = 0;
        freeCount = capacity;

        for (int i = 0; i < capacity; ++i) {
            used[i] = false;
            freeList[i] = i;
        }

    }

    /**
     * The index is written just past the last free entry, wrapping once. For example, capacity 5,
     * head 3 and freeCount 2 give tail 5 and position 0.
     */
    final void release(int slot) {
        int tail = head + freeCount;
        used[slot] = false;
        int index;
        if (tail >= capacity) {
            index = tail - capacity;
        } else {
            index = tail;
        }

        freeList[index] = slot;
        ++freeCount;
    }

    public final void draw(int offsetX, int offsetY) {
        for (int i = 0; i < capacity; ++i) {
            // A negative frameIndex, from a negative startFrame, keeps the slot hidden until
            // update raises it to 0.
            if (used[i] && frameIndex[i] >= 0) {
                if (inWorld[i] == 1) {
                    Gbd.graphics.drawImage(frames[i][frameIndex[i]], x[i] + offsetX,
                            y[i] + offsetY, layer[i]);
                } else {
                    Gbd.graphics.drawImage(frames[i][frameIndex[i]], x[i], y[i],
                            layer[i]);
                }
            }
        }

    }

    public final void update() {
        for (int i = 0; i < capacity; ++i) {
            if (used[i]) {
                ++elapsed[i];
                // With a duration of 3, the frame advances on every third update.
                if (elapsed[i] >= frameDuration[i]) {
                    elapsed[i] = 0;
                    ++frameIndex[i];
                }

                // The slot is freed in the same update that passes its last frame, so draw never
                // indexes at frameCount. A startFrame at or above count frees the slot on its
                // first update.
                if (frameIndex[i] >= frameCount[i]) {
                    frameIndex[i] = 0;
                    release(i);
                }
            }
        }

    }
}
