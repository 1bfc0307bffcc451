// Stand-in for Google Play services' BitmapDescriptor: the real maps client only talks to the Play
// services app, which no machine here has. Holds the icon bitmap, which the stand-in MapView shows.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
