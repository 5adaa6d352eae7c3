/*
 * One recorded touch sample: screen position and time stamp.
 */
package com.game.SkaterBoy.Menu;

class TouchPoint {
    int posX;
    int posY;
    float time;
}
