/*
 * Each constant couples a fixed menu id with a string resource id and a drawable resource id.
 * getFragment turns the constant into a fresh page fragment by switching on it.
 */
package hk.calvonor.hedleyindex.navigation;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.about.AboutFragment;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.home.HomeFragment;
import hk.calvonor.hedleyindex.settings.SettingsFragment;
import hk.calvonor.hedleyindex.station.HedleyStationFragment;

/**
 * The drawer's pages: each has a menu id, a title, an icon and the fragment that shows it.
 */
public enum NavigationItem {
    /**
     * Menu ids run from 1 to 4 and are distinct, so an id picks out exactly one item.
     */
    WEATHER_POLLUTION(1, R.string.menu_title_weather_pollution, R.drawable.menu_weather_pollution),
    STATIONS(2, R.string.menu_title_stations, R.drawable.menu_stations),
    SETTINGS(3, R.string.menu_title_settings, R.drawable.menu_settings),
    ABOUT(4, R.string.menu_title_about, R.drawable.menu_about);

    private final long menuId;
    /**
     * These are resource ids from R; the caller resolves them against a Context.
     */
    private final int titleRes;
    private final int imageRes;

    NavigationItem(long menuId, int titleRes, int imageRes) {
        this.menuId = menuId;
        this.titleRes = titleRes;
        this.imageRes = imageRes;
    }

    public long getMenuId() {
        return menuId;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * A new fragment on every call.
     */
    public BaseFragment getFragment() {
        // The switch has three explicit cases, and ABOUT takes the default branch. Any constant
        // added later without its own case would also get the About page.
        switch (this) {
            case WEATHER_POLLUTION:
                return HomeFragment.newInstance();
            case STATIONS:
                return HedleyStationFragment.newInstance();
            case SETTINGS:
                return SettingsFragment.newInstance();
            default:
                return AboutFragment.newInstance();
        }
    }
}
