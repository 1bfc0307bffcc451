// Stand-in for Google Play services' fused location provider: the real one only talks to the Play
// services app, which no machine here has. This one answers Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /** The GPS provider's last known location, else the network provider's, else null. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }
}
