/*
 * Draws a 160-pixel bar with a fill marker and up to 20 tick marks, mapping the min..max range
 * onto pixel offsets. Marks are stored as raw values and converted in place by rescale, which must
 * follow setMin and setMax; setValue uses the scale that rescale computed.
 */
package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;

public final class CCProgressBar {
    int barWidth;
    int min;
    int max;
    int markCount;
    float scale;
    int[] marks = new int[20];


    CCProgressBar() {
        reset();
    }

    void reset() {
        barWidth = 0;
        min = 0;
        max = 1;
        scale = 1.0F;
        markCount = 0;

        for (int i = 0; i < 20; ++i) {
            marks[i] = 0;
        }

    }

    void setMin(int value) {
        min = value;
    }

    public void draw(int x, int y) {
        Gbd.graphics.drawImage(627, x, y, 4);
        Gbd.graphics.drawImageAt(632, x + 160.0F, y, 4);

        for (int i = 0; i < markCount; ++i) {
            Gbd.graphics.drawImage(630, x + marks[i], y, 4);
        }

        Gbd.graphics.drawImage(628, x + barWidth, y, 4);
    }

    // converts stored mark values into pixel offsets on the 160px bar
    void rescale() {
        // With min 0 and max 40, scale is 4, so a mark at 10 lands at pixel 40. Marks are
        // overwritten by their pixel offsets, so each mark should pass through here once.
        scale = 160.0F / (max - min);
        if (markCount > 20) {
            markCount = 20;
        }

        if (markCount < 0) {
            markCount = 0;
        }

        for (int i = 0; i < markCount; ++i) {
            marks[i] = (int) ((marks[i] - min) * scale);
        }

    }

    void setMax(int value) {
        max = value;
    }

    void addMark(int value) {
        // Once 20 marks are stored, a new mark overwrites the last slot instead of growing the
        // list.
        if (markCount >= 20) {
            markCount = 19;
        }

        if (markCount < 0) {
            markCount = 0;
        }

        marks[markCount] = value;
        ++markCount;
    }

    void setValue(int value) {
        // The result is clamped to 0..160, so values outside min..max pin the marker to the bar's
        // ends.
        barWidth = (int) (scale * (value - min));
        if (barWidth < 0) {
            barWidth = 0;
        }

        if (barWidth > 160) {
            barWidth = 160;
        }

    }
}
