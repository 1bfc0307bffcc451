/*
 * Formats chart x-axis values into short day-month labels. Each value is read as an hour offset
 * within a 48-hour window that ends at the current time, and the label form follows the user's
 * language setting.
 */
package hk.calvonor.hedleyindex.details;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateAxisValueFormatter implements IAxisValueFormatter {

    private static final int HOUR_IN_MILLISEC = 3600000;
    /**
     * Read once when the formatter is built, so a later language change affects only formatters
     * created afterwards.
     */
    private LanguageSettings languageSettings;

    public DateAxisValueFormatter(Context context) {

        languageSettings = SettingsManager.getInstance().getUserLanguageSettings(context);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The current time is sampled on every call, so each redraw measures the window from that
        // moment.
        long currentTimeMillisec = new Date().getTime();
        // x = 0 lies 48 hours before now, one step per hour
        float windowMillis = 48f * HOUR_IN_MILLISEC;
        // Example: value 36 gives now minus (48 − 36) hours, which is twelve hours ago; value 48
        // gives now itself.
        long dateTimeMillisec = (long) (currentTimeMillisec - (windowMillis - value * HOUR_IN_MILLISEC));
        if (languageSettings == LanguageSettings.Eng) {
            // Braces are not pattern letters, so they pass through as literals around the numeric
            // month, giving for example "5 {03}", which the chain below rewrites to "5 MAR".
            SimpleDateFormat sdf = new SimpleDateFormat("d {MM}", Locale.getDefault());
            String date = sdf.format(new Date(dateTimeMillisec));
            // Only one of the twelve tokens can occur, so the first match ends the chain; a token
            // that matches none is left as it is.
            if (date.contains("{01}")) {
                date = date.replace("{01}", "JAN");
            } else if (date.contains("{02}")) {
                date = date.replace("{02}", "FEB");
            } else if (date.contains("{03}")) {
                date = date.replace("{03}", "MAR");
            } else if (date.contains("{04}")) {
                date = date.replace("{04}", "APR");
            } else if (date.contains("{05}")) {
                date = date.replace("{05}", "MAY");
            } else if (date.contains("{06}")) {
                date = date.replace("{06}", "JUN");
            } else if (date.contains("{07}")) {
                date = date.replace("{07}", "JUL");
            } else if (date.contains("{08}")) {
                date = date.replace("{08}", "AUG");
            } else if (date.contains("{09}")) {
                date = date.replace("{09}", "SEP");
            } else if (date.contains("{10}")) {
                date = date.replace("{10}", "OCT");
            } else if (date.contains("{11}")) {
                date = date.replace("{11}", "NOV");
            } else if (date.contains("{12}")) {
                date = date.replace("{12}", "DEC");
            }
            return date;
        } else {
            // Every setting other than Eng uses the month-day pattern with 月 and 日, for example
            // "3月5日".
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.getDefault());
            return sdf.format(new Date(dateTimeMillisec));
        }
    }
}
