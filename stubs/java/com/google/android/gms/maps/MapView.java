// Stand-in for Google Play services' MapView: the real client only talks to the Play services app,
// which no machine here has, so its getMapAsync never answers. This view draws no tiles: it shows
// each marker as a child view made from its icon, placed by the camera's bounds, and the info
// window of the clicked marker above it.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    final Handler handler = new Handler(Looper.getMainLooper());
    private final GoogleMap map = new GoogleMap(this);
    private final Map<Marker, View> markerViews = new LinkedHashMap<>();
    private CameraUpdate camera;
    private View infoWindow;
    private Marker infoWindowMarker;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Answers on the main looper, as the real view does once the map is ready. */
    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    /** Drops callbacks not yet delivered. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    void addMarkerView(Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(marker.getIcon() == null ? null : marker.getIcon().getBitmap());
        view.setOnClickListener(v -> map.onMarkerViewClicked(marker));
        markerViews.put(marker, view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        infoWindowMarker = marker;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void moveCamera(CameraUpdate update) {
        camera = update;
        requestLayout();
    }

    /** A marker's icon is centred on its position at the icon's bottom edge; the window sits on the icon. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Map.Entry<Marker, View> entry : markerViews.entrySet()) {
            View view = entry.getValue();
            LatLng position = entry.getKey().getPosition();
            int x = toX(position);
            int y = toY(position);
            view.layout(x - view.getMeasuredWidth() / 2, y - view.getMeasuredHeight(),
                    x - view.getMeasuredWidth() / 2 + view.getMeasuredWidth(), y);
        }
        if (infoWindow != null) {
            View anchor = markerViews.get(infoWindowMarker);
            int x = (anchor.getLeft() + anchor.getRight()) / 2 - infoWindow.getMeasuredWidth() / 2;
            infoWindow.layout(x, anchor.getTop() - infoWindow.getMeasuredHeight(),
                    x + infoWindow.getMeasuredWidth(), anchor.getTop());
        }
    }

    /** Before any camera move every position maps to the centre. */
    private int toX(LatLng position) {
        if (camera == null) return getWidth() / 2;
        LatLng sw = camera.bounds.southwest;
        LatLng ne = camera.bounds.northeast;
        double fraction = (position.longitude - sw.longitude) / (ne.longitude - sw.longitude);
        return camera.padding + (int) (fraction * (getWidth() - 2 * camera.padding));
    }

    private int toY(LatLng position) {
        if (camera == null) return getHeight() / 2;
        LatLng sw = camera.bounds.southwest;
        LatLng ne = camera.bounds.northeast;
        double fraction = (ne.latitude - position.latitude) / (ne.latitude - sw.latitude);
        return camera.padding + (int) (fraction * (getHeight() - 2 * camera.padding));
    }
}
