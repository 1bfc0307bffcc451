// Stand-in for Google Play services' MapsInitializer: the real one readies the client that talks
// to the Play services app, which no machine here has. The stand-in needs no setup.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
