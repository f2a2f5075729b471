// Stand-in for the Google Maps UiSettings: the maps renderer lives in the Google Play services
// app, which is not here. It keeps the flag it is handed.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
