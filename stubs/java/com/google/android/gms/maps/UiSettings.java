// Stand-in for Google Play services' map UiSettings: the real client only talks to the Play
// services app, which no machine here has. The stand-in map has no toolbar and no location
// button, so these switches are accepted and change nothing.
package com.google.android.gms.maps;

public class UiSettings {

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
