// Stand-in for MPAndroidChart's bar entry: that chart library is not served to this build, so a
// plain stand-in takes its place.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
