/*
 * Exercises HomeActivity's home page against TestServer: weather and warnings, the index for the
 * nearest station or the Hong Kong median, a user's risk figures, pull to refresh, adding the
 * first user, and the info pages. Each test calls start(), which configures GPS and location on
 * the shadow LocationManager before building the activity, then waits until both the index and the
 * temperature are filled in. Median figures carry a trailing asterisk, as in "5*".
 */
package hk.calvonor.hedleyindex.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.heiinfo.HeiInfoActivity;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.settings.model.TemperatureSettings;
import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserManager;
import hk.calvonor.hedleyindex.user.UserType;
import hk.calvonor.hedleyindex.user.db.HIUser;
import hk.calvonor.hedleyindex.userrecord.UserRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void noCurrentUser() {
        // With no current user, the profile button opens the add-user dialog rather than the
        // records page, which the profile test relies on.
        UserManager.getInstance().setUser(app, null);
    }

    /** Starts home with GPS on or off; a location also grants the permission and is the last known one. */
    private void start(boolean gps, double... location) {
        // Location state is set before the activity is built. Without a location argument the
        // permission stays ungranted, which is how the median tests reach the permission request.
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        if (location.length > 0) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location last = new Location(LocationManager.GPS_PROVIDER);
            last.setLatitude(location[0]);
            last.setLongitude(location[1]);
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // One second of looper time lets startup work run first; waitFor then polls until both
        // labels are non-empty.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestServer.waitFor(() -> text(R.id.lbl_index).length() > 0 && text(R.id.lbl_degree).length() > 0);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String nextStarted() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void weatherInTheChosenUnitWithWarningIcons() {
        // These bytes are served for both warning icons so that both image loads succeed.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        server.answer("/icons/WHOT.png", png).answer("/icons/WTS.png", png);
        // Fahrenheit turns the 29.5 degree default into 29.5 × 9 / 5 + 32 = 85.1, shown as 85.
        SettingsManager.getInstance().setUserTemperatureSettings(app, TemperatureSettings.F);
        start(false);
        ImageView second = home.findViewById(R.id.ic_weather_2);
        // The icons arrive after the text, so the test waits on the second icon before asserting.
        // With two warnings, the third slot stays empty.
        TestServer.waitFor(() -> second.getDrawable() != null);

        assertEquals("85", text(R.id.lbl_degree));
        assertEquals("°F", text(R.id.lbl_degree_unit));
        assertEquals("79%", text(R.id.lbl_humid));
        assertEquals("Sunny Intervals with Showers", text(R.id.lbl_weather));
        assertNotNull(((ImageView) home.findViewById(R.id.ic_weather_1)).getDrawable());
        assertNull(((ImageView) home.findViewById(R.id.ic_weather_3)).getDrawable());
    }

    @Test
    public void indexOfTheNearestStation() {
        // Standing on station 11's coordinates makes it the nearest station, so its HEI 9 reading
        // is shown instead of the default 5, without an asterisk.
        server.answer("/zh/_data/hei/11", TestServer.reading("9", "60", "250", 6));
        start(true, 22.451, 114.1644); // standing at Tai Po's station

        assertEquals("9", text(R.id.lbl_index));
        assertEquals("High", text(R.id.lbl_pollutant_value));
        assertEquals("Tai Po", text(R.id.txt_location));
        assertEquals(ContextCompat.getColor(app, R.color.pollutant_index_9), ((TextView) home.findViewById(R.id.lbl_index)).getCurrentTextColor());
        assertEquals(R.drawable.sky_high, image(home.findViewById(R.id.img_sky)));
        assertEquals("The health risk is high due to the pollutants PM2.5 and NO2 above the WHO air quality guideline levels.",
                text(R.id.lbl_suggested_full));
        // Only the shape of the update time is checked, since its value depends on when the test
        // runs.
        assertTrue(text(R.id.txt_update).matches("Last update: \\d{1,2}/\\d{1,2}/\\d{4} \\d{2}:\\d{2}"));
        // the cloud ends 9 - 6 thirteenths of the room right of the middle
        View cloud = home.findViewById(R.id.layout_cloud);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        float middle = (width - cloud.getMeasuredWidth()) / 2;
        // Example: with a width of 1080 and a cloud 200 wide, middle is 440 and the margin is 440
        // + 3 × 640 / 13 = 587.7, truncated to 587.
        assertEquals((int) (middle + 3 * (width - middle) / 13), ((RelativeLayout.LayoutParams) cloud.getLayoutParams()).leftMargin);
    }

    @Test
    public void deniedLocationLoadsTheHongKongMedian() {
        // GPS is on but no location is given, so the permission is missing and the page falls back
        // to the Hong Kong median, 5 in the default answer.
        start(true);
        assertEquals("5*", text(R.id.lbl_index));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The median answer is changed before the denial is delivered, so the reload the denial
        // triggers returns 8. The denial is replayed with the request code the activity itself
        // used.
        server.answer("/zh/_data/hei/", TestServer.reading("8", "20", "30", 6));
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TestServer.waitFor(() -> text(R.id.lbl_index).equals("8*"));
        assertEquals("Hong Kong", text(R.id.txt_location));
        // The median reading has PM2.5 at 20 and NO2 at 30, so the advice is the general high-risk
        // string rather than the sentence naming pollutants.
        assertEquals(app.getString(R.string.txt_hei_advice_high), text(R.id.lbl_suggested_full));
    }

    @Test
    public void stationWithoutIndexTakesTheMediansLevelAndPollutants() {
        // Tai Po's reading has no index and the median answer is an empty list, so the page has no
        // figure to fall back on.
        server.answer("/zh/_data/hei/11", TestServer.reading("NA", "20", "30", 6)).answer("/zh/_data/hei/", "[]");
        start(true, 22.451, 114.1644); // Tai Po, no HK median
        assertEquals("NA", text(R.id.lbl_index));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // An NA index leaves the cloud at the far left.
        assertEquals(0, ((RelativeLayout.LayoutParams) home.findViewById(R.id.layout_cloud).getLayoutParams()).leftMargin);

        server.answer("/zh/_data/hei/", TestServer.reading("8", "60", "250", 6));
        // Rebuilding with a median of 8, PM2.5 60 and NO2 250 shows the median's index with an
        // asterisk and its pollutant sentence in place of the station's.
        start(true, 22.451, 114.1644);
        assertEquals("8*", text(R.id.lbl_index));
        assertEquals("The health risk is high due to the pollutants PM2.5 and NO2 above the WHO air quality guideline levels.",
                text(R.id.lbl_suggested_full));
    }

    @Test
    public void riskFiguresForTheCurrentUsersGenderAndAgeGroup() {
        UserManager.getInstance().setUser(app, new HIUser(1L, "Ada", Gender.Female, new Date(), Illness.Healthy, UserType.Elderly));
        // The user is stored before start so the page can compute figures for a female, elderly
        // user from station 1's readings.
        start(true, 22.285, 114.144); // by Central/Western, station 1

        // station 1: PM2.5 60 and NO2 250, 35 and 110 over their guidelines
        assertEquals("Extra risk of hospital admission: 9.1%", text(R.id.lbl_hospital));
        assertEquals("Extra risk of death: 10.5%", text(R.id.lbl_death));
    }

    @Test
    public void pullToRefreshLoadsAgainAndStopsTheSpinner() throws Exception {
        start(false);
        server.answer("/zh/_data/hei/", TestServer.reading("8", "20", "30", 6));
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        // The downward drag from y 10 to 400 in steps 10 ms apart starts a refresh, as the
        // isRefreshing check confirms.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner reports the pull from View.onAnimationEnd, which Robolectric's animation runner skips.
        View spinner = swipe.getChildAt(swipe.getChildAt(0) instanceof ScrollView ? 1 : 0);
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        // The refreshed load returns the new median of 8, and the spinner must stop once it
        // arrives.
        TestServer.waitFor(() -> text(R.id.lbl_index).equals("8*"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void profileButtonAddsTheFirstUserThenShowsInitialsAndOpensTheRecords() {
        start(false);
        home.findViewById(R.id.btn_profile).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by its tag, and the done action is fired on the field itself, the
        // same path the keyboard takes.
        EditText name = home.getSupportFragmentManager().findFragmentByTag("AddUserDialogFragment")
                .getView().findViewById(R.id.edit_user_name);
        name.setText("Ada King Lovelace");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(UserRecordActivity.class.getName(), nextStarted());
        // The new user is read back through the activity's DAO session to confirm it was stored
        // with the full name.
        HIUser user = home.daoSession.getHIUserDao().loadAll().get(0);
        assertEquals("Ada King Lovelace", user.getName());

        UserManager.getInstance().setUser(app, user);
        // Pausing and resuming makes the page read the current user again. The initials here are A
        // from Ada and L from Lovelace; King is skipped.
        controller.pause().resume();
        assertEquals("AL", text(R.id.btn_profile));
        home.findViewById(R.id.btn_profile).performClick();
        // With a user present, the same button goes straight to the records page.
        assertEquals(UserRecordActivity.class.getName(), nextStarted());
    }

    @Test
    public void riskInfoDialogOpensTheWebsiteAndCloses() {
        start(false);
        home.findViewById(R.id.btn_risk_info).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = home.getSupportFragmentManager().findFragmentByTag("RiskInfoDialogFragment").getView();
        dialog.findViewById(R.id.btn_website).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://faq-portal.example/en/faq", web.getDataString());

        dialog.findViewById(R.id.btn_close).performClick();
        // Closing removes the fragment once pending transactions run, so the tag lookup returns
        // null.
        ShadowLooper.idleMainLooper();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("RiskInfoDialogFragment"));
    }

    @Test
    public void heiInfoPageShowsTheImageForTheLanguageAndCloses() {
        // The Chinese language setting selects the zh variant of the HEI info image. The info
        // activity is built from the intent that home started.
        SettingsManager.getInstance().setUserLanguageSettings(app, LanguageSettings.Chi);
        start(false);
        home.findViewById(R.id.btn_hei_info).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HeiInfoActivity.class.getName(), next.getComponent().getClassName());

        HeiInfoActivity info = Robolectric.buildActivity(HeiInfoActivity.class, next).setup().get();
        assertEquals(R.drawable.img_hei_info_zh, image(info.findViewById(R.id.img_hei_info)));
        info.findViewById(R.id.btn_close).performClick();
        assertTrue(info.isFinishing());
    }
}
