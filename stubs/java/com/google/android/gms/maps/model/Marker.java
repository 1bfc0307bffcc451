// Stand-in for Google Play services' Marker: the real maps client only talks to the Play services
// app, which no machine here has. A marker is made by GoogleMap.addMarker from its options.
package com.google.android.gms.maps.model;

public final class Marker {

    private final String title;
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        title = options.getTitle();
        position = options.getPosition();
        icon = options.getIcon();
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
