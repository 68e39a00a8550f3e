/*
 * A value fixed at construction. The HSV triple is turned into an opaque ARGB int once, so
 * getColor does no work during drawing or touching.
 */
package com.zalsadex.curvetext;

import android.graphics.Color;

/**
 * One circle of the colour wheel: its centre, its radius and the colour it shows.
 */
public class ColorCircle {
    private final float x, y, size;
    private final int color;

    public ColorCircle(float x, float y, float size, float[] hsv) {
        this.x = x;
        this.y = y;
        this.size = size;
        color = Color.HSVToColor(hsv);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    // Squared distance from the centre to a point, for hit testing.
    public float sqDist(float px, float py) {
        // The square root is skipped; this does not change which circle compares as nearest.
        return (x - px) * (x - px) + (y - py) * (y - py);
    }
}
