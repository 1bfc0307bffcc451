// Stand-in for Google Play services' CameraUpdateFactory: the real client only talks to the Play
// services app, which no machine here has.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
