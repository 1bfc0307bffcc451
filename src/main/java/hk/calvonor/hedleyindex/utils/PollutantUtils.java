/*
 * Turns air-quality readings, given as strings or doubles, into display resources, labels,
 * averages and risk figures. Index readings, with "12+" as their top value, and the five
 * pollutants each map to one of thirteen colour bands plus an NA colour. They also map to a
 * five-step label whose edges fall on every third colour band. Fixed per-pollutant thresholds feed
 * both the exceed checks, whose results can be listed and joined into advice text, and the two
 * risk estimators, which scale each reading's excess over its threshold. Unit conversion reads the
 * unit preference from SettingsManager, the risk estimators read the current user from
 * UserManager, and every method is static with no state of its own.
 */
package hk.calvonor.hedleyindex.utils;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.UnitSettings;
import hk.calvonor.hedleyindex.user.UserManager;
import hk.calvonor.hedleyindex.user.db.HIUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PollutantUtils {

    /**
     * The comparison is strict, so a reading equal to the threshold does not count as exceeding
     * it; for example, pm25 of exactly 25 returns false. The other four checks follow the same
     * rule.
     */
    public static boolean isExceedWhoPm25(double pm25) {
        return pm25 > getPm25WHOValue();
    }

    public static boolean isExceedWhoPm10(double pm10) {
        return pm10 > getPm10WHOValue();
    }

    public static boolean isExceedWhoSo2(double so2) {
        return so2 > getSo2WHOValue();
    }

    public static boolean isExceedWhoNo2(double no2) {
        return no2 > getNo2WHOValue();
    }

    public static boolean isExceedWhoO3(double o3) {
        return o3 > getO3WHOValue();
    }

    /**
     * PM2.5 threshold. It is also the base subtracted in both risk estimators, and 25 is the top
     * of band 6 in pm25ColorCode and of the moderate label in convertPm25Title.
     */
    public static int getPm25WHOValue() {
        return 25;
    }

    /**
     * PM10 threshold. 50 is also the top of band 6 in pm10ColorCode and of the moderate label in
     * convertPm10Title.
     */
    public static int getPm10WHOValue() {
        return 50;
    }

    /**
     * SO2 threshold. 20 is also the top of band 6 in so2ColorCode and of the moderate label in
     * convertSo2Title.
     */
    public static int getSo2WHOValue() {
        return 20;
    }

    /**
     * NO2 threshold. 140 lies inside band 5 of no2ColorCode (over 133 up to 167) rather than on a
     * band edge.
     */
    public static int getNo2WHOValue() {
        return 140;
    }

    /**
     * O3 threshold. 100 is also the top of band 6 in o3ColorCode and of the moderate label in
     * convertO3Title.
     */
    public static int getO3WHOValue() {
        return 100;
    }

    /**
     * Picks the sky drawable using the same edges as convertHeiTitle: 0 to 3 low, 4 to 6 moderate,
     * 7 to 9 high, 10 to 12 very high, and "12+" or any integer above 12 serious. hei must not be
     * null, because only NumberFormatException is caught here.
     */
    public static int skyImage(String hei) {
        try {
            if (hei.equalsIgnoreCase("12+"))
                return R.drawable.sky_serious;
            // Integer parsing is used, so a decimal such as "4.5" does not parse and goes to the
            // catch.
            int heiInt = Integer.parseInt(hei);
            if (heiInt >= 0 && heiInt <= 3)
                return R.drawable.sky_low;
            else if (heiInt > 3 && heiInt <= 6)
                return R.drawable.sky_moderate;
            else if (heiInt > 6 && heiInt <= 9)
                return R.drawable.sky_high;
            else if (heiInt > 9 && heiInt <= 12)
                return R.drawable.sky_very_high;
            else
                return R.drawable.sky_serious;
        } catch (NumberFormatException e) {
            // Text that does not parse as an integer, for example "NA" or "4.5", falls back to the
            // low sky rather than to a separate NA image.
            return R.drawable.sky_low;
        }
    }

    /**
     * Maps an integer index from 1 to 12 to the colour of the same number. Catching Exception
     * covers both unparseable text and a null hei, and each of these gives the NA colour.
     */
    public static int heiColorCode(String hei) {
        try {
            // "12+" is rewritten to "13" so that it parses and takes the default colour, which is
            // shared with every other integer outside 1 to 12.
            if (hei.equalsIgnoreCase("12+"))
                hei = "13";
            int heiInt = Integer.parseInt(hei);
            switch (heiInt) {
                case 1:
                    return R.color.pollutant_index_1;
                case 2:
                    return R.color.pollutant_index_2;
                case 3:
                    return R.color.pollutant_index_3;
                case 4:
                    return R.color.pollutant_index_4;
                case 5:
                    return R.color.pollutant_index_5;
                case 6:
                    return R.color.pollutant_index_6;
                case 7:
                    return R.color.pollutant_index_7;
                case 8:
                    return R.color.pollutant_index_8;
                case 9:
                    return R.color.pollutant_index_9;
                case 10:
                    return R.color.pollutant_index_10;
                case 11:
                    return R.color.pollutant_index_11;
                case 12:
                    return R.color.pollutant_index_12;
                default:
                    return R.color.pollutant_index_13;
            }
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    /**
     * Returns the same colour as heiColorCode for every input.
     */
    public static int heiColorCodeChart(String hei) {
        try {
            if (hei.equalsIgnoreCase("12+"))
                hei = "13";
            int heiInt = Integer.parseInt(hei);
            switch (heiInt) {
                case 1:
                    return R.color.pollutant_index_1;
                case 2:
                    return R.color.pollutant_index_2;
                case 3:
                    return R.color.pollutant_index_3;
                case 4:
                    return R.color.pollutant_index_4;
                case 5:
                    return R.color.pollutant_index_5;
                case 6:
                    return R.color.pollutant_index_6;
                case 7:
                    return R.color.pollutant_index_7;
                case 8:
                    return R.color.pollutant_index_8;
                case 9:
                    return R.color.pollutant_index_9;
                case 10:
                    return R.color.pollutant_index_10;
                case 11:
                    return R.color.pollutant_index_11;
                case 12:
                    return R.color.pollutant_index_12;
                default:
                    return R.color.pollutant_index_13;
            }
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    public static String convertHeiTitle(Context context, String hei) {
        // Without a context this overload returns "" itself. Otherwise it delegates with the short
        // "NA" form for unparseable input.
        return context != null ? convertHeiTitle(context, hei, false) : "";
    }

    /**
     * Parses as a double, so "4.5" falls in the moderate band (over 3 up to 6). Unlike skyImage, a
     * null or unparseable hei is caught and becomes "NA", or the full NA string when
     * displayFullNAResult is true.
     */
    public static String convertHeiTitle(Context context, String hei, boolean displayFullNAResult) {
        if (context == null)
            return "";
        double heiDouble;
        try {
            // "12+" is checked before parsing because it would not parse as a number.
            if (hei.equalsIgnoreCase("12+"))
                return context.getString(R.string.txt_serious);
            heiDouble = Double.parseDouble(hei);
        } catch (Exception e) {
            return displayFullNAResult ? context.getString(R.string.txt_na_full) : "NA";
        }
        if (heiDouble >= 0.0 && heiDouble <= 3.0)
            return context.getString(R.string.txt_low);
        else if (heiDouble > 3.0 && heiDouble <= 6.0)
            return context.getString(R.string.txt_moderate);
        else if (heiDouble > 6.0 && heiDouble <= 9.0)
            return context.getString(R.string.txt_high);
        else if (heiDouble > 9.0 && heiDouble <= 12.0)
            return context.getString(R.string.txt_very_high);
        else
            return context.getString(R.string.txt_serious);
    }

    /**
     * Numbers the bands 0 to 4 using the same edges as convertHeiTitle; for example, 8 gives 2 and
     * 13 gives 4. A negative input gives -1, which convertHeiToFullStr turns into the NA advice.
     */
    public static int convertHeiLevel(int heiInt) {
        if (heiInt >= 0 && heiInt <= 3)
            return 0;
        else if (heiInt > 3 && heiInt <= 6)
            return 1;
        else if (heiInt > 6 && heiInt <= 9)
            return 2;
        else if (heiInt > 9 && heiInt <= 12)
            return 3;
        else if (heiInt > 12)
            return 4;
        else
            return -1;
    }

    /**
     * Advice for the level of hei (convertHeiLevel). Above level 0 with pollutants to name, it is
     * the start of a sentence with one %s for the plural "s", to be followed by the pollutant
     * names and txt_pol_hei_moderate_end; otherwise a whole sentence with no %s, NA included.
     */
    public static String convertHeiToFullStr(Context context, int hei, int pollutantCount) {
        int level = convertHeiLevel(hei);
        // The sentence-start strings apply only above level 0 and only when at least one pollutant
        // will be named. For example, hei 8 with 2 pollutants reaches level 2 and returns
        // txt_pol_hei_high.
        if (level > 0 && pollutantCount > 0) {
            switch (level) {
                case 1:
                    return context.getString(R.string.txt_pol_hei_moderate);
                case 2:
                    return context.getString(R.string.txt_pol_hei_high);
                case 3:
                    return context.getString(R.string.txt_pol_hei_very_high);
                // default handles level 4, the only other level that can reach this switch.
                default:
                    return context.getString(R.string.txt_pol_hei_serious);
            }
        }
        // Reached at level 0 whatever the count, or at any level when no pollutant is named. For
        // example, hei 8 with 0 pollutants gives txt_hei_advice_high, and hei -1 gives level -1
        // and the NA advice.
        switch (level) {
            case 0:
                return context.getString(R.string.txt_hei_advice_low);
            case 1:
                return context.getString(R.string.txt_hei_advice_moderate);
            case 2:
                return context.getString(R.string.txt_hei_advice_high);
            case 3:
                return context.getString(R.string.txt_hei_advice_very_high);
            case 4:
                return context.getString(R.string.txt_hei_advice_serious);
            default:
                return context.getString(R.string.txt_hei_advice_na);
        }
    }

    /**
     * Thirteen bands with upper edges 4, 8, 12, 16, 21, 25, 29, 33, 37, 41, 46 and 50, then index
     * 13 above 50; for example, "22.5" passes every edge up to 21 and lands on index_6. Each
     * else-if relies on the earlier tests having failed, so only the first test checks the lower
     * bound.
     */
    public static int pm25ColorCode(String pm25) {
        try {
            // The text "NaN" parses to a NaN double, which fails every comparison and reaches the
            // NA return at the end of the chain. A null or unparseable string reaches the catch
            // instead.
            double pm25Double = Double.parseDouble(pm25);
            if (pm25Double >= 0.0 && pm25Double <= 4)
                return R.color.pollutant_index_1;
            else if (pm25Double <= 8)
                return R.color.pollutant_index_2;
            else if (pm25Double <= 12)
                return R.color.pollutant_index_3;
            else if (pm25Double <= 16)
                return R.color.pollutant_index_4;
            else if (pm25Double <= 21)
                return R.color.pollutant_index_5;
            else if (pm25Double <= 25)
                return R.color.pollutant_index_6;
            else if (pm25Double <= 29)
                return R.color.pollutant_index_7;
            else if (pm25Double <= 33)
                return R.color.pollutant_index_8;
            else if (pm25Double <= 37)
                return R.color.pollutant_index_9;
            else if (pm25Double <= 41)
                return R.color.pollutant_index_10;
            else if (pm25Double <= 46)
                return R.color.pollutant_index_11;
            else if (pm25Double <= 50)
                return R.color.pollutant_index_12;
            else if (pm25Double > 50)
                return R.color.pollutant_index_13;
            else
                return R.color.pollutant_index_na;
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    /**
     * Returns the same colour as pm25ColorCode for every input.
     */
    public static int pm25ColorCodeChart(String pm25) {
        try {
            double pm25Double = Double.parseDouble(pm25);
            if (pm25Double >= 0.0 && pm25Double <= 4)
                return R.color.pollutant_index_1;
            else if (pm25Double <= 8)
                return R.color.pollutant_index_2;
            else if (pm25Double <= 12)
                return R.color.pollutant_index_3;
            else if (pm25Double <= 16)
                return R.color.pollutant_index_4;
            else if (pm25Double <= 21)
                return R.color.pollutant_index_5;
            else if (pm25Double <= 25)
                return R.color.pollutant_index_6;
            else if (pm25Double <= 29)
                return R.color.pollutant_index_7;
            else if (pm25Double <= 33)
                return R.color.pollutant_index_8;
            else if (pm25Double <= 37)
                return R.color.pollutant_index_9;
            else if (pm25Double <= 41)
                return R.color.pollutant_index_10;
            else if (pm25Double <= 46)
                return R.color.pollutant_index_11;
            else if (pm25Double <= 50)
                return R.color.pollutant_index_12;
            else if (pm25Double > 50)
                return R.color.pollutant_index_13;
            else
                return R.color.pollutant_index_na;
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    /**
     * Upper edges are 8, 17, 25, 33, 42, 50, 58, 67, 75, 83, 92 and 100, with index 13 above 100;
     * for example, "60" is over 58 and at most 67, giving index_8.
     */
    public static int pm10ColorCode(String pm10) {
        try {
            double pm10Double = Double.parseDouble(pm10);
            if (pm10Double >= 0.0 && pm10Double <= 8)
                return R.color.pollutant_index_1;
            else if (pm10Double <= 17)
                return R.color.pollutant_index_2;
            else if (pm10Double <= 25)
                return R.color.pollutant_index_3;
            else if (pm10Double <= 33)
                return R.color.pollutant_index_4;
            else if (pm10Double <= 42)
                return R.color.pollutant_index_5;
            else if (pm10Double <= 50)
                return R.color.pollutant_index_6;
            else if (pm10Double <= 58)
                return R.color.pollutant_index_7;
            else if (pm10Double <= 67)
                return R.color.pollutant_index_8;
            else if (pm10Double <= 75)
                return R.color.pollutant_index_9;
            else if (pm10Double <= 83)
                return R.color.pollutant_index_10;
            else if (pm10Double <= 92)
                return R.color.pollutant_index_11;
            else if (pm10Double <= 100)
                return R.color.pollutant_index_12;
            else if (pm10Double > 100)
                return R.color.pollutant_index_13;
            else
                return R.color.pollutant_index_na;
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    /**
     * Returns the same colour as pm10ColorCode for every input.
     */
    public static int pm10ColorCodeChart(String pm10) {
        try {
            double pm10Double = Double.parseDouble(pm10);
            if (pm10Double >= 0.0 && pm10Double <= 8)
                return R.color.pollutant_index_1;
            else if (pm10Double <= 17)
                return R.color.pollutant_index_2;
            else if (pm10Double <= 25)
                return R.color.pollutant_index_3;
            else if (pm10Double <= 33)
                return R.color.pollutant_index_4;
            else if (pm10Double <= 42)
                return R.color.pollutant_index_5;
            else if (pm10Double <= 50)
                return R.color.pollutant_index_6;
            else if (pm10Double <= 58)
                return R.color.pollutant_index_7;
            else if (pm10Double <= 67)
                return R.color.pollutant_index_8;
            else if (pm10Double <= 75)
                return R.color.pollutant_index_9;
            else if (pm10Double <= 83)
                return R.color.pollutant_index_10;
            else if (pm10Double <= 92)
                return R.color.pollutant_index_11;
            else if (pm10Double <= 100)
                return R.color.pollutant_index_12;
            else if (pm10Double > 100)
                return R.color.pollutant_index_13;
            else
                return R.color.pollutant_index_na;
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    /**
     * Upper edges are 17, 33, 55, 67, 83, 100, 117, 133, 150, 167, 183 and 200, with index 13
     * above 200; for example, "120" gives index_8.
     */
    public static int o3ColorCode(String o3) {
        try {
            double o3Double = Double.parseDouble(o3);
            if (o3Double >= 0.0 && o3Double <= 17)
                return R.color.pollutant_index_1;
            else if (o3Double <= 33)
                return R.color.pollutant_index_2;
            else if (o3Double <= 55)
                return R.color.pollutant_index_3;
            else if (o3Double <= 67)
                return R.color.pollutant_index_4;
            else if (o3Double <= 83)
                return R.color.pollutant_index_5;
            else if (o3Double <= 100)
                return R.color.pollutant_index_6;
            else if (o3Double <= 117)
                return R.color.pollutant_index_7;
            else if (o3Double <= 133)
                return R.color.pollutant_index_8;
            else if (o3Double <= 150)
                return R.color.pollutant_index_9;
            else if (o3Double <= 167)
                return R.color.pollutant_index_10;
            else if (o3Double <= 183)
                return R.color.pollutant_index_11;
            else if (o3Double <= 200)
                return R.color.pollutant_index_12;
            else if (o3Double > 200)
                return R.color.pollutant_index_13;
            else
                return R.color.pollutant_index_na;
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    /**
     * Returns the same colour as o3ColorCode for every input.
     */
    public static int o3ColorCodeChart(String o3) {
        try {
            double o3Double = Double.parseDouble(o3);
            if (o3Double >= 0.0 && o3Double <= 17)
                return R.color.pollutant_index_1;
            else if (o3Double <= 33)
                return R.color.pollutant_index_2;
            else if (o3Double <= 55)
                return R.color.pollutant_index_3;
            else if (o3Double <= 67)
                return R.color.pollutant_index_4;
            else if (o3Double <= 83)
                return R.color.pollutant_index_5;
            else if (o3Double <= 100)
                return R.color.pollutant_index_6;
            else if (o3Double <= 117)
                return R.color.pollutant_index_7;
            else if (o3Double <= 133)
                return R.color.pollutant_index_8;
            else if (o3Double <= 150)
                return R.color.pollutant_index_9;
            else if (o3Double <= 167)
                return R.color.pollutant_index_10;
            else if (o3Double <= 183)
                return R.color.pollutant_index_11;
            else if (o3Double <= 200)
                return R.color.pollutant_index_12;
            else if (o3Double > 200)
                return R.color.pollutant_index_13;
            else
                return R.color.pollutant_index_na;
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
    }

    /**
     * Only the parse sits inside the try, so the comparisons run only on a parsed value. Upper
     * edges are 33, 67, 100, 133, 167, 200, 233, 267, 300, 333, 367 and 400; for example, "210"
     * gives index_7.
     */
    public static int no2ColorCode(String no2) {
        double no2Double;
        try {
            no2Double = Double.parseDouble(no2);
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
        if (no2Double >= 0.0 && no2Double <= 33)
            return R.color.pollutant_index_1;
        else if (no2Double <= 67)
            return R.color.pollutant_index_2;
        else if (no2Double <= 100)
            return R.color.pollutant_index_3;
        else if (no2Double <= 133)
            return R.color.pollutant_index_4;
        else if (no2Double <= 167)
            return R.color.pollutant_index_5;
        else if (no2Double <= 200)
            return R.color.pollutant_index_6;
        else if (no2Double <= 233)
            return R.color.pollutant_index_7;
        else if (no2Double <= 267)
            return R.color.pollutant_index_8;
        else if (no2Double <= 300)
            return R.color.pollutant_index_9;
        else if (no2Double <= 333)
            return R.color.pollutant_index_10;
        else if (no2Double <= 367)
            return R.color.pollutant_index_11;
        else if (no2Double <= 400)
            return R.color.pollutant_index_12;
        else if (no2Double > 400)
            return R.color.pollutant_index_13;
        else
            return R.color.pollutant_index_na;
    }

    /**
     * Returns the same colour as no2ColorCode for every input.
     */
    public static int no2ColorCodeChart(String no2) {
        double no2Double;
        try {
            no2Double = Double.parseDouble(no2);
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
        if (no2Double >= 0.0 && no2Double <= 33)
            return R.color.pollutant_index_1;
        else if (no2Double <= 67)
            return R.color.pollutant_index_2;
        else if (no2Double <= 100)
            return R.color.pollutant_index_3;
        else if (no2Double <= 133)
            return R.color.pollutant_index_4;
        else if (no2Double <= 167)
            return R.color.pollutant_index_5;
        else if (no2Double <= 200)
            return R.color.pollutant_index_6;
        else if (no2Double <= 233)
            return R.color.pollutant_index_7;
        else if (no2Double <= 267)
            return R.color.pollutant_index_8;
        else if (no2Double <= 300)
            return R.color.pollutant_index_9;
        else if (no2Double <= 333)
            return R.color.pollutant_index_10;
        else if (no2Double <= 367)
            return R.color.pollutant_index_11;
        else if (no2Double <= 400)
            return R.color.pollutant_index_12;
        else if (no2Double > 400)
            return R.color.pollutant_index_13;
        else
            return R.color.pollutant_index_na;
    }

    /**
     * Upper edges are 3, 7, 10, 13, 17, 20, 23, 27, 30, 33, 37 and 40, with index 13 above 40; for
     * example, "18" gives index_6.
     */
    public static int so2ColorCode(String so2) {
        double so2Double;
        try {
            so2Double = Double.parseDouble(so2);
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
        if (so2Double >= 0.0 && so2Double <= 3)
            return R.color.pollutant_index_1;
        else if (so2Double <= 7)
            return R.color.pollutant_index_2;
        else if (so2Double <= 10)
            return R.color.pollutant_index_3;
        else if (so2Double <= 13)
            return R.color.pollutant_index_4;
        else if (so2Double <= 17)
            return R.color.pollutant_index_5;
        else if (so2Double <= 20)
            return R.color.pollutant_index_6;
        else if (so2Double <= 23)
            return R.color.pollutant_index_7;
        else if (so2Double <= 27)
            return R.color.pollutant_index_8;
        else if (so2Double <= 30)
            return R.color.pollutant_index_9;
        else if (so2Double <= 33)
            return R.color.pollutant_index_10;
        else if (so2Double <= 37)
            return R.color.pollutant_index_11;
        else if (so2Double <= 40)
            return R.color.pollutant_index_12;
        else if (so2Double > 40)
            return R.color.pollutant_index_13;
        else
            return R.color.pollutant_index_na;
    }

    /**
     * Returns the same colour as so2ColorCode for every input.
     */
    public static int so2ColorCodeChart(String so2) {
        double so2Double;
        try {
            so2Double = Double.parseDouble(so2);
        } catch (Exception e) {
            return R.color.pollutant_index_na;
        }
        if (so2Double >= 0.0 && so2Double <= 3)
            return R.color.pollutant_index_1;
        else if (so2Double <= 7)
            return R.color.pollutant_index_2;
        else if (so2Double <= 10)
            return R.color.pollutant_index_3;
        else if (so2Double <= 13)
            return R.color.pollutant_index_4;
        else if (so2Double <= 17)
            return R.color.pollutant_index_5;
        else if (so2Double <= 20)
            return R.color.pollutant_index_6;
        else if (so2Double <= 23)
            return R.color.pollutant_index_7;
        else if (so2Double <= 27)
            return R.color.pollutant_index_8;
        else if (so2Double <= 30)
            return R.color.pollutant_index_9;
        else if (so2Double <= 33)
            return R.color.pollutant_index_10;
        else if (so2Double <= 37)
            return R.color.pollutant_index_11;
        else if (so2Double <= 40)
            return R.color.pollutant_index_12;
        else if (so2Double > 40)
            return R.color.pollutant_index_13;
        else
            return R.color.pollutant_index_na;
    }

    /**
     * The label edges 12, 25, 37 and 50 are the tops of bands 3, 6, 9 and 12 in pm25ColorCode, so
     * each label covers three colours; for example, 30 gives high. context is used on every path
     * except the short "NA" one, so it must be non-null there.
     */
    public static String convertPm25Title(Context context, String pm25, boolean displayFullNAResult) {
        double pm25Double;
        try {
            pm25Double = Double.parseDouble(pm25);
        } catch (Exception e) {
            return displayFullNAResult ? context.getString(R.string.txt_na_full) : "NA";
        }
        if (pm25Double >= 0.0 && pm25Double <= 12)
            return context.getString(R.string.txt_low);
        else if (pm25Double > 12 && pm25Double <= 25)
            return context.getString(R.string.txt_moderate);
        else if (pm25Double > 25 && pm25Double <= 37)
            return context.getString(R.string.txt_high);
        else if (pm25Double > 37 && pm25Double <= 50)
            return context.getString(R.string.txt_very_high);
        else
            return context.getString(R.string.txt_serious);
    }

    /**
     * The edges 25, 50, 75 and 100 are the tops of bands 3, 6, 9 and 12 in pm10ColorCode; for
     * example, 60 gives high and 120 gives serious.
     */
    public static String convertPm10Title(Context context, String pm10, boolean displayFullNAResult) {
        double pm10Double;
        try {
            pm10Double = Double.parseDouble(pm10);
        } catch (Exception e) {
            return displayFullNAResult ? context.getString(R.string.txt_na_full) : "NA";
        }
        if (pm10Double >= 0.0 && pm10Double <= 25)
            return context.getString(R.string.txt_low);
        else if (pm10Double > 25 && pm10Double <= 50)
            return context.getString(R.string.txt_moderate);
        else if (pm10Double > 50 && pm10Double <= 75)
            return context.getString(R.string.txt_high);
        else if (pm10Double > 75 && pm10Double <= 100)
            return context.getString(R.string.txt_very_high);
        else
            return context.getString(R.string.txt_serious);

    }

    /**
     * The edges 55, 100, 150 and 200 are the tops of bands 3, 6, 9 and 12 in o3ColorCode; for
     * example, 160 gives very high.
     */
    public static String convertO3Title(Context context, String o3, boolean displayFullNAResult) {
        double o3Double;
        try {
            o3Double = Double.parseDouble(o3);
        } catch (Exception e) {
            return displayFullNAResult ? context.getString(R.string.txt_na_full) : "NA";
        }
        if (o3Double >= 0.0 && o3Double <= 55)
            return context.getString(R.string.txt_low);
        else if (o3Double > 55 && o3Double <= 100)
            return context.getString(R.string.txt_moderate);
        else if (o3Double > 100 && o3Double <= 150)
            return context.getString(R.string.txt_high);
        else if (o3Double > 150 && o3Double <= 200)
            return context.getString(R.string.txt_very_high);
        else
            return context.getString(R.string.txt_serious);
    }

    /**
     * The edges 100, 200, 300 and 400 are the tops of bands 3, 6, 9 and 12 in no2ColorCode; for
     * example, 150 gives moderate.
     */
    public static String convertNo2Title(Context context, String no2, boolean displayFullNAResult) {
        double no2Double;
        try {
            no2Double = Double.parseDouble(no2);
        } catch (Exception e) {
            return displayFullNAResult ? context.getString(R.string.txt_na_full) : "NA";
        }
        if (no2Double >= 0.0 && no2Double <= 100)
            return context.getString(R.string.txt_low);
        else if (no2Double > 100 && no2Double <= 200)
            return context.getString(R.string.txt_moderate);
        else if (no2Double > 200 && no2Double <= 300)
            return context.getString(R.string.txt_high);
        else if (no2Double > 300 && no2Double <= 400)
            return context.getString(R.string.txt_very_high);
        else
            return context.getString(R.string.txt_serious);
    }

    /**
     * The edges 10, 20, 30 and 40 are the tops of bands 3, 6, 9 and 12 in so2ColorCode; for
     * example, 25 gives high.
     */
    public static String convertSo2Title(Context context, String so2, boolean displayFullNAResult) {
        double so2Double;
        try {
            so2Double = Double.parseDouble(so2);
        } catch (Exception e) {
            return displayFullNAResult ? context.getString(R.string.txt_na_full) : "NA";
        }
        if (so2Double >= 0.0 && so2Double <= 10)
            return context.getString(R.string.txt_low);
        else if (so2Double > 10 && so2Double <= 20)
            return context.getString(R.string.txt_moderate);
        else if (so2Double > 20 && so2Double <= 30)
            return context.getString(R.string.txt_high);
        else if (so2Double > 30 && so2Double <= 40)
            return context.getString(R.string.txt_very_high);
        else
            return context.getString(R.string.txt_serious);
    }

    /**
     * Only parses the text: context is not used and the value is returned unchanged whatever the
     * unit setting. Unparseable text gives the same -1.0 marker as the gas translators below.
     */
    public static double getPmValueTranslated(Context context, String val) {
        double pmValue;
        try {
            pmValue = Double.parseDouble(val);
        } catch (NumberFormatException e) {
            return -1.0;
        }
        return pmValue;
    }

    /**
     * When the unit setting is anything other than UnitSettings.UG, the reading is multiplied by
     * 0.3817, so 100 becomes 38.17; under UG it is returned as parsed. The -1.0 for unparseable
     * text is returned before the setting is read, so it is never scaled.
     */
    public static double getSo2ValueTranslated(Context context, String so2) {
        double so2Double;
        try {
            so2Double = Double.parseDouble(so2);
        } catch (NumberFormatException e) {
            return -1.0;
        }
        if (SettingsManager.getInstance().getUserUnitSettings(context) != UnitSettings.UG) {
            return so2Double * 0.3817;
        } else
            return so2Double;
    }

    /**
     * Outside UnitSettings.UG the reading is multiplied by 0.5319, so 200 becomes 106.38. The
     * setting is fetched on every call.
     */
    public static double getNo2ValueTranslated(Context context, String no2) {
        double no2Double;
        try {
            no2Double = Double.parseDouble(no2);
        } catch (NumberFormatException e) {
            return -1.0;
        }
        if (SettingsManager.getInstance().getUserUnitSettings(context) != UnitSettings.UG) {
            return no2Double * 0.5319;
        } else
            return no2Double;
    }

    /**
     * Outside UnitSettings.UG the reading is multiplied by 0.5102, so 100 becomes 51.02.
     */
    public static double getO3ValueTranslated(Context context, String o3) {
        double o3Double;
        try {
            o3Double = Double.parseDouble(o3);
        } catch (NumberFormatException e) {
            return -1.0;
        }
        if (SettingsManager.getInstance().getUserUnitSettings(context) != UnitSettings.UG) {
            return o3Double * 0.5102;
        } else
            return o3Double;
    }

    /**
     * Averages each pollutant over up to three entries and returns them in the order pm25, pm10,
     * so2, no2, o3. The list passed in is reversed in place and left that way, so the caller's
     * list changes order. A null list returns all zeros.
     */
    public static double[] last3HoursPollutant(List<Pollutant> pollutants) {
        double[] result = {0.0, 0.0, 0.0, 0.0, 0.0};
        if (pollutants == null)
            return result;

        // After the reversal, indices 0 to 2 hold the last three entries of the list as passed in;
        // a shorter list averages what it has.
        Collections.reverse(pollutants);
        double pm25Double = 0.0, pm10Double = 0.0, so2Double = 0.0, no2Double = 0.0, o3Double = 0.0;
        int pm25Count = 0, pm10Count = 0, so2Count = 0, no2Count = 0, o3Count = 0;
        // Math.min keeps a list shorter than three in range, and an empty list leaves every count
        // at zero.
        for (int i = 0; i < Math.min(3, pollutants.size()); i++) {
            Pollutant pollutant = pollutants.get(i);
            // A null entry is skipped and adds to no count.
            if (pollutant == null)
                continue;
            // Each field is parsed in its own try, so one unparseable field drops only that
            // pollutant for that entry. For example, pm25 values "10", "NA" and "16" give a sum of
            // 26 over a count of 2, an average of 13.
            try {
                pm25Double += Double.parseDouble(pollutant.getPm25());
                pm25Count++;
            } catch (NumberFormatException e) {}
            try {
                pm10Double += Double.parseDouble(pollutant.getPm10());
                pm10Count++;
            } catch (NumberFormatException e) {}
            try {
                so2Double += Double.parseDouble(pollutant.getSo2());
                so2Count++;
            } catch (NumberFormatException e) {}
            try {
                no2Double += Double.parseDouble(pollutant.getNo2());
                no2Count++;
            } catch (NumberFormatException e) {}
            try {
                o3Double += Double.parseDouble(pollutant.getO3());
                o3Count++;
            } catch (NumberFormatException e) {}
        }
        // A zero count yields 0.0 instead of dividing 0.0 by zero, which would give NaN.
        result[0] = pm25Count > 0 ? pm25Double / pm25Count : 0.0;
        result[1] = pm10Count > 0 ? pm10Double / pm10Count : 0.0;
        result[2] = so2Count > 0 ? so2Double / so2Count : 0.0;
        result[3] = no2Count > 0 ? no2Double / no2Count : 0.0;
        result[4] = o3Count > 0 ? o3Double / o3Count : 0.0;

        return result;
    }

    /**
     * Collects a short name for each pollutant whose value exceeds its threshold, always in the
     * order PM2.5, PM10, SO2, NO2, O3; for example, pm25 30 and o3 90 give only the PM2.5 name.
     * The list's size and entries suit the pollutantCount of convertHeiToFullStr and the items of
     * constructFullSuggestedStr.
     */
    public static List<String> constructPollutantStringArray(Context context, double pm25, double pm10, double so2, double no2, double o3) {
        List<String> result = new ArrayList<>();
        // PM2.5
        if (PollutantUtils.isExceedWhoPm25(pm25))
            result.add(context.getString(R.string.txt_pm25_short));
        // PM10
        if (PollutantUtils.isExceedWhoPm10(pm10))
            result.add(context.getString(R.string.txt_pm10_short));
        // SO2
        if (PollutantUtils.isExceedWhoSo2(so2))
            result.add(context.getString(R.string.txt_so2_short));
        // NO2
        if (PollutantUtils.isExceedWhoNo2(no2))
            result.add(context.getString(R.string.txt_no2_short));
        // O3
        if (PollutantUtils.isExceedWhoO3(o3))
            result.add(context.getString(R.string.txt_o3_short));

        return result;
    }

    /**
     * Builds prefix + items + postfix. For example, items [A, B, C] give prefix + "A" + comma +
     * "B" + and + "C" + postfix. A null or empty item list gives just prefix + postfix.
     */
    public static String constructFullSuggestedStr(Context context, String prefix, List<String> items, String postfix) {
        String result = "";
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                String part = "";
                // The last item of two or more is preceded by txt_and, and every other item after
                // the first by txt_comma. A single item gets no separator, and [A, B] gives A +
                // and + B.
                if (i > 0 && i == items.size() - 1) {
                    part += context.getString(R.string.txt_and);
                } else if (i > 0) {
                    part += context.getString(R.string.txt_comma);
                }
                part += items.get(i);
                result += part;
            }
        }

        result = prefix + result;
        result += postfix;

        return result;
    }

    /**
     * Estimates a risk figure from how far each of the five readings lies above its threshold,
     * multiplied by a per-pollutant coefficient. With a valid user from UserManager, each
     * coefficient is the sum of a gender value and a user-type value; otherwise fixed constants
     * apply. The result is text: one decimal above 1, two decimals above 0 up to 1, and "0"
     * otherwise, including for a null pollutant.
     */
    public static String calcMortalityRisk(Pollutant pollutant) {
        if (pollutant == null)
            return "0";

        double riskPM25 = 0.0;
        double riskPM10 = 0.0;
        double riskSO2 = 0.0;
        double riskNO2 = 0.0;
        double riskO3 = 0.0;

        int caseCount = 0;

        // Uses the numeric getters, not the string fields that the colour and title methods parse.
        final double pm25 = pollutant.getPm25Value();
        final double pm10 = pollutant.getPm10Value();
        final double so2 = pollutant.getSo2Value();
        final double no2 = pollutant.getNo2Value();
        final double o3 = pollutant.getO3Value();

        double resultRisk;
        // The user is read on every call, so the result follows whichever user UserManager holds
        // at that moment.
        HIUser user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isValidUser(user)) {
            // PM2.5
            if (pm25 - getPm25WHOValue() > 0.0) {
                riskPM25 = (pm25 - getPm25WHOValue()) * (user.getGender().getMortalityPM25() + user.getUserType().getMortalityPM25());
                // caseCount counts pollutants that are above their threshold but whose product is
                // exactly 0.0, as happens when the two coefficients add up to zero.
                if (riskPM25 == 0.0)
                    caseCount += 1;
            }
            // PM10
            if (pm10 - getPm10WHOValue() > 0.0) {
                riskPM10 = (pm10 - getPm10WHOValue()) * (user.getGender().getMortalityPM10() + user.getUserType().getMortalityPM10());
                if (riskPM10 == 0.0)
                    caseCount += 1;
            }
            // SO2
            if (so2 - getSo2WHOValue() > 0.0) {
                riskSO2 = (so2 - getSo2WHOValue()) * (user.getGender().getMortalitySO2() + user.getUserType().getMortalitySO2());
                if (riskSO2 == 0.0)
                    caseCount += 1;
            }
            // NO2
            if (no2 - getNo2WHOValue() > 0.0) {
                riskNO2 = (no2 - getNo2WHOValue()) * (user.getGender().getMortalityNO2() + user.getUserType().getMortalityNO2());
                if (riskNO2 == 0.0)
                    caseCount += 1;
            }
            // O3
            if (o3 - getO3WHOValue() > 0.0) {
                // O3 adds the user-type value before the gender value, unlike the other four; the
                // sum is the same either way.
                riskO3 = (o3 - getO3WHOValue()) * (user.getUserType().getMortalityO3() + user.getGender().getMortalityO3());
                if (riskO3 == 0.0)
                    caseCount += 1;
            }
            // With four or more such cases, the five risks are added as they are. Otherwise PM2.5,
            // PM10, SO2 and NO2 are weighted by 0.7, 0.49, 0.84 and 0.41, while O3 counts in full.
            if (caseCount >= 4) {
                resultRisk = riskPM25 + riskPM10 + riskSO2 + riskNO2 + riskO3;
            } else {
                resultRisk = (0.7 * riskPM25) + (0.49 * riskPM10)
                        + (0.84 * riskSO2) + (0.41 * riskNO2) + riskO3;
            }
        } else {
            // PM2.5
            if (pm25 - getPm25WHOValue() > 0.0) {
                // The fixed coefficients are 0.073 for PM2.5, then 0.031, 0.071, 0.14 and 0.042.
                // For example, pm25 35 with the rest under their thresholds gives (35 − 25) ×
                // 0.073 = 0.73 and caseCount 0, so the weighted sum is 0.7 × 0.73 = 0.511, printed
                // as "0.51".
                riskPM25 = (pm25 - getPm25WHOValue()) * 0.073;
                if (riskPM25 == 0.0)
                    caseCount += 1;
            }
            // PM10
            if (pm10 - getPm10WHOValue() > 0.0) {
                riskPM10 = (pm10 - getPm10WHOValue()) * 0.031;
                if (riskPM10 == 0.0)
                    caseCount += 1;
            }
            // SO2
            if (so2 - getSo2WHOValue() > 0.0) {
                riskSO2 = (so2 - getSo2WHOValue()) * 0.071;
                if (riskSO2 == 0.0)
                    caseCount += 1;
            }
            // NO2
            if (no2 - getNo2WHOValue() > 0.0) {
                riskNO2 = (no2 - getNo2WHOValue()) * 0.14;
                if (riskNO2 == 0.0)
                    caseCount += 1;
            }
            // O3
            if (o3 - getO3WHOValue() > 0.0) {
                riskO3 = (o3 - getO3WHOValue()) * 0.042;
                if (riskO3 == 0.0)
                    caseCount += 1;
            }
            // The same choice between the plain and the weighted sum as in the valid-user branch.
            if (caseCount >= 4) {
                resultRisk = riskPM25 + riskPM10 + riskSO2 + riskNO2 + riskO3;
            } else {
                resultRisk = (0.7 * riskPM25) + (0.49 * riskPM10)
                        + (0.84 * riskSO2) + (0.41 * riskNO2) + riskO3;
            }
        }

        String result;
        // Locale.US keeps the decimal separator a dot whatever the device locale; for example,
        // 2.36 prints "2.4" and 0.511 prints "0.51". Zero or anything less prints "0".
        if (resultRisk > 1)
            result = String.format(Locale.US, "%.1f", resultRisk);
        else if (resultRisk > 0 && resultRisk <= 1)
            result = String.format(Locale.US, "%.2f", resultRisk);
        else
            result = "0";

        return result;
    }

    /**
     * Follows the same thresholds, caseCount rule, final weighting and formatting as
     * calcMortalityRisk, but with hospitalisation coefficients. These come from the user's gender
     * and user type, or, without a valid user, from the fixed values 0.078, 0.039, 0.079, 0.095
     * and 0.081.
     */
    public static String calcHospitalizationsRisk(Pollutant pollutant) {
        if (pollutant == null)
            return "0";

        double riskPM25 = 0.0;
        double riskPM10 = 0.0;
        double riskSO2 = 0.0;
        double riskNO2 = 0.0;
        double riskO3 = 0.0;

        int caseCount = 0;

        final double pm25 = pollutant.getPm25Value();
        final double pm10 = pollutant.getPm10Value();
        final double so2 = pollutant.getSo2Value();
        final double no2 = pollutant.getNo2Value();
        final double o3 = pollutant.getO3Value();

        double resultRisk;
        HIUser user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isValidUser(user)) {
            // PM2.5
            if (pm25 - getPm25WHOValue() > 0.0) {
                // Each coefficient is again the gender value plus the user-type value, applied
                // only to the excess above the threshold.
                riskPM25 = (pm25 - getPm25WHOValue()) * (user.getGender().getHospitalizationsPM25() + user.getUserType().getHospitalizationsPM25());
                if (riskPM25 == 0.0)
                    caseCount += 1;
            }
            // PM10
            if (pm10 - getPm10WHOValue() > 0.0) {
                riskPM10 = (pm10 - getPm10WHOValue()) * (user.getGender().getHospitalizationsPM10() + user.getUserType().getHospitalizationsPM10());
                if (riskPM10 == 0.0)
                    caseCount += 1;
            }
            // SO2
            if (so2 - getSo2WHOValue() > 0.0) {
                riskSO2 = (so2 - getSo2WHOValue()) * (user.getGender().getHospitalizationsSO2() + user.getUserType().getHospitalizationsSO2());
                if (riskSO2 == 0.0)
                    caseCount += 1;
            }
            // NO2
            if (no2 - getNo2WHOValue() > 0.0) {
                riskNO2 = (no2 - getNo2WHOValue()) * (user.getGender().getHospitalizationsNO2() + user.getUserType().getHospitalizationsNO2());
                if (riskNO2 == 0.0)
                    caseCount += 1;
            }
            // O3
            if (o3 - getO3WHOValue() > 0.0) {
                riskO3 = (o3 - getO3WHOValue()) * (user.getUserType().getHospitalizationsO3() + user.getGender().getHospitalizationsO3());
                if (riskO3 == 0.0)
                    caseCount += 1;
            }
            // Four or more above-threshold pollutants with a zero product switch to the unweighted
            // sum, exactly as in calcMortalityRisk.
            if (caseCount >= 4) {
                resultRisk = riskPM25 + riskPM10 + riskSO2 + riskNO2 + riskO3;
            } else {
                resultRisk = (0.7 * riskPM25) + (0.49 * riskPM10)
                        + (0.84 * riskSO2) + (0.41 * riskNO2) + riskO3;
            }
        } else {
            // PM2.5
            if (pm25 - getPm25WHOValue() > 0.0) {
                riskPM25 = (pm25 - getPm25WHOValue()) * 0.078;
                if (riskPM25 == 0.0)
                    caseCount += 1;
            }
            // PM10
            if (pm10 - getPm10WHOValue() > 0.0) {
                riskPM10 = (pm10 - getPm10WHOValue()) * 0.039;
                if (riskPM10 == 0.0)
                    caseCount += 1;
            }
            // SO2
            if (so2 - getSo2WHOValue() > 0.0) {
                riskSO2 = (so2 - getSo2WHOValue()) * 0.079;
                if (riskSO2 == 0.0)
                    caseCount += 1;
            }
            // NO2
            if (no2 - getNo2WHOValue() > 0.0) {
                // For example, no2 160 with the others under their thresholds gives (160 − 140) ×
                // 0.095 = 1.9, weighted to 0.41 × 1.9 = 0.779 and printed as "0.78".
                riskNO2 = (no2 - getNo2WHOValue()) * 0.095;
                if (riskNO2 == 0.0)
                    caseCount += 1;
            }
            // O3
            if (o3 - getO3WHOValue() > 0.0) {
                riskO3 = (o3 - getO3WHOValue()) * 0.081;
                if (riskO3 == 0.0)
                    caseCount += 1;
            }
            if (caseCount >= 4) {
                resultRisk = riskPM25 + riskPM10 + riskSO2 + riskNO2 + riskO3;
            } else {
                resultRisk = (0.7 * riskPM25) + (0.49 * riskPM10)
                        + (0.84 * riskSO2) + (0.41 * riskNO2) + riskO3;
            }
        }

        String result;
        // A result of exactly 1 falls in the second branch and prints as "1.00", while 1.04 prints
        // as "1.0".
        if (resultRisk > 1)
            result = String.format(Locale.US, "%.1f", resultRisk);
        else if (resultRisk > 0 && resultRisk <= 1)
            result = String.format(Locale.US, "%.2f", resultRisk);
        else
            result = "0";

        return result;
    }

}
