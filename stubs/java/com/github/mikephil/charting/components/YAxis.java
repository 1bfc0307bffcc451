// Stand-in for MPAndroidChart's y axis: that chart library is not served to this build, so a plain
// stand-in takes its place. Everything it needs is in AxisBase.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
