/*
 * Drives HomeActivity's navigation drawer under Robolectric, with the TestServer rule in place.
 * For each menu row it checks the title and icon, clicks the row with the drawer open, runs the
 * closing slide, then checks which fragment fills the main container and that the drawer is shut.
 * Afterwards it checks back handling: the first back press closes an open drawer and keeps the
 * activity, and the second one finishes it.
 */
package hk.calvonor.hedleyindex.navigation;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.about.AboutFragment;
import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.home.HomeFragment;
import hk.calvonor.hedleyindex.settings.SettingsFragment;
import hk.calvonor.hedleyindex.station.HedleyStationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void eachEntryShowsItsPageAndClosesTheDrawerAndBackClosesTheDrawerFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ListView menu = home.findViewById(R.id.menu_view);
        // The titles, icons and pages arrays are all indexed by menu position, so they must stay
        // in the drawer's order.
        String[] titles = {"Weather & Pollution", "Stations", "Settings", "About"};
        int[] icons = {R.drawable.menu_weather_pollution, R.drawable.menu_stations, R.drawable.menu_settings, R.drawable.menu_about};
        Class<?>[] pages = {HomeFragment.class, HedleyStationFragment.class, SettingsFragment.class, AboutFragment.class};
        // Leaves home at once, before its delayed location check has run, then comes back to it.
        for (int i : new int[]{1, 2, 3, 0}) {
            View row = menu.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.menu_title)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.menu_icon)).getDrawable()).getCreatedFromResId());

            // With animation off the drawer is open at once, so the click always starts from an
            // open drawer and the close it triggers is the slide that settle runs.
            drawer.openDrawer(Gravity.START, false);
            menu.performItemClick(row, i, menu.getItemIdAtPosition(i));
            settle(drawer);
            assertEquals(pages[i], home.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getClass());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }

        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back only closes it.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        // With the drawer shut, back falls through to the activity and finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Robolectric draws no frames, so this runs the drawer's slide as a second of frames would. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms come to about 960 ms. Each computeScroll moves the drawer's slide one
        // step, and each idle runs the callbacks that fall due in that span.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }
}
