// Stand-in for the Google Maps MapView: the maps renderer lives in the Google Play services app,
// which is not here. It draws nothing; it makes the GoogleMap that the fragments configure and
// keeps the lifecycle calls it is handed in plain fields.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;
    public boolean resumed;
    public boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(getContext());
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** Holds no tiles or caches, so there is nothing to drop. */
    public void onLowMemory() {
    }

    /** Hands the map over later on the main thread, not during this call. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
