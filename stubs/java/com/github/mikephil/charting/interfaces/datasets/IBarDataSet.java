// Stand-in for MPAndroidChart's bar data set interface: that chart library is not served to this
// build, so a plain stand-in takes its place. It has what the stand-in BarChart draws from.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of the bar at index; the colours repeat when there are fewer than bars. */
    int getColor(int index);
}
