// Stand-in for Google Play services' OnMapReadyCallback: the real maps client only talks to the
// Play services app, which no machine here has.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
