/*
 * Checks PollutantUtils' pure conversions under Robolectric. It covers the HEI bands and their
 * titles, colours and sky images, the three-hour averages behind the advice text, and the
 * hospitalisation and mortality risk strings. Readings are parsed from JSON into Pollutant with
 * Gson. The risk calls read the current user from the shared UserManager, so each risk check first
 * sets that user.
 */
package hk.calvonor.hedleyindex.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserManager;
import hk.calvonor.hedleyindex.user.UserType;
import hk.calvonor.hedleyindex.user.db.HIUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PollutantUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Pollutant pollutant(String json) {
        return new Gson().fromJson(json, Pollutant.class);
    }

    @Test
    public void heiBandsGiveLevelTitleColourAndSky() {
        // tops 3, 6, 9 and 12 are inclusive; "12+" is above 12; what does not parse is NA
        int[] heis = {-1, 0, 3, 4, 6, 7, 9, 10, 12, 13};
        // For example, 4 falls in level 1 because it is above 3 and at most 6, 13 falls in level
        // 4, and -1 stays -1.
        int[] levels = {-1, 0, 0, 1, 1, 2, 2, 3, 3, 4};
        for (int i = 0; i < heis.length; i++) {
            assertEquals(levels[i], PollutantUtils.convertHeiLevel(heis[i]));
        }
        // "12+" becomes 13, one past the top band, so it maps to level 4 and the serious title,
        // sky and colour.
        assertEquals(13, pollutant("{\"hei\":\"12+\"}").getHeiValue());
        assertEquals(-1, pollutant("{\"hei\":\"NA\"}").getHeiValue());
        assertEquals("Very High", PollutantUtils.convertHeiTitle(context, "12"));
        assertEquals("Serious", PollutantUtils.convertHeiTitle(context, "12+"));
        assertEquals("NA", PollutantUtils.convertHeiTitle(context, "NA"));
        assertEquals(R.drawable.sky_very_high, PollutantUtils.skyImage("10"));
        assertEquals(R.drawable.sky_serious, PollutantUtils.skyImage("12+"));
        // A value that does not parse falls back to the low sky image.
        assertEquals(R.drawable.sky_low, PollutantUtils.skyImage("NA"));
        assertEquals(R.color.pollutant_index_13, PollutantUtils.heiColorCode("12+"));
        assertEquals(R.color.pollutant_index_na, PollutantUtils.heiColorCode("NA"));
    }

    @Test
    public void adviceNamesThePollutantsWhoseLastThreeHoursAreOverTheGuideline() {
        // oldest first: only the last three hours count, and an "NA" hour is left out of its average
        List<Pollutant> history = new Gson().fromJson("[{\"pm25\":\"90\",\"so2\":\"90\"},{\"pm25\":\"20\",\"so2\":\"20\"},"
                + "{\"pm25\":\"NA\",\"so2\":\"20\"},{\"pm25\":\"31\",\"so2\":\"20\"}]", new TypeToken<List<Pollutant>>() {}.getType());
        double[] average = PollutantUtils.last3HoursPollutant(history);
        // The order is PM2.5 first and SO2 third; absent pollutants give 0. PM2.5 averages 20 and
        // 31 to 25.5, skipping the NA hour and the older 90. SO2 averages 20, 20 and 20 to 20.
        assertArrayEquals(new double[]{25.5, 0, 20, 0, 0}, average, 1e-9);
        List<Pollutant> twoHours = new Gson().fromJson("[{\"pm25\":\"90\",\"so2\":\"90\"},{\"pm25\":\"20\",\"so2\":\"20\"}]",
                new TypeToken<List<Pollutant>>() {}.getType());
        // With only two hours, both are averaged: (90 + 20) / 2 = 55.
        assertArrayEquals(new double[]{55, 0, 55, 0, 0}, PollutantUtils.last3HoursPollutant(twoHours), 1e-9);

        // strictly over the guideline: PM2.5, not SO2 at its 20
        List<String> over = PollutantUtils.constructPollutantStringArray(context, average[0], average[1], average[2], average[3], average[4]);
        // The level-7 text is a format string; here its placeholder is filled with an empty
        // string.
        String start = String.format(PollutantUtils.convertHeiToFullStr(context, 7, over.size()), "");
        assertEquals("The health risk is <b>high</b> due to the pollutant PM<sub>2.5</sub> above the WHO air quality guideline levels.",
                PollutantUtils.constructFullSuggestedStr(context, start, over, context.getString(R.string.txt_pol_hei_moderate_end)));
        // Names are joined with commas and "and" before the last one.
        assertEquals("A, B and C", PollutantUtils.constructFullSuggestedStr(context, "", Arrays.asList("A", "B", "C"), ""));

        // without pollutants to name, or at a low level, the level's own advice
        assertEquals(context.getString(R.string.txt_hei_advice_high), PollutantUtils.convertHeiToFullStr(context, 7, 0));
        assertEquals(context.getString(R.string.txt_hei_advice_low), PollutantUtils.convertHeiToFullStr(context, 3, 2));
        assertEquals(context.getString(R.string.txt_hei_advice_na), PollutantUtils.convertHeiToFullStr(context, -1, 0));
        // At 13, the serious text is used whatever the count of named pollutants.
        assertEquals(context.getString(R.string.txt_pol_hei_serious), PollutantUtils.convertHeiToFullStr(context, 13, 1));
    }

    @Test
    public void riskWeighsTheExcessOverEachGuidelineByGenderAndAgeGroup() {
        Pollutant pm25 = pollutant("{\"pm25\":\"45\",\"pm10\":\"50\",\"so2\":\"20\",\"no2\":\"140\",\"o3\":\"100\"}");
        Pollutant pm25AndNo2 = pollutant("{\"pm25\":\"45\",\"pm10\":\"50\",\"so2\":\"20\",\"no2\":\"240\",\"o3\":\"100\"}");

        // male adult: 20 over for PM2.5 at (0.016 + 0.053) and (0.015 + 0.040), weighted 0.7
        UserManager.getInstance().setUser(context, new HIUser(1L, "Ada", Gender.Male, null, Illness.Healthy, UserType.Adult));
        assertEquals("0.97", PollutantUtils.calcHospitalizationsRisk(pm25));
        assertEquals("0.77", PollutantUtils.calcMortalityRisk(pm25));

        // no valid user: fixed coefficients; NO2 100 over weighted 0.41; one decimal above 1
        UserManager.getInstance().setUser(context, null);
        assertEquals("1.1", PollutantUtils.calcHospitalizationsRisk(pm25));
        assertEquals("5.0", PollutantUtils.calcHospitalizationsRisk(pm25AndNo2));
        assertEquals("6.8", PollutantUtils.calcMortalityRisk(pm25AndNo2));
        assertEquals("0", PollutantUtils.calcMortalityRisk(pollutant("{\"pm25\":\"25\"}")));
        // A null reading gives "0" rather than failing.
        assertEquals("0", PollutantUtils.calcMortalityRisk(null));
    }
}
