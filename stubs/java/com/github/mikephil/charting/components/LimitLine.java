// Stand-in for MPAndroidChart's limit line: that chart library is not served to this build, so a
// plain stand-in with only the members the app uses takes its place. The stand-in chart draws it
// as a horizontal line across the bars.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;
    private int lineColor = Color.RED;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_BOTTOM;
    private DashPathEffect dashPathEffect;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Null for a solid line. */
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
