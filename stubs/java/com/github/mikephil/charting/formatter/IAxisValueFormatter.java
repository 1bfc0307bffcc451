// Stand-in for MPAndroidChart's axis value formatter: that chart library is not served to this
// build, so a plain stand-in with only the members the app uses takes its place.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
