/*
 * Shows a Google map of ATM markers for several banks inside a fragment, built in the same way as
 * HakrinFragment but with its own layout and map view id. onCreate may ask for fine location, and
 * onViewCreated starts the MapView and requests the map asynchronously. onMapReady then stores the
 * map, sets up the location layer and button, adds 25 markers and animates the camera. mGoogleMap,
 * which stays null until onMapReady, is the state that onRequestPermissionsResult checks before
 * turning the location layer on. Lifecycle calls are passed on to the MapView.
 */
package com.cyberex.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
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
 * Acts both as the receiver of the map and as the listener for the my-location button.
 */
public class OtherFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener  {

    /**
     * Uses the same value, 1, as HakrinFragment, so a permission result looks the same to either
     * fragment.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Null if the layout has no view with the map id, which is why each lifecycle method checks it
     * first.
     */
    MapView googleMapView;
    /**
     * Null until onMapReady runs; onRequestPermissionsResult relies on that.
     */
    GoogleMap mGoogleMap;
    View mView;

    /**
     * A public no-argument constructor lets the framework recreate the fragment by reflection.
     */
    public OtherFragment() {}

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // No request is made while a rationale should be shown, that is after an earlier denial.
        // The map then opens without the location layer. The activity hands the answer on to
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
        {
            // Only fine location is requested, while onMapReady also accepts a coarse grant.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        // A map that is already ready turns the location layer on here; one that is not yet ready
        // checks the permission in onMapReady.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleMap != null)
        {
            // Only the first result is read, matching the single permission requested; an empty
            // result array leaves the map unchanged.
            mGoogleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.rbc_fragment, container, false);
        return mView;
    }

    /**
     * The annotation only tells lint to accept API 17 calls in this method; it does not stop the
     * method from running on older devices.
     */
    @TargetApi (Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        googleMapView = mView.findViewById(R.id.rbcmapview);
        if(googleMapView != null)
        {
            // No saved state is passed to the MapView, so each new view starts from the default
            // camera and onMapReady adds everything again.
            googleMapView.onCreate(null);
            googleMapView.onResume();
            // onMapReady is called later on the main thread, once the map is loaded.
            googleMapView.getMapAsync(this);
        }
    }

    // The MapView gets the fragment's own lifecycle calls, so it stops drawing while paused and
    // frees its resources when the screen goes.
    @Override
    public void onResume ()
    {
        super.onResume();
        if(googleMapView != null)
        {
            googleMapView.onResume();
        }
    }

    @Override
    public void onPause ()
    {
        if(googleMapView != null)
        {
            // The MapView pauses before super.onPause and is destroyed before super.onDestroy,
            // while in onResume super runs first.
            googleMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy ()
    {
        if(googleMapView != null)
        {
            googleMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory ()
    {
        super.onLowMemory();
        if(googleMapView != null)
        {
            // Passes the low-memory warning on so the MapView can release what it can.
            googleMapView.onLowMemory();
        }
    }

    @Override
    public void onMapReady (GoogleMap googleMap)
    {
        // The map may become ready after the user has left this screen; there is nothing to set
        // up then.
        if(getActivity() == null)
        {
            return;
        }
        // Initializes the Maps library so that BitmapDescriptorFactory can build the marker icons
        // below.
        MapsInitializer.initialize(getActivity().getApplicationContext());

        mGoogleMap = googleMap;

        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Taps on the my-location button reach onMyLocationButtonClick, and the button only shows
        // while the location layer is on.
        mGoogleMap.setOnMyLocationButtonClickListener(this);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The location layer needs a granted location permission, otherwise it throws
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        // GoDo ATMs
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8303197,-55.1657143)).title("Godo ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Godo Head Office"));

        // Finabank ATMs
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8256413,-55.1663807)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Finabank Head Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.9426847,-56.9948702)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Finabank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8629318,-55.1263323)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Su Dong Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.4556385,-55.2022138)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("JAP Airport-Departure"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.4561740,-55.2000900)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("JAP Airport-Arrival"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7700818,-56.6958475)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Pietronella Hospital"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng( 5.8521530,-55.1336594)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Finabank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8259714,-55.1610903)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Suriname Times Mall"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7776169,-55.1959471)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Red Apple"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7907809,-55.1879675)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Apotheek Ligeon"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8141673,-55.1871092)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Finabank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8322028,-55.1935512)).title("Finabank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Rock Oil Gas Station"));

        // VCB Bank ATMs
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.9156044,-57.0539338)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("VCB Bank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7075956,-55.3276785)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Onverwacht Indira Gandhieweg"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7075956,-55.3276785)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("VCB Bank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7075956,-55.3276785)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Apotheek Joemmanbaks"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8039245,-55.1682051)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("VCB Bank Head Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7075956,-55.3276785)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Flex Mall"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7169680,-55.3203029)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Zhang Store"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7169680,-55.3203029)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("VCB Bank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7892150,-55.1926726)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Latour"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8278281,-55.1556935)).title("VCB Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("VCB Bank Branch Office"));

        // Landbouwbank
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8051119,-55.1674772)).title("Landbouw Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Landbouw Bank Head Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8051119,-55.1674772)).title("Landbouw Bank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Waterkant"));

        // Latitude, Longitude & Zoom level
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(5.829019, -55.146932), 10));

        // The markers and camera are already set at this point, whatever the permissions. The
        // animation runs from the map's default view to zoom 10 centred on 5.829019, -55.146932.
        if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext() , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

    }

    @Override
    public boolean onMyLocationButtonClick() {

        // Shown on every tap; the GPS state is not checked.
        Toast.makeText(getActivity(), "Enable your GPS for better experience", Toast.LENGTH_SHORT).show();
        // Returning false keeps the map's default behaviour of moving the camera to the user's
        // location.
        return false;
    }

}
