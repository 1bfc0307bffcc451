// Stand-in for MPAndroidChart's x axis: that chart library is not served to this build, so a plain
// stand-in with only the members the app uses takes its place. The stand-in chart draws its labels
// below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Keeps the first and last labels inside the chart's width. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }
}
