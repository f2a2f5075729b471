// Stand-in for the Google Maps CameraUpdate: the maps renderer lives in the Google Play services
// app, which is not here. It keeps the target and zoom it is made with.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
