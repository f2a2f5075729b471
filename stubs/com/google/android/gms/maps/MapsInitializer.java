// Stand-in for the Google Maps MapsInitializer: the maps renderer lives in the Google Play services
// app, which is not here, and the stand-in factories need no setting up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
