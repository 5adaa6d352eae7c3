/*
 * Keeps a ring buffer of the last ten touch positions with time stamps. A new sample is dropped
 * when it lies within threshold of the newest one on both axes. addSample writes at head and grows
 * count up to capacity. oldestIndex and newestIndex derive the ends from head and count, and
 * sampleAt counts from the oldest. clear also zeroes the threshold, while reset keeps it.
 */
package com.game.SkaterBoy.Menu;

class TouchHistory {
    final TouchPoint[] samples = new TouchPoint[10];
    int threshold;
    int head;
    int count;

    TouchHistory() {
        for (int i = 0; i < this.samples.length; i++) {
            this.samples[i] = new TouchPoint();
        }
    }

    /**
     * Returns the x change from the previous newest sample, or 0 for the first or a rejected
     * sample. For example, with threshold 5, last (100,50) and new (103,60), dy 10 passes, so the
     * sample is stored and 3 is returned.
     */
    int addSample(int x, int y, float time) {
        int deltaX = 0;
        if (this.count > 0) {
            int last = newestIndex();
            int dx = x - this.samples[last].posX;
            int dy = y - this.samples[last].posY;
            if (dy < 0) {
                dy = -dy;
            }
            if (dx < 0) {
                dx = -dx;
            }
            // With threshold 0 every sample is accepted, since an absolute distance is never below
            // 0.
            if (dx < this.threshold && dy < this.threshold) {
                return 0;
            }
            deltaX = x - this.samples[last].posX;
        }
        this.samples[this.head].posX = x;
        this.samples[this.head].posY = y;
        this.samples[this.head].time = time;
        this.head++;
        if (this.head >= capacity()) {
            this.head = 0;
        }
        if (this.count < capacity()) {
            this.count++;
        }
        return deltaX;
    }

    void clear() {
        this.head = 0;
        this.count = 0;
        this.threshold = 0;
    }

    void setThreshold(int value) {
        this.threshold = value;
    }

    TouchPoint sampleAt(int index) {
        if (this.count > 0) {
            // Index 0 is the oldest sample. Once the buffer is full, slots wrap starting from
            // head.
            return this.samples[(oldestIndex() + index) % this.count];
        }
        return this.samples[0];
    }

    void reset() {
        this.head = 0;
        this.count = 0;
    }

    int capacity() {
        return 10;
    }

    int size() {
        return this.count;
    }

    int oldestIndex() {
        return this.count < capacity() ? 0 : this.head;
    }

    int newestIndex() {
        // Before the buffer fills, head equals count, so this gives count - 1. Once full, (head +
        // 9) % 10 is the slot written last.
        return this.count > 0 ? (this.head + this.count - 1) % this.count : 0;
    }
}
