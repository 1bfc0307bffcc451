// Stand-in for Google Play services' CameraUpdate: the real client only talks to the Play services
// app, which no machine here has. Holds the bounds to show and the padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
