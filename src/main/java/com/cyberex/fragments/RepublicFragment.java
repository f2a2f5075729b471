/*
 * Shows a map with a fixed set of ATM markers and, when location permission is held, the user's
 * position. onCreate asks the activity for fine location access before any view exists.
 * onViewCreated then creates the MapView, drives its lifecycle by hand and requests the map; its
 * ready callback, onMapReady, stores the map in mGoogleMap, places the markers and moves the
 * camera. The permission result and the ready map can arrive in either order, so both
 * onRequestPermissionsResult and onMapReady try to turn on the location layer, each behind its own
 * check. The fragment's lifecycle methods forward to the MapView so the map keeps step with the
 * screen.
 */
package com.cyberex.fragments;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyberex.ATMAPP.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Acts as its own map-ready callback and my-location button listener, so getMapAsync(this) and
 * setOnMyLocationButtonClickListener(this) both route back into this class.
 */
public class RepublicFragment extends Fragment implements OnMapReadyCallback,GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Set in onViewCreated from the inflated layout; every lifecycle forward checks it for null,
     * since it is null before onViewCreated runs or if the layout holds no such view.
     */
    MapView googleMapView;
    /**
     * Null until onMapReady runs, which is why onRequestPermissionsResult checks it before
     * enabling the location layer.
     */
    GoogleMap mGoogleMap;
    /**
     * Root view inflated in onCreateView and searched in onViewCreated for the map view.
     */
    View mView;
    /**
     * Passed with the location request so the result can be matched to it; the request is made
     * through the activity, so the result goes to the activity's callback, which hands it on to
     * onRequestPermissionsResult below.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks only when the fine permission is missing and the system does not advise showing a
        // rationale. Once the user has denied it and a rationale is advised, nothing is requested,
        // and the map runs without the location layer unless coarse access is already held.
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * grantResults is empty when the request is interrupted, hence the length check; only the
     * first entry is read because the request names a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A map that is already ready turns the location layer on here; one that is not yet ready
        // checks the permission in onMapReady.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleMap != null) {
            mGoogleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.rbc_fragment, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        googleMapView = mView.findViewById(R.id.rbcmapview);
        if (googleMapView != null) {
            // The MapView is created with no saved state and resumed at once, so it starts drawing
            // as soon as the view exists; getMapAsync then delivers onMapReady later on the main
            // thread, not within this call.
            googleMapView.onCreate(null);
            googleMapView.onResume();
            googleMapView.getMapAsync(this);
        }
    }

    // The MapView gets the fragment's own lifecycle calls, so it stops drawing while paused and
    // frees its resources when the screen goes.
    @Override
    public void onResume() {
        super.onResume();
        if (googleMapView != null) {
            googleMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map view is paused before the fragment's own onPause and destroyed before its
        // onDestroy, the reverse of onResume, where super runs first.
        if (googleMapView != null) {
            googleMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (googleMapView != null) {
            googleMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (googleMapView != null) {
            googleMapView.onLowMemory();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map may become ready after the user has left this screen; there is nothing to set
        // up then.
        if (getActivity() == null) {
            return;
        }
        // Initializing the maps library here, before BitmapDescriptorFactory.fromResource is used
        // below, lets the marker icons be built.
        MapsInitializer.initialize(getActivity().getApplicationContext());
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // With the button enabled and this listener set, a tap calls onMyLocationButtonClick
        // below; the button appears only once the location layer is on.
        mGoogleMap.setOnMyLocationButtonClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // setMyLocationEnabled throws a SecurityException without a location permission, so the
        // layer is enabled when either fine or coarse access is granted, even though onCreate asks
        // only for fine.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        // Each of the 25 markers below uses the same title and icon and differs only in position
        // and snippet, which shows under the title in the marker's info window; several snippets
        // repeat, so the snippet alone does not identify a marker.
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.829019, -55.146932))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Van Sommelsdijckstraat"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.847744, -55.140381))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Gompertstraat"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.840057, -55.151137))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Ali's Drugstore Tourtonnelaan"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8420867, -55.2063066))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Fatum Kwattaweg"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.9445852, -56.9943214))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Republic Bank Branch"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8366533, -55.1428973))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Bakkerij Hollandia"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.832557, -55.200946))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Kasimex Makro"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.826146, -55.160714))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Hotel Krasnapolsky"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.820183, -55.204712))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("L'HermitageMall Vieruurbloem strt"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.818737, -55.205493))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("L'HermitageMall Coffee Corner"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.754571, -55.209181))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Zondag Markt"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.832674, -55.1355621))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Courtyard Marriott"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.854413, -55.1404909))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Republic Bank Branch"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8367776, -55.1852214))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Republic Bank Branch"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8149314, -55.1683992))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Republic Bank Branch"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.827782, -55.155361))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Republic Bank Head Office"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.813932, -55.179291))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Republic Bank Branch"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8559585, -55.1643588))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Roy Boedhoe Gas Station"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8045219, -55.1885856))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Shell Gas Station"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.834891, -55.147522))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("SIV Weeshuis"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.840918, -55.1174654))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Shadien Supermarket"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.6991012, -55.2172258))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Telesur Branch"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8392788, -55.1842888))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("GOW2 Gas Station"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8102149, -55.2366761))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Unker Bunker/Pinnacle"));

        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.828151, -55.146846))
                .title("Republic Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
                .snippet("Hotel Torarica"));

        // Centres on the same coordinates as the first marker at zoom level 10, animating from the
        // default camera position rather than jumping.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(5.829019, -55.146932), 10));

        if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
        }

    }

    @Override
    public boolean onMyLocationButtonClick() {
        // The toast is only a hint. Returning false lets the map carry out its default action of
        // moving the camera to the user's location; returning true would consume the click and
        // suppress that move.
        Toast.makeText(getActivity(), "Enable your GPS for better experience", Toast.LENGTH_SHORT).show();
        return false;
    }
}
