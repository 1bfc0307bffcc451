// Stand-in for MPAndroidChart's bar data: that chart library is not served to this build, so a
// plain stand-in with only the members the app uses takes its place. Its ranges are worked out
// when it is made and again on notifyDataChanged.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {

    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private float xMin;
    private float xMax;
    private float yMax;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    /** Works the x and y ranges out again from the entries (0 to 0 when there are none). */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMax = 0f;
        for (IBarDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMax() {
        return yMax;
    }

    /** In x units: 1 leaves no gap between bars one apart. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
