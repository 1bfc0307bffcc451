/*
 * Supplies the station screen's pages: a fixed count of two, with a new fragment built for
 * whichever position the pager asks for.
 */
package hk.calvonor.hedleyindex.station;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import hk.calvonor.hedleyindex.station.list.HedleyListFragment;
import hk.calvonor.hedleyindex.station.map.HedleyMapFragment;

/**
 * Two pages: 0 the map, 1 the list. The switch in HedleyStationFragment relies on this order.
 */
public class StationPagerAdapter extends FragmentPagerAdapter {

    public StationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the list. FragmentPagerAdapter calls getItem only for
        // pages its fragment manager does not already hold.
        return position == 0 ? HedleyMapFragment.newInstance() : HedleyListFragment.newInstance();
    }
}
