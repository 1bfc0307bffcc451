/*
 * Shows pollutant readings for all stations as a tabbed pager, with one tab per index or
 * pollutant. onCreate injects the clients and context, then builds the view model with this
 * fragment as its view. onActivityCreated asks the model to fetch data, and the result comes back
 * through updatePollutantList, which builds the pager adapter and the custom tab views. The tab
 * and pager views are bound in onCreateView and released in onDestroyView.
 */
package hk.calvonor.hedleyindex.station.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.common.fragment.IViewModel;
import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;

import javax.inject.Inject;

public class HedleyListFragment extends BaseFragment implements HedleyListView {
    @Inject
    HIExternalHttpClient externalHttpClient;

    @Inject
    HIHttpClient httpClient;

    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;

    @BindView(R.id.pollutant_pager)
    ViewPager viewPager;

    @Inject
    Context applicationContext;

    /**
     * Created in onCreate from the injected clients, so it is null until injection has run.
     */
    private HedleyListViewModel hedleyListViewModel;

    private Unbinder unbinder;


    public static HedleyListFragment newInstance() {
        return new HedleyListFragment();
    }

    @Override
    protected IViewModel getViewModel() {
        return hedleyListViewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only after the views are bound, because updatePollutantList writes to
        // the bound pager and tabs.
        hedleyListViewModel.fetchAllStationsPollutants();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication)getActivity().getApplication()).getApplicationComponent().inject(this);
        hedleyListViewModel = new HedleyListViewModel(this, httpClient, externalHttpClient);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hedley_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void updatePollutantList(MapPollutantData pollutantData) {
        // Each update builds a fresh adapter around the given data.
        HedleyListFragmentAdapter adapter = new HedleyListFragmentAdapter(
                getChildFragmentManager(),
                getContext(),
                pollutantData
        );

        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom tab
        // views must be set after this call.
        slidingTabs.setupWithViewPager(viewPager);

        for (int i = 0; i < slidingTabs.getTabCount(); ++i) {
            TabLayout.Tab tab = slidingTabs.getTabAt(i);
            // Replaces each default tab label with the adapter's inflated tab view. The index
            // always stays below the tab count, so getTabAt returns a tab here.
            tab.setCustomView(adapter.getTabView(applicationContext, i));
        }
    }
}
