/*
 * Formats chart axis values as whole numbers with thousands grouping; for example, 12345.6 becomes
 * "12,346" and 0.4 becomes "0".
 */
package hk.calvonor.hedleyindex.details;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class NumberAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public NumberAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
