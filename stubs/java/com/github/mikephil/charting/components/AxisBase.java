// Stand-in for MPAndroidChart's axis base: that chart library is not served to this build, so a
// plain stand-in with only the members the app uses takes its place. It keeps what it is given;
// the stand-in BarChart draws from it. Grid lines are never drawn, so their switch is ignored.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private boolean drawLabels = true;
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private float axisMinimum;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The stand-in always spreads the labels evenly over the axis range, forced or not. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** The label for value: the formatter's text, or the plain number without one. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }
}
