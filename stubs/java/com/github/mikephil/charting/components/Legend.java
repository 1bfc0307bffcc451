// Stand-in for MPAndroidChart's legend: that chart library is not served to this build, so a plain
// stand-in takes its place. It keeps its switch; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
