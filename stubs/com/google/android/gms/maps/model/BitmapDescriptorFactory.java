// Stand-in for the Google Maps BitmapDescriptorFactory: the maps renderer lives in the Google Play
// services app, which is not here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
