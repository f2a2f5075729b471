// Stand-in for the Google Maps callback of the same name: the maps renderer lives in the Google
// Play services app, which is not here. See README.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
