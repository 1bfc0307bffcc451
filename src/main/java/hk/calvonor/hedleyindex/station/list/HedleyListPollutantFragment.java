/*
 * Shows one pollutant's readings across stations as a list with section headers. onCreate injects
 * the context, loads the station groups and builds a flat list of headers and stations for the
 * user's location setting. onActivityCreated then picks the value series for this page's index
 * from the passed data, and hands the items, values and index to the list adapter. Tapping a
 * station opens its detail screen.
 */
package hk.calvonor.hedleyindex.station.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import hk.calvonor.hedleyindex.common.recyclerview.SimpleDividerItemDecoration;
import hk.calvonor.hedleyindex.details.StationDetailActivity;
import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.model.StationType;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HedleyListPollutantFragment extends BaseFragment
    implements StationListAdapter.OnItemClickListener {

  /**
   * Used to read the location setting and to build the layout manager and divider.
   */
  @Inject Context applicationContext;

  /**
   * Argument keys. newInstance writes them and onActivityCreated reads them back, so each pair
   * must match.
   */
  private static final String ARG_POSITION = "ARG_POSITION";
  private static final String ARG_POLLUTANT_DATA = "ARG_POLLUTANT_DATA";

  /**
   * Filled in onCreate and read by the list builders, so the builders can only run after onCreate
   * has loaded them.
   */
  private List<Station> urbanStations;
  private List<Station> roadSideStations;
  private List<Station> ruralStations;
  private List<Station> szStations;

  /**
   * Built once in onCreate, so a change to the location setting shows only when the fragment is
   * recreated.
   */
  private List<StationListItem> listItems;

  @BindView(R.id.station_list)
  RecyclerView stationList;

  private HedleyListPollutantViewModel viewModel;

  private Unbinder unbinder;

  /**
   * Adds a section header followed by its stations for four groups: rooftop, roadside, rural and
   * SZ. For example, 2 urban, 1 roadside, 0 rural and 3 SZ stations give 4 headers plus 6
   * stations, 10 items in all. A header with no stations under it still appears.
   */
  private List<StationListItem> constructAllStationListItems() {
    List<StationListItem> items = new ArrayList<>();
    items.add(new StationListSection(getString(R.string.station_option_rooftop)));
    items.addAll(urbanStations);
    items.add(new StationListSection(getString(R.string.station_option_roadside)));
    items.addAll(roadSideStations);
    items.add(new StationListSection(getString(R.string.station_option_rural)));
    items.addAll(ruralStations);
    items.add(new StationListSection(getString(R.string.station_option_sz)));
    items.addAll(szStations);
    return items;
  }

  /**
   * Same as the all-stations list without the SZ group.
   */
  private List<StationListItem> constructHKStationListItems() {
    List<StationListItem> items = new ArrayList<>();
    items.add(new StationListSection(getString(R.string.station_option_rooftop)));
    items.addAll(urbanStations);
    items.add(new StationListSection(getString(R.string.station_option_roadside)));
    items.addAll(roadSideStations);
    items.add(new StationListSection(getString(R.string.station_option_rural)));
    items.addAll(ruralStations);
    return items;
  }

  /**
   * Only the SZ header and its stations.
   */
  private List<StationListItem> constructSZStationListItems() {
    List<StationListItem> items = new ArrayList<>();
    items.add(new StationListSection(getString(R.string.station_option_sz)));
    items.addAll(szStations);
    return items;
  }

  /**
   * HK and SZ each get their own list. Any other value, including null, shows every group.
   */
  private List<StationListItem> constructStationListItems() {
    LocationSettings locationSettings =
        SettingsManager.getInstance().getUserLocationSettings(applicationContext);
    if (locationSettings == LocationSettings.HK) {
      return constructHKStationListItems();
    } else if (locationSettings == LocationSettings.SZ) {
      return constructSZStationListItems();
    } else {
      return constructAllStationListItems();
    }
  }

  public static HedleyListPollutantFragment newInstance(
      int position, MapPollutantData pollutantData) {
    HedleyListPollutantFragment fragment = new HedleyListPollutantFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_POSITION, position);
    // Null data is left out of the bundle, so onActivityCreated reads null and shows no list.
    if (pollutantData != null) {
      // Stored as Serializable so the data survives in the fragment's saved arguments when the
      // fragment is recreated.
      args.putSerializable(ARG_POLLUTANT_DATA, pollutantData);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void OnItemClick(Station station) {
    Intent intent = new Intent(getActivity(), StationDetailActivity.class);
    // Only the station id is passed to the detail screen.
    intent.putExtra(StationDetailActivity.ARG_STATION_ID, station.getStationId());
    startActivity(intent);
  }

  @Override
  protected IViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle args = getArguments();
    // Position follows the adapter's title order, 0 to 5. Any other value leaves pollutantValues null.
    int position = args.getInt(ARG_POSITION);

    List<String> pollutantValues = null;
    MapPollutantData pollutantData = (MapPollutantData) args.getSerializable(ARG_POLLUTANT_DATA);
    // Without data the list gets no layout manager or adapter, so it stays empty.
    if (pollutantData != null) {
      switch (position) {
        case 0:
          pollutantValues = pollutantData.getHei();
          break;
        case 1:
          pollutantValues = pollutantData.getPm25();
          break;
        case 2:
          pollutantValues = pollutantData.getPm10();
          break;
        case 3:
          pollutantValues = pollutantData.getSo2();
          break;
        case 4:
          pollutantValues = pollutantData.getNo2();
          break;
        case 5:
          pollutantValues = pollutantData.getO3();
          break;
      }

      // The adapter gets the list built in onCreate, the chosen values (null for an unknown
      // position) and the page index. It reports taps to this fragment's OnItemClick.
      StationListAdapter adapter =
          new StationListAdapter(
              getActivity(), listItems, pollutantValues, position, this, getContext());

      LinearLayoutManager layoutManager = new LinearLayoutManager(applicationContext);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      stationList.setLayoutManager(layoutManager);
      stationList.addItemDecoration(new SimpleDividerItemDecoration(applicationContext));
      stationList.setAdapter(adapter);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((BaseApplication) getActivity().getApplication())
        .getApplicationComponent()
        .inject(this);

    viewModel = new HedleyListPollutantViewModel();

    // Urban and SZ stations both come from the urban type, split by location. Roadside and rural
    // stations are requested without a location.
    urbanStations = StationManager.getInstance().getStations(StationType.Urban, LocationSettings.HK);
    roadSideStations = StationManager.getInstance().getStations(StationType.Roadside);
    ruralStations = StationManager.getInstance().getStations(StationType.Rural);
    szStations = StationManager.getInstance().getStations(StationType.Urban, LocationSettings.SZ);

    // Needs the four station lists above and the injected context, so this call must stay last.
    listItems = constructStationListItems();
  }

  @Override
  @Nullable
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_hedley_pollutant, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears stationList. A second call would throw.
    unbinder.unbind();
  }
}
