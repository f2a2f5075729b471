// Stand-in for the Google Maps Marker: the maps renderer lives in the Google Play services app,
// which is not here. Nothing is drawn, so there is nothing to hold.
package com.google.android.gms.maps.model;

public final class Marker {
}
