/*
 * Drives StationDetailActivity against TestServer's default answers, where station 1 reads HEI 7
 * with six hourly history entries. The UI tests cover the index, advice, pollutant tiles and
 * charts, switching station from the spinner, the details toggle and navigation; the last test
 * checks PollutantUtils' unit conversion and colour bands. open() must come first in the UI tests:
 * it waits for the scroll view to become visible, which is taken as the load having finished.
 */
package hk.calvonor.hedleyindex.details;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.heiinfo.HeiInfoActivity;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.UnitSettings;
import hk.calvonor.hedleyindex.utils.PollutantUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StationDetailFragmentTest {

    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private StationDetailActivity activity;

    /**
     * The station id travels as the ARG_STATION_ID extra. waitFor fails after ten seconds if the
     * scroll view never shows.
     */
    private void open(int stationId) {
        Intent intent = new Intent(app, StationDetailActivity.class).putExtra(StationDetailActivity.ARG_STATION_ID, stationId);
        activity = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A tile's text is its value and unit joined by one space, so an empty unit leaves a trailing
     * space, as in "NA ".
     */
    private String tile(int layoutId) {
        View tile = activity.findViewById(layoutId);
        return ((TextView) tile.findViewById(R.id.lbl_pollutant_value)).getText() + " "
                + ((TextView) tile.findViewById(R.id.lbl_pollutant_unit)).getText();
    }

    /** Clicks as a user would: ButterKnife ignores a click until the previous one has been handled. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsIndexTilesInPpbAdviceAndCharts() {
        // PPB changes only how SO2, NO2 and O3 are shown; PM2.5 stays in µg/m³.
        SettingsManager.getInstance().setUserUnitSettings(app, UnitSettings.PPB);
        // Station 1: HEI 7, PM2.5 60 and NO2 250 (over their guidelines), PM10 40, SO2 8, O3 60; six hours
        open(1);

        assertEquals("Hong Kong Station", text(R.id.nav_title));
        assertEquals("7 High", text(R.id.lbl_index) + " " + text(R.id.lbl_pollutant_value));
        assertEquals(ContextCompat.getColor(app, R.color.pollutant_index_7),
                ((TextView) activity.findViewById(R.id.lbl_index)).getCurrentTextColor());
        assertEquals(R.drawable.sky_high,
                shadowOf(((ImageView) activity.findViewById(R.id.img_sky)).getDrawable()).getCreatedFromResId());
        assertEquals("The health risk is high due to the pollutants PM2.5 and NO2 above the WHO air quality guideline levels.",
                text(R.id.lbl_suggested_full));
        assertEquals("60.0 (µg/m³)", tile(R.id.layout_pm25));
        // Worked from the µg/m³ answers: SO2 8 × 0.3817 = 3.05, shown as 3.1; NO2 250 × 0.5319 =
        // 132.98, shown as 133.0; O3 60 × 0.5102 = 30.61, shown as 30.6.
        assertEquals("3.1 (ppb)", tile(R.id.layout_so2));
        assertEquals("133.0 (ppb)", tile(R.id.layout_no2));
        assertEquals("30.6 (ppb)", tile(R.id.layout_o3));

        int[] charts = {R.id.layout_chart_hei, R.id.layout_chart_pm25, R.id.layout_chart_pm10,
                R.id.layout_chart_so2, R.id.layout_chart_no2, R.id.layout_chart_o3};
        // Index 5 is the newest of the six history entries, since reading() lists them oldest
        // first. The charts apply the same factors as the tiles, while HEI, PM2.5 and PM10 stay
        // raw.
        float[] bars = {7f, 60f, 40f, 8f * 0.3817f, 250f * 0.5319f, 60f * 0.5102f};
        for (int i = 0; i < charts.length; i++) {
            BarChart chart = activity.findViewById(charts[i]).findViewById(R.id.pollutant_chart);
            IBarDataSet set = chart.getData().getDataSetByIndex(0);
            assertEquals(6, set.getEntryCount());
            assertEquals(bars[i], set.getEntryForIndex(5).getY(), 0.01f);
        }

        // The cloud ends right of the middle for HEI 7.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The margin is read only after two seconds of looper time so the cloud's movement has
        // settled. Only a positive left margin is checked.
        assertTrue(((RelativeLayout.LayoutParams) activity.findViewById(R.id.layout_cloud).getLayoutParams()).leftMargin > 0);
    }

    @Test
    public void spinnerSwitchesStationThenDetailsInfoAndBack() {
        // The last of the all-stations list, Yantian, has no SO2 reading.
        server.answer("/zh/_data/hei/908", TestServer.reading("5", "20", "30", 6).replace("\"so2\":\"8\"", "\"so2\":\"NA\""));
        // The override is registered before open so it is already in place when station 908 is
        // fetched; only its SO2 value becomes NA.
        open(1);
        Spinner stations = activity.findViewById(R.id.station_list);
        // Selecting the last entry starts a fresh load. Waiting for index 5 tells it apart from
        // station 1's 7.
        stations.setSelection(stations.getCount() - 1);
        TestServer.waitFor(() -> text(R.id.lbl_index).equals("5"));
        assertEquals("Shenzhen Station", text(R.id.nav_title));
        assertEquals("NA ", tile(R.id.layout_so2));

        View charts = activity.findViewById(R.id.chart_layout);
        // The first click shows the charts and relabels the button; the second click hides them
        // again.
        click(R.id.btn_show_detail);
        assertEquals(View.VISIBLE, charts.getVisibility());
        assertEquals("Hide details", text(R.id.btn_show_detail));
        click(R.id.btn_show_detail);
        assertEquals(View.GONE, charts.getVisibility());

        click(R.id.btn_hei_info);
        assertEquals(HeiInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the activity rather than starting another one.
        click(R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ppbConvertsSo2No2AndO3AndBandsColourEachPollutant() {
        // Before PPB is chosen, 100 passes through unchanged. After that, 100 µg/m³ gives the
        // factors directly as 38.17, 53.19 and 51.02 ppb, and an NA input yields -1.
        assertEquals(100, PollutantUtils.getSo2ValueTranslated(app, "100"), 1e-9);
        SettingsManager.getInstance().setUserUnitSettings(app, UnitSettings.PPB);
        assertEquals(38.17, PollutantUtils.getSo2ValueTranslated(app, "100"), 1e-9);
        assertEquals(53.19, PollutantUtils.getNo2ValueTranslated(app, "100"), 1e-9);
        assertEquals(51.02, PollutantUtils.getO3ValueTranslated(app, "100"), 1e-9);
        assertEquals(-1, PollutantUtils.getO3ValueTranslated(app, "NA"), 1e-9);

        // Band 6 ends at each pollutant's top (µg/m³), band 7 starts above it; lists and charts agree.
        String[] tops = {"25", "50", "20", "200", "100"};
        // The list holds five list colourers followed by their five chart counterparts, so tops[i
        // % 5] pairs each with its own pollutant. For PM2.5, "25" falls in band 6 and "25.9" in
        // band 7.
        List<Function<String, Integer>> bands = Arrays.asList(PollutantUtils::pm25ColorCode, PollutantUtils::pm10ColorCode,
                PollutantUtils::so2ColorCode, PollutantUtils::no2ColorCode, PollutantUtils::o3ColorCode,
                PollutantUtils::pm25ColorCodeChart, PollutantUtils::pm10ColorCodeChart, PollutantUtils::so2ColorCodeChart,
                PollutantUtils::no2ColorCodeChart, PollutantUtils::o3ColorCodeChart);
        for (int i = 0; i < bands.size(); i++) {
            assertEquals(R.color.pollutant_index_6, (int) bands.get(i).apply(tops[i % 5]));
            assertEquals(R.color.pollutant_index_7, (int) bands.get(i).apply(tops[i % 5] + ".9"));
            assertEquals(R.color.pollutant_index_na, (int) bands.get(i).apply("NA"));
        }
    }
}
