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
        // The formatter is static and shared, so its zone is set before every hour read.
        hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        // HH gives 0 to 23, so 2 pm parses as 14.
        int hour = Integer.parseInt(hourFormat.format(currentDt));
        int min = Integer.parseInt(minFormat.format(currentDt));
        if (hour >= 0 && hour <= 12) {
            return min != 0 ? context.getString(R.string.txt_afternoon) : context.getString(R.string.txt_morning);
        } else if (hour < 13 || hour > 17) {
            return context.getString(R.string.txt_evening);
        } else {
            return min != 0 ? context.getString(R.string.txt_evening) : context.getString(R.string.txt_afternoon);
        }
    }
}
