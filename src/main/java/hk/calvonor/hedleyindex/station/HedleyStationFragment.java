/*
 * Builds the station screen: a toolbar whose title follows the user's location setting, and a
 * pager of station pages switched by a toggle instead of by swiping. onCreateView inflates the
 * layout and binds the views. onActivityCreated then uses those bound views to hand the toolbar to
 * the host activity, set the title and wire the pager. onDestroyView releases the bindings.
 */
package hk.calvonor.hedleyindex.station;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.activity.BaseNavigationActivity;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;
import hk.calvonor.hedleyindex.common.fragment.IViewModel;
import hk.calvonor.hedleyindex.common.view.pager.NonSwipableViewPager;
import hk.calvonor.hedleyindex.common.view.switch_view.Switch;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;

public class HedleyStationFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView, so the view must have been created before it
     * is destroyed.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.nav_title)
    TextView navTitle;

    @BindView(R.id.btn_left_right)
    Switch switchView;

    @BindView(R.id.station_pager)
    NonSwipableViewPager stationPager;

    public static BaseFragment newInstance() {
        return new HedleyStationFragment();
    }

    /**
     * Picks the title by the stored location setting. HK and SZ get their own titles, and any
     * other value, including null, falls back to the all-stations title. The text is upper-cased
     * in the default locale.
     */
    private void setNavTitleText() {
        LocationSettings settings = SettingsManager.getInstance().getUserLocationSettings(getContext());

        if (settings == LocationSettings.HK) {
            navTitle.setText(getString(R.string.nav_title_hk_stations).toUpperCase());
        } else if (settings == LocationSettings.SZ) {
            navTitle.setText(getString(R.string.nav_title_sz_stations).toUpperCase());
        } else {
            navTitle.setText(getString(R.string.nav_title_all_stations).toUpperCase());
        }
    }

    @Override
    protected IViewModel getViewModel() {
        // This screen has no model logic of its own, so it uses the base one.
        return new BaseViewModel();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views. The host activity must be a
        // BaseNavigationActivity, or the cast below throws ClassCastException.
        super.onActivityCreated(savedInstanceState);

        ((BaseNavigationActivity) getActivity()).updateToolbar(toolbar);

        setNavTitleText();

        // Swiping is off, so the page changes only through the switch listener below.
        stationPager.setSwipeEnabled(false);
        // Keeps one page on each side of the current one in memory, so toggling back does not
        // rebuild its fragment.
        stationPager.setOffscreenPageLimit(1);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        StationPagerAdapter adapter = new StationPagerAdapter(getChildFragmentManager());
        stationPager.setAdapter(adapter);

        // Checked shows the first page, unchecked the second
        switchView.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
                // The true argument animates the page change.
                stationPager.setCurrentItem(checked ? 0 : 1, true);
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station, container, false);
        // Fills the four view fields. This must happen before onActivityCreated reads them.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind would throw, because the binding is
        // already cleared.
        unbinder.unbind();
    }
}
