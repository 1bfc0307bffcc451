/*
 * Chooses a localized time-of-day label (morning, afternoon or evening) from the current clock
 * time in the fixed GMT+08:00 zone. The hour and minute are formatted separately, parsed back to
 * integers, and then range checks pick the string resource.
 */
package hk.calvonor.hedleyindex.utils;

import android.content.Context;

import hk.calvonor.hedleyindex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    private static SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    private static SimpleDateFormat minFormat = new SimpleDateFormat("mm");

    public static final String getCurrentTimeText(Context context) {
        Date currentDt = new Date();
        // The formatters are static and shared, so their zone is set before every read.
        hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        int hour = Integer.parseInt(hourFormat.format(currentDt));
        minFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        int min = Integer.parseInt(minFormat.format(currentDt));
        // Morning runs to 12:00, afternoon to 17:59, evening from 18:00.
        if (hour >= 0 && hour <= 12) {
            // Exactly 12:00 still counts as morning, while 12:30 gives hour 12 and min 30, so it
            // returns afternoon.
            return hour == 12 && min != 0 ? context.getString(R.string.txt_afternoon) : context.getString(R.string.txt_morning);
        } else if (hour < 13 || hour > 17) {
            return context.getString(R.string.txt_evening);
        } else {
            return context.getString(R.string.txt_afternoon);
        }
    }
}
