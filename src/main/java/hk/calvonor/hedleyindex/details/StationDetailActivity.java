/*
 * Hosts the station detail screen. It reads a station id from the launching intent, sets the
 * navigation title from the station's region and places a StationDetailFragment for that id in the
 * main container. The back button finishes the activity.
 */
package hk.calvonor.hedleyindex.details;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.activity.BaseActivity;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;

public class StationDetailActivity extends BaseActivity {

    public static final String ARG_STATION_ID = "ARG_STATION_ID";

    @BindView(R.id.nav_title) TextView navTitle;

    @OnClick(R.id.btn_back) public void onBackButtonClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_station_details);

        // Binding must follow setContentView so that navTitle and the back button can be found in
        // the inflated layout.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra reads as 0, which is then looked up like any other id.
            int stationId = bundle.getInt(StationDetailActivity.ARG_STATION_ID);
            Station station = StationManager.getInstance().getStation(stationId);
            // When the manager has no such station, the title keeps its layout default and no
            // fragment is added.
            if (station != null) {
                // Any region other than HK, compared without regard to case, gets the SZ title.
                if (station.getRegion().equalsIgnoreCase(LocationSettings.HK.toString())) {
                    navTitle.setText(getString(R.string.station_details_hk_station_title));
                } else {
                    navTitle.setText(getString(R.string.station_details_sz_station_title));
                }

                BaseFragment detailFragment =
                        StationDetailFragment.newInstance(stationId);
                if (detailFragment != null) {
                    // The fragment's class name serves as its tag, so it can later be found by
                    // that name.
                    String fragmentTag = detailFragment.getClass().getName();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_fragment_container, detailFragment, fragmentTag)
                            .commit();
                }
            }
        }
    }

    /**
     * Applies the same region-to-title rule as onCreate, so the title can be refreshed later for a
     * given station; null is ignored.
     */
    public void updateNavTitle(Station station) {
        if (station != null) {
            if (station.getRegion().equalsIgnoreCase(LocationSettings.HK.toString())) {
                navTitle.setText(getString(R.string.station_details_hk_station_title));
            } else {
                navTitle.setText(getString(R.string.station_details_sz_station_title));
            }
        }
    }
}
