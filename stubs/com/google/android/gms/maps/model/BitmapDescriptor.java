// Stand-in for the Google Maps BitmapDescriptor: the maps renderer lives in the Google Play
// services app, which is not here. It keeps the drawable resource it is made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
