// Stand-in for MPAndroidChart's bar data set: that chart library is not served to this build, so a
// plain stand-in with only the members the app uses takes its place.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final String label;
    private List<BarEntry> values;
    private List<Integer> colors = new ArrayList<>();

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** Grey when no colour was given. */
    @Override
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
