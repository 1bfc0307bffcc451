// Stand-in for MPAndroidChart's chart component base: that chart library is not served to this
// build, so a plain stand-in with only the members the app uses takes its place.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** In dp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
