/*
 * Shows monitoring stations as markers on a Gaode (AMap 2D) map and a Google map at the same time,
 * with only the one chosen in the map settings made visible. onCreate injects dependencies, builds
 * the list view model and picks the station list. onActivityCreated wires both maps and starts the
 * pollutant fetch, whose result comes back through updatePollutantList. That result is kept in
 * mapPollutantData and drawn on both maps; the Google map arrives asynchronously, so its markers
 * come from whichever of the map callback and the data update runs second. Each marker's title
 * holds its station id, which the info-window and click handlers parse back.
 */
package hk.calvonor.hedleyindex.station.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.common.fragment.IViewModel;
import hk.calvonor.hedleyindex.details.StationDetailActivity;
import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.model.StationType;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.settings.model.MapSettings;
import hk.calvonor.hedleyindex.station.list.HedleyListView;
import hk.calvonor.hedleyindex.station.list.HedleyListViewModel;
import hk.calvonor.hedleyindex.station.view.RoadsideIconView;
import hk.calvonor.hedleyindex.station.view.RuralIconView;
import hk.calvonor.hedleyindex.station.view.UrbanIconView;
import hk.calvonor.hedleyindex.utils.PollutantUtils;

import java.util.List;

import javax.inject.Inject;

public class HedleyMapFragment extends BaseFragment implements HedleyListView,
        AMap.OnMarkerClickListener, LocationSource, AMap.OnInfoWindowClickListener,
        AMap.OnMarkerDragListener, AMap.OnMapLoadedListener, AMap.InfoWindowAdapter,
        GoogleMap.OnMapLoadedCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnMarkerDragListener,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    @Inject
    HIHttpClient httpClient;
    @Inject
    HIExternalHttpClient externalHttpClient;
    @Inject
    Context applicationContext;
    @BindView(R.id.gmap_view)
    MapView gMapView;

    @BindView(R.id.map_view)
    com.amap.api.maps2d.MapView mapView;
    /**
     * Built in onCreate, once the injected clients exist, and handed to the base class through
     * getViewModel.
     */
    private HedleyListViewModel hedleyListViewModel;
    private Unbinder unbinder;
    /**
     * Chosen once in onCreate from the location setting; a later change to that setting only takes
     * effect when the fragment is created again.
     */
    private List<Station> stations;
    /**
     * Assigned in onActivityCreated before the fetch starts, so addStationMarkers can use it
     * without a null check.
     */
    private AMap aMap;
    private GoogleMap gMap;
    /**
     * Latest data from the view model. The info-window adapters read it, and the Google map
     * callback replays it if the data came first. onDestroy sets it back to null.
     */
    private MapPollutantData mapPollutantData;

    @Override
    protected IViewModel getViewModel() {
        return hedleyListViewModel;
    }

    public static BaseFragment newInstance() {
        return new HedleyMapFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The AMap view gets its onCreate here, before getMap is read from it. The Google view
        // gets its onCreate in onCreateView instead.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationEnabled(true);//显示定位层并且可以触发定位
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerDragListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // Chi selects the "zh_cn" map labels; every other language value falls back to "en".
        LanguageSettings languageSettings = SettingsManager.getInstance().getUserLanguageSettings(applicationContext);
        if (languageSettings == LanguageSettings.Chi) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }

        // This callback runs asynchronously, so gMap stays null until it fires. Data that arrived
        // earlier gets its Google markers here.
        gMapView.getMapAsync((GoogleMap map) -> {
            gMap = map;
            gMap.getUiSettings().setMapToolbarEnabled(false);
            gMap.setOnMapLoadedCallback(this);
            gMap.setOnMarkerDragListener(this);
            gMap.setOnMarkerClickListener(this);
            gMap.setOnInfoWindowClickListener(this);
            gMap.setInfoWindowAdapter(this);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            MapsInitializer.initialize(getActivity());
            addStationGMarkers(mapPollutantData);
        });
        // Both views were hidden in onCreateView and only one is shown here; any setting other
        // than Gaode shows the Google map. Markers are still added to both.
        MapSettings mapUISettings = SettingsManager.getInstance().getMapUISettings(applicationContext);
        if (mapUISettings == MapSettings.Gaode) {
            mapView.setVisibility(View.VISIBLE);
        } else {
            gMapView.setVisibility(View.VISIBLE);
        }
        // Started last, after aMap and its listeners are set, because the result arrives in
        // updatePollutantList and draws on aMap straight away.
        hedleyListViewModel.fetchAllStationsPollutants();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getApplicationComponent().inject(this);
        hedleyListViewModel = new HedleyListViewModel(this, httpClient, externalHttpClient);
        stations = getPreferredStations();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hedley_map, container, false);
        unbinder = ButterKnife.bind(this, v);
        gMapView.onCreate(savedInstanceState);
        // Both maps start hidden; onActivityCreated shows the one the map setting names.
        gMapView.setVisibility(View.INVISIBLE);
        mapView.setVisibility(View.INVISIBLE);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapPollutantData = null;
    }

    /**
     * HK returns only the HK stations and SZ only the SZ stations; any other value returns the
     * full station list.
     */
    private List<Station> getPreferredStations() {
        LocationSettings locationSettings = SettingsManager.getInstance().getUserLocationSettings(applicationContext);
        if (locationSettings == LocationSettings.HK) {
            return StationManager.getInstance().getHKStations();
        } else if (locationSettings == LocationSettings.SZ) {
            return StationManager.getInstance().getSZStations();
        } else {
            return StationManager.getInstance().getStations();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map views are released before unbind sets gMapView and mapView to null.
        mapView.onDestroy();
        gMapView.onDestroy();
        unbinder.unbind();
    }

    /**
     * View-model callback. The data is stored before drawing, so the info windows and a late
     * Google map callback can read it. Markers go onto both maps whichever one is visible.
     */
    @Override
    public void updatePollutantList(MapPollutantData mapPollutantData) {
        this.mapPollutantData = mapPollutantData;
        addStationMarkers(mapPollutantData);
        addStationGMarkers(mapPollutantData);
    }

    /**
     * Does nothing when the data or its hei list is null. The hei list must have an entry at each
     * station's getPollutantIndex slot; for example, station 3 reads entry 2. The Google
     * descriptor needs a Bitmap, so each icon view is drawn to one first. Rural and Urban get
     * their own icons, and any other type gets the roadside icon. Markers are built even while
     * gMap is null but are added only once it exists.
     */
    private void addStationGMarkers(MapPollutantData mapPollutantData) {
        if (mapPollutantData == null || mapPollutantData.getHei() == null) return;
        List<String> heiIndexes = mapPollutantData.getHei();
        for (Station s : stations) {
            String heiIndex = heiIndexes.get(getPollutantIndex(s));
            MarkerOptions options = new MarkerOptions();
            if (s.getStationType() == StationType.Rural) {
                View markerView = createRuralView(heiIndex);
                options.icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerView, null)));
            } else if (s.getStationType() == StationType.Urban) {
                View markerView = createUrbanView(heiIndex);
                options.icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerView, null)));
            } else {
                View markerView = createRoadsideView(heiIndex);
                options.icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerView, null)));
            }
            options.position(new LatLng(s.getLatitude(), s.getLongitude()));
            // The station id as text. Both onInfoWindowClick and getInfoWindow parse it back with
            // Integer.parseInt.
            options.title(String.valueOf(s.getStationId()));
            options.draggable(true);
            if (gMap != null) {
                gMap.addMarker(options);
            }
        }
    }

    /**
     * Same selection as addStationGMarkers, but AMap takes the icon view directly through
     * fromView.
     */
    private void addStationMarkers(MapPollutantData mapPollutantData) {
        if (mapPollutantData == null || mapPollutantData.getHei() == null) return;
        List<String> heiIndexes = mapPollutantData.getHei();
        for (Station s : stations) {
            String heiIndex = heiIndexes.get(getPollutantIndex(s));
            com.amap.api.maps2d.model.MarkerOptions options = new com.amap.api.maps2d.model.MarkerOptions();
            if (s.getStationType() == StationType.Rural) {
                View markerView = createRuralView(heiIndex);
                options.icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromView(markerView));
            } else if (s.getStationType() == StationType.Urban) {
                View markerView = createUrbanView(heiIndex);
                options.icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromView(markerView));
            } else {
                View markerView = createRoadsideView(heiIndex);
                options.icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromView(markerView));
            }
            options.position(new com.amap.api.maps2d.model.LatLng(s.getLatitude(), s.getLongitude()));
            options.title(String.valueOf(s.getStationId()));
            options.draggable(true);
            aMap.addMarker(options);
        }
    }

    /**
     * This and the two builders below it wrap one icon view around the hei text and give it
     * wrap-content layout params, so it is sized to its content when it becomes a marker icon.
     */
    private View createRoadsideView(String indexText) {
        RoadsideIconView contentView = new RoadsideIconView(applicationContext, indexText);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        return contentView;
    }

    private View createRuralView(String indexText) {
        RuralIconView contentView = new RuralIconView(applicationContext, indexText);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        return contentView;
    }

    private View createUrbanView(String indexText) {
        UrbanIconView contentView = new UrbanIconView(applicationContext, indexText);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        return contentView;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        return false;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * Maps the tapped window's marker title back to its station and opens StationDetailActivity
     * with that station's id.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        int stationId = Integer.parseInt(marker.getTitle());
        Station station = StationManager.getInstance().getStation(stationId);
        Intent intent = new Intent(getActivity(), StationDetailActivity.class);
        intent.putExtra(StationDetailActivity.ARG_STATION_ID, station.getStationId());
        startActivity(intent);
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        int stationId = Integer.parseInt(marker.getTitle());
        Station station = StationManager.getInstance().getStation(stationId);
        Intent intent = new Intent(getActivity(), StationDetailActivity.class);
        intent.putExtra(StationDetailActivity.ARG_STATION_ID, station.getStationId());
        startActivity(intent);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {

    }

    /**
     * Fits the camera to the stations whose location matches one of five names, ignoring case. It
     * searches all stations, not just the preferred list. Padding is 10 for AMap and 9 for Google.
     * Both maps' loaded callbacks and the location button call it, and only a map that already
     * exists is moved.
     */
    @Override
    public void onMapLoaded() {
        com.amap.api.maps2d.model.LatLngBounds.Builder builder = new com.amap.api.maps2d.model.LatLngBounds.Builder();
        com.google.android.gms.maps.model.LatLngBounds.Builder gmapBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
        for (Station s : StationManager.getInstance().getStations()) {
            if (s.getLocation().equalsIgnoreCase("xixiang") || s.getLocation().equalsIgnoreCase("mission hills")
                    || s.getLocation().equalsIgnoreCase("nan'ao") || s.getLocation().equalsIgnoreCase("eastern")
                    || s.getLocation().equalsIgnoreCase("tung chung")) {
                builder.include(new com.amap.api.maps2d.model.LatLng(s.getLatitude(), s.getLongitude()));
                gmapBuilder.include(new LatLng(s.getLatitude(), s.getLongitude()));
            }
        }
        if (aMap != null) {
            aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
        }
        if (gMap != null) {
            gMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(gmapBuilder.build(), 9));
        }
    }

    /**
     * Re-centres on the fixed station bounds from onMapLoaded, not on the device's position.
     */
    @OnClick(R.id.btn_loc)
    public void onLocationButtonClicked() {
        onMapLoaded();
    }

    /**
     * Passes the fragment lifecycle on to both map views.
     */
    @Override
    public void onPause() {
        gMapView.onPause();
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        gMapView.onResume();
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the Gaode view's state is saved here, while the view exists.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Builds the whole callout for an AMap marker. It reads mapPollutantData, which is set before
     * any marker is added. An empty hei value shows "NA" and the na image, and PollutantUtils
     * supplies the level text.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        final int stationId = Integer.parseInt(marker.getTitle());
        Station station = StationManager.getInstance().getStation(stationId);
        String hei = mapPollutantData.getHei().get(getPollutantIndex(station));
        View infoWindow = LayoutInflater.from(applicationContext).inflate(R.layout.layout_callout, null);
        ImageView markerImage = infoWindow.findViewById(R.id.img_pollutant);
        TextView stationTitle = infoWindow.findViewById(R.id.station_title);
        TextView heiIndex = infoWindow.findViewById(R.id.hei_index);
        TextView heiLevel = infoWindow.findViewById(R.id.hei_level);
        markerImage.setImageResource(getCalloutRes(hei));
        stationTitle.setText(station.getPreferredLocation(applicationContext));
        heiIndex.setText(TextUtils.isEmpty(hei) ? "NA" : hei);
        heiLevel.setText(PollutantUtils.convertHeiTitle(getContext(), hei));
        return infoWindow;
    }

    /**
     * Same as the AMap callout, but inflates the Google-specific callout layout.
     */
    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        final int stationId = Integer.parseInt(marker.getTitle());
        Station station = StationManager.getInstance().getStation(stationId);
        String hei = mapPollutantData.getHei().get(getPollutantIndex(station));
        View infoWindow = LayoutInflater.from(applicationContext).inflate(R.layout.layout_callout_gmap, null);
        ImageView markerImage = infoWindow.findViewById(R.id.img_pollutant);
        TextView stationTitle = infoWindow.findViewById(R.id.station_title);
        TextView heiIndex = infoWindow.findViewById(R.id.hei_index);
        TextView heiLevel = infoWindow.findViewById(R.id.hei_level);
        markerImage.setImageResource(getCalloutRes(hei));
        stationTitle.setText(station.getPreferredLocation(applicationContext));
        heiIndex.setText(TextUtils.isEmpty(hei) ? "NA" : hei);
        heiLevel.setText(PollutantUtils.convertHeiTitle(getContext(), hei));
        return infoWindow;
    }

    /**
     * Both adapters build the full window in getInfoWindow, so these content hooks return null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }

    /**
     * Only the Google view is told about low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (gMapView != null) {
            gMapView.onLowMemory();
        }
    }

    /**
     * Chooses the callout image from the hei text. Null or empty gives na, and "12+" in any case
     * gives img_callout_13. "1" to "12" give the matching image, so "7" gives img_callout_7. Any
     * other number, such as "0" or "15", or any non-numeric text gives na.
     */
    @DrawableRes
    private int getCalloutRes(String hei) {
        if (TextUtils.isEmpty(hei)) return R.drawable.img_callout_na;
        if (hei.equalsIgnoreCase("12+")) return R.drawable.img_callout_13;
        try {
            int index = Integer.parseInt(hei);
            switch (index) {
                case 1:
                    return R.drawable.img_callout_1;
                case 2:
                    return R.drawable.img_callout_2;
                case 3:
                    return R.drawable.img_callout_3;
                case 4:
                    return R.drawable.img_callout_4;
                case 5:
                    return R.drawable.img_callout_5;
                case 6:
                    return R.drawable.img_callout_6;
                case 7:
                    return R.drawable.img_callout_7;
                case 8:
                    return R.drawable.img_callout_8;
                case 9:
                    return R.drawable.img_callout_9;
                case 10:
                    return R.drawable.img_callout_10;
                case 11:
                    return R.drawable.img_callout_11;
                case 12:
                    return R.drawable.img_callout_12;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
        }
        return R.drawable.img_callout_na;
    }

    /**
     * Renders a view that is not attached to any window into a bitmap. measure(0, 0) passes
     * UNSPECIFIED for both sizes, so the view reports its natural size. It is laid out at that
     * size, and its background and content are drawn onto an ARGB_8888 bitmap of the same size.
     */
    private Bitmap getMarkerBitmapFromView(View view, Bitmap bitmap) {
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Ids up to 16 are treated as HK stations, and every larger id as SZ.
     */
    private static boolean isSZStation(Station station) {
        if (station.getStationId() <= 16) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps a station id to its slot in the hei list. Ids 1 to 16 give slots 0 to 15. Larger ids
     * give id - 901 + 16, so 901 gives 16 and 905 gives 20. Ids 17 to 900 give a negative slot.
     * The station list's values are read through it too.
     */
    public static int getPollutantIndex(Station station) {
        int id = station.getStationId();
        if (isSZStation(station)) {
            id = station.getStationId() - 901;
            return id + 16;
        } else {
            id = station.getStationId() - 1;
            return id;
        }
    }
}
