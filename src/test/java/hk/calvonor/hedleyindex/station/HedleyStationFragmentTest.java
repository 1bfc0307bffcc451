/*
 * Opens the Stations page from HomeActivity's drawer after storing region and map settings. It
 * then checks the pager switch between map and list, the AMap markers, callout and refit, the
 * Google map's marker views, and the list's tabs and rows. openStations sets the home and stations
 * fields that the helpers read, so each test calls it first. assertOpensDetails checks the next
 * activity home started and the station id it carries.
 */
package hk.calvonor.hedleyindex.station;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.details.StationDetailActivity;
import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.settings.model.MapSettings;
import hk.calvonor.hedleyindex.station.map.HedleyMapFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HedleyStationFragmentTest {

    @Rule
    public TestServer server = new TestServer();

    private HomeActivity home;
    private Fragment stations;

    /** Home, then Stations from the drawer; returns the page title. */
    private String openStations(LocationSettings region, MapSettings map) {
        // The settings are stored before the activity is built, so the page reads them when it is
        // created.
        SettingsManager.getInstance().setUserLocationSettings(RuntimeEnvironment.getApplication(), region);
        SettingsManager.getInstance().setUserMapUISettings(RuntimeEnvironment.getApplication(), map);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets home's timed startup work run before leaving it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView menu = home.findViewById(R.id.menu_view);
        // Position 1 is the Stations entry; the click passes no row view.
        menu.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        stations = home.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        return text(stations.getView(), R.id.nav_title);
    }

    private Fragment page(Fragment parent, int pagerId, int position) {
        // Finds a pager's page by the tag FragmentPagerAdapter gives it: "android:switcher:<pager
        // id>:<position>".
        return parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void assertOpensDetails(int stationId) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(stationId, intent.getIntExtra(StationDetailActivity.ARG_STATION_ID, 0));
    }

    @Test
    public void switchFlipsBetweenMapAndList() {
        assertEquals("HONG KONG STATIONS", openStations(LocationSettings.HK, MapSettings.Google));
        ViewPager pager = stations.getView().findViewById(R.id.station_pager);
        View toggle = stations.getView().findViewById(R.id.btn_left_right);
        // Page 0 is the map and page 1 is the list, and each toggle click flips between them.
        assertEquals(0, pager.getCurrentItem());
        toggle.performClick();
        assertEquals(1, pager.getCurrentItem());
        toggle.performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void gaodeMapMarksTheRegionsStationsAndRefits() {
        assertEquals("SHENZHEN STATIONS", openStations(LocationSettings.SZ, MapSettings.Gaode));
        HedleyMapFragment map = (HedleyMapFragment) page(stations, R.id.station_pager, 0);
        com.amap.api.maps2d.MapView mapView = map.getView().findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, mapView.getVisibility());
        assertEquals(View.INVISIBLE, map.getView().findViewById(R.id.gmap_view).getVisibility());
        AMap aMap = mapView.getMap();
        // The markers appear only after data arrives. 11 is the number of Shenzhen stations, and
        // each marker's title is its station id.
        TestServer.waitFor(() -> aMap.getMapScreenMarkers().size() == 11);
        Map<String, Marker> markers = new TreeMap<>();
        for (Marker marker : aMap.getMapScreenMarkers()) markers.put(marker.getTitle(), marker);
        assertEquals("[901, 902, 903, 904, 905, 906, 907, 908, 909, 910, 911]", markers.keySet().toString());

        // AMap shows the fragment's callout; its clicks come from AMap's own touch handling, so the
        // fragment's listeners are called here with the map's marker.
        Marker nanAo = markers.get("911");
        // Returning false lets the map's default marker handling go ahead.
        assertFalse(map.onMarkerClick(nanAo));
        nanAo.showInfoWindow();
        View callout = map.getInfoWindow(nanAo);
        // The callout shows station 911's name, its index 5 and that index's level, and the image
        // is the matching img_callout_5.
        assertEquals("Nan'ao 5 Moderate", text(callout, R.id.station_title) + " " + text(callout, R.id.hei_index)
                + " " + text(callout, R.id.hei_level));
        assertEquals(R.drawable.img_callout_5,
                shadowOf(((ImageView) callout.findViewById(R.id.img_pollutant)).getDrawable()).getCreatedFromResId());
        map.onInfoWindowClick(nanAo);
        assertOpensDetails(911);

        // Moves the camera far from the stations, so the locate button's refit shows up as a
        // change of target.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30, 100), 5));
        map.getView().findViewById(R.id.btn_loc).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again, here and in later tests
        // The middle of Xixiang .. Nan'ao and Eastern .. Mission Hills
        assertEquals(22.4974, aMap.getCameraPosition().target.latitude, 0.001);
        assertEquals(114.1785, aMap.getCameraPosition().target.longitude, 0.001);
    }

    @Test
    public void googleMapMarkerOpensCalloutThenDetails() {
        openStations(LocationSettings.ALL, MapSettings.Google);
        ViewGroup mapView = page(stations, R.id.station_pager, 0).getView().findViewById(R.id.gmap_view);
        assertEquals(View.VISIBLE, mapView.getVisibility());
        // With ALL stored there is one child view per station, 16 + 11 = 27. Station 1's child is
        // found by its place in the manager's list.
        TestServer.waitFor(() -> mapView.getChildCount() == 27);

        StationManager stations = StationManager.getInstance();
        mapView.getChildAt(stations.getStations().indexOf(stations.getStation(1))).performClick();
        // The callout is added after the 27 marker views, so it is child 27.
        View callout = mapView.getChildAt(27);
        assertEquals("Central/Western 7 High", text(callout, R.id.station_title) + " " + text(callout, R.id.hei_index)
                + " " + text(callout, R.id.hei_level));
        callout.performClick();
        assertOpensDetails(1);
    }

    @Test
    public void listTabsShowSectionedValuesAndOpenDetails() {
        assertEquals("ALL STATIONS", openStations(LocationSettings.ALL, MapSettings.Google));
        stations.getView().findViewById(R.id.btn_left_right).performClick();
        Fragment list = page(stations, R.id.station_pager, 1);
        TabLayout tabs = list.getView().findViewById(R.id.sliding_tabs);
        // The six tabs are HEI and the five pollutants, filled once the data is in.
        TestServer.waitFor(() -> tabs.getTabCount() == 6);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 6; i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        assertEquals("HEI PM2.5 PM10 SO2 NO2 O3 ", titles.toString());

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = page(list, R.id.pollutant_pager, 1).getView().findViewById(R.id.station_list);
        // Rooftop, roadside, rural and SZ sections around the 27 stations
        assertEquals(31, rows.getAdapter().getItemCount());
        assertEquals("Rooftop", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.lbl_station_list_title));
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Central/Western", text(row, R.id.lbl_station_list_title));
        TextView value = row.findViewById(R.id.lbl_station_list_value);
        assertEquals("30", value.getText().toString());
        // The value's colour is the pollutant_index_8 resource.
        assertEquals(ContextCompat.getColor(home, R.color.pollutant_index_8), value.getCurrentTextColor());
        row.performClick();
        assertOpensDetails(1);
    }
}
