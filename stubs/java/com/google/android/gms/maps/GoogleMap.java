// Stand-in for Google Play services' GoogleMap: the real client only talks to the Play services
// app, which no machine here has. This one keeps its markers and listeners; its MapView shows the
// markers where the camera puts them.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** There are no tiles to load, so the map counts as loaded: the callback runs on the main looper. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapView.handler.post(callback::onMapLoaded);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** Kept, but markers are never dragged here, so it is not called. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.addMarkerView(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        mapView.moveCamera(update);
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * A click on a marker's view: the marker-click listener first; unless it consumed the click,
     * the adapter's window (or else its contents) is shown above the marker.
     */
    void onMarkerViewClicked(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null) return;
        window.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
        });
        mapView.showInfoWindow(marker, window);
    }
}
