// Stand-in for MPAndroidChart's chart description: that chart library is not served to this build,
// so a plain stand-in takes its place. It keeps its switch; the stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
