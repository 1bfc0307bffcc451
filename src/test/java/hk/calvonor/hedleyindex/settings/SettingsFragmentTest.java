/*
 * Drives the settings page inside HomeActivity. The first test reads each spinner's shown choice,
 * picks a new one, reopens the page to see the stored value, then checks that the weather page,
 * the stations map and a station detail screen follow the new temperature, region, map and unit
 * choices. The second test covers language: a dialog asks first, cancelling keeps English, and
 * confirming stores Chinese and restarts through SplashActivity with a cleared task, after which
 * the later screens show Chinese text and images. The helpers idle the main looper after each
 * action so posted UI work runs before the assertions.
 */
package hk.calvonor.hedleyindex.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.details.StationDetailActivity;
import hk.calvonor.hedleyindex.heiinfo.HeiInfoActivity;
import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.navigation.NavigationItem;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public TestServer server = new TestServer();

    private final Context app = RuntimeEnvironment.getApplication();
    private final SettingsManager settings = SettingsManager.getInstance();

    private static ListView openSettings(HomeActivity home) {
        home.switchPage(NavigationItem.SETTINGS);
        // Runs the posted fragment change, so the page's list view exists before it is looked up.
        ShadowLooper.idleMainLooper();
        return home.findViewById(R.id.settings_list_view);
    }

    /** Scrolls the settings list to the row and gives its spinner. */
    private static Spinner row(ListView list, int position) {
        // Only visible rows have child views, so the row is scrolled into view first and the child
        // index is offset by the first visible position. For example, row 9 with row 4 first
        // visible is child 5.
        list.setSelection(position);
        ShadowLooper.idleMainLooper();
        return (Spinner) list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Picks an option as the spinner's drop-down does. */
    private static void choose(Spinner spinner, int option) {
        // The idle delivers the spinner's selection callback, which is where the page reacts to
        // the choice.
        spinner.setSelection(option, false);
        ShadowLooper.idleMainLooper();
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSettingShowsItsStoredChoiceStoresANewOneAndTheScreensFollow() {
        HomeActivity home = (HomeActivity) start(HomeActivity.class, null);
        ListView list = openSettings(home);
        // rows, before, after and choices are read together by k. Row 1, for example, goes from
        // "All" to option 0, "Hong Kong".
        int[] rows = {1, 3, 5, 9};
        String[] before = {"All", "Celsius (°C)", "Micrograms per cubic metre (µg/m³)", "Google Maps"};
        String[] after = {"Hong Kong", "Fahrenheit (°F)", "Parts per billion (ppb)", "Gaode Map"};
        int[] choices = {0, 1, 1, 1};
        for (int k = 0; k < rows.length; k++) {
            Spinner spinner = row(list, rows[k]);
            assertEquals(before[k], spinner.getSelectedItem());
            choose(spinner, choices[k]);
        }
        // None of these four choices brings up a dialog, unlike the language row.
        assertNull(ShadowDialog.getLatestDialog());

        // Opening the page again makes the spinners show what was stored, not what was last
        // touched.
        list = openSettings(home);
        for (int k = 0; k < rows.length; k++) {
            assertEquals(after[k], row(list, rows[k]).getSelectedItem());
        }

        home.switchPage(NavigationItem.WEATHER_POLLUTION);
        ShadowLooper.idleMainLooper();
        // The degree text is filled only after the weather answer arrives, so the test polls until
        // it is set.
        TestServer.waitFor(() -> text(home, R.id.lbl_degree).length() > 0);
        assertEquals("85°F", text(home, R.id.lbl_degree) + text(home, R.id.lbl_degree_unit));

        home.switchPage(NavigationItem.STATIONS);
        ShadowLooper.idleMainLooper();
        // The Hong Kong region gives this title and 16 markers, one for each of stations 1..16.
        assertEquals("HONG KONG STATIONS", text(home, R.id.nav_title));
        MapView gaode = home.findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, gaode.getVisibility());
        TestServer.waitFor(() -> gaode.getMap().getMapScreenMarkers().size() > 0);
        assertEquals(16, gaode.getMap().getMapScreenMarkers().size());

        // Station 1's NO2 unit label follows the ppb choice made above.
        Activity details = start(StationDetailActivity.class, new Intent().putExtra(StationDetailActivity.ARG_STATION_ID, 1));
        TextView no2 = details.findViewById(R.id.layout_no2).findViewById(R.id.lbl_pollutant_unit);
        TestServer.waitFor(() -> no2.length() > 0);
        assertEquals("(ppb)", no2.getText().toString());
    }

    @Test
    public void otherLanguageAsksFirstThenRestartsTheAppInIt() {
        HomeActivity home = (HomeActivity) start(HomeActivity.class, null);
        // Row 7 holds the language spinner.
        Spinner language = row(openSettings(home), 7);
        assertEquals("English", language.getSelectedItem());
        assertNull(ShadowDialog.getLatestDialog());

        // Option 0 is the language other than the stored English, so a confirmation dialog opens.
        choose(language, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.settings_change_language), shadowOf(dialog).getMessage());
        // Cancelling keeps English and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LanguageSettings.Eng, settings.getUserLanguageSettings(app));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Back to the stored English asks nothing; Chinese asks again.
        choose(language, 1);
        // Going back to the stored English opens no new dialog, so the count stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        choose(language, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LanguageSettings.Chi, settings.getUserLanguageSettings(app));
        // Once confirmed, the app's resources answer in Chinese at once.
        assertEquals("天氣及污染", app.getString(R.string.menu_title_weather_pollution));
        // The restart targets the splash screen with CLEAR_TASK and NEW_TASK set, and home
        // finishes, so the app comes back up in the new language.
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(home.isFinishing());

        Activity splash = start(SplashActivity.class, restart);
        // Two seconds lets the splash screen's timed hand-off to home run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity chinese = start(HomeActivity.class, shadowOf(splash).getNextStartedActivity());
        assertEquals("天氣及污染", text(chinese, R.id.menu_title));

        chinese.findViewById(R.id.btn_hei_info).performClick();
        // The HEI info screen opened from the Chinese home shows a Chinese title and the Chinese
        // image resource.
        Activity info = start(HeiInfoActivity.class, shadowOf(chinese).getNextStartedActivity());
        assertEquals("關於達理指數", text(info, R.id.nav_title));
        assertEquals(R.drawable.img_hei_info_zh, shadowOf(((ImageView) info.findViewById(R.id.img_hei_info)).getDrawable()).getCreatedFromResId());

        Activity details = start(StationDetailActivity.class, new Intent().putExtra(StationDetailActivity.ARG_STATION_ID, 1));
        Spinner station = details.findViewById(R.id.station_list);
        // The station spinner fills only after data arrives.
        TestServer.waitFor(() -> station.getSelectedItem() != null);
        assertEquals("中西區", station.getSelectedItem());
    }
}
