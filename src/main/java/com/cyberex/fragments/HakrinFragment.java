/*
 * Shows a Google map of fixed ATM sites inside a fragment, with the user's location layer when a
 * location permission is held. onCreate may ask for fine location. onViewCreated finds the
 * MapView, starts it and asks for the map asynchronously. onMapReady then keeps the GoogleMap,
 * sets up the my-location button, adds the markers and moves the camera. The stored map is the
 * state shared between callbacks: onRequestPermissionsResult turns the location layer on only once
 * it is set, and the fragment's lifecycle calls are passed on to the MapView.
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
 * Registers itself both as the callback that receives the map and as the listener for taps on the
 * my-location button, so both arrive at the methods below.
 */
public class HakrinFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Every map fragment passes 1 here, so a permission result handler cannot tell from the code
     * alone which fragment asked.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Null until onViewCreated runs, and still null if the layout has no view with the map id;
     * every method that uses it checks for null first.
     */
    MapView googleMapView;
    /**
     * Null until onMapReady stores it; onRequestPermissionsResult uses that null to tell whether
     * the map exists yet.
     */
    GoogleMap mGoogleMap;
    /**
     * Root view returned from onCreateView and searched for the map in onViewCreated; it is the
     * same object that onViewCreated receives as view.
     */
    View mView;

    /**
     * Fragments need a public no-argument constructor because the framework recreates them by
     * reflection, for example after a configuration change; any arguments would have to travel in
     * a Bundle.
     */
    public HakrinFragment() {}

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        // getActivity() is usable here because onCreate runs after the fragment is attached, and
        // both permission checks below depend on it.
        super.onCreate(savedInstanceState);

        // The request is skipped when a rationale should be shown, which happens after an earlier
        // denial, and no rationale is shown either. The request is asynchronous: if the map
        // becomes ready before the user answers, onRequestPermissionsResult turns the location
        // layer on once the activity hands on a grant.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
        {
            // Only fine location is requested, but onMapReady also accepts a coarse grant, so the
            // layer still comes on if only coarse location was given.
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
            // Only grantResults[0] is read because exactly one permission was requested. An empty
            // array, which Android delivers when the request is interrupted, fails the length
            // check and nothing happens.
            mGoogleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a second parent and
        // throw.
        mView = inflater.inflate(R.layout.hakrin_fragment, container, false);
        return mView;
    }

    @Override
    public void onViewCreated (View view,  Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        googleMapView = mView.findViewById(R.id.hakrinmapview);
        if(googleMapView != null)
        {
            // Passing null gives the MapView no saved state, so no earlier camera position is
            // restored; each new view starts fresh and onMapReady sets markers and camera again.
            googleMapView.onCreate(null);
            // Starts rendering right away; onPause and onResume below then follow the fragment.
            googleMapView.onResume();
            // The map arrives later through onMapReady on the main thread, so nothing after this
            // call may assume mGoogleMap is set.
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
            // The MapView is paused before super.onPause and destroyed before super.onDestroy, the
            // reverse of onResume, where super runs first.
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
            // Lets the MapView release what memory it can when the system runs low.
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
        // further down.
        MapsInitializer.initialize(getActivity().getApplicationContext());

        // Stored so that onRequestPermissionsResult can reach the map after this method has
        // returned.
        mGoogleMap = googleMap;

        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Taps on the my-location button go to onMyLocationButtonClick. The button only appears
        // while the location layer is on, so it stays hidden when no permission is held.
        mGoogleMap.setOnMyLocationButtonClickListener(this);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The location layer needs a granted location permission, otherwise it throws
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        // Hakrinbank ATMs
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7855548,-55.0267667)).title("Hakrinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Hakrinbank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8100587,-55.1561154)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Bridgemall"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.9473799,-56.9957317)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Hakrinbank Branch"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.9430552,-57.0347373)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("B & B Trading"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7717925,-56.6856122)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Mahes Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.909367,-56.927483)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Zhong Zhong Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8262158,-55.1666706)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Hakrinbank Head Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8380148,-55.1853132)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Academisch Hospital"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8417487,-55.2018298)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("MN International"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8241173,-55.1572092)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("CKC Waterkant"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8248857,-55.1660390)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Ondro Bong"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8092072,-55.2152540)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Jong A Kiem Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8328088,-55.2244703)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Esso Gas Station"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8430670,-55.1665820)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Nieuwe Charlesburgweg"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8185295,-55.2071648)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("L'Hermitage Mall"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8334230,-55.1337090)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Zorghotel Anton Drachtenweg"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8299430,-55.1597330)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Princess Casino Parking"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8116175,-55.2564722)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Ming Xing Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8268453,-55.1585622)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Wyndham Hotel"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8403743,-55.1522818)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Tulip Supermarket Inside"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8189860,-55.1811748)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Hakrinbank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8218821,-55.1865968)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Telesur"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8101700,-55.2080968)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Hakrinbank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8119621,-55.2149318)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("ADEK University"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8458720,-55.1503165)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Hakrinbank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8312251,-55.1537584)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("SVZ Hospital"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8546388,-55.1381855)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Best Mart Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7919409,-55.1907447)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Hakrinbank Branch Office"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8198373,-55.1968625)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Kong Fa Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8344651,-55.1517477)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("King's Dranken Paleis"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8538421,-55.1371082)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("SoL Gas Station"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8285424,-55.1469777)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Queens Hotel(Ramada)"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8308612,-55.1413934)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Restaurant Chi Min"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7948280,-55.2301690)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Xiang Young Supermarket"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8303445,-55.1679788)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Parima Swimming Pool"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8521096,-55.1377546)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Zilver Straat"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8259714,-55.1612271)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Suriname Times Mall"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7683752,-55.1733375)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Bhikie Gas Station"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7559307,-55.2086222)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Mahespalsingh Gas Station"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7868687,-55.1650839)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Dijkveld"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.6914757,-55.2175527)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Shell Gas Station"));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.7579649,-55.2071505)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Warme Bakker"));
        // Markers are added in code every time onMapReady runs and nothing keeps them, so a
        // rebuilt view draws the whole set again on its new map.
        googleMap.addMarker(new MarkerOptions().position(new LatLng(5.8502462,-55.2769536)).title("Harinbank ATM").icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin)).snippet("Dihal Supermarket"));

        // Latitude, Longitude & Zoom level
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(5.829019, -55.146932), 10));

        // The markers and camera above are set whether or not either location permission is held.
        // animateCamera moves smoothly instead of jumping, so the map first shows its default view
        // and then glides to zoom 10 centred on 5.829019, -55.146932.
        if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext() , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {

        // Shown on every tap; the GPS state itself is not checked.
        Toast.makeText(getActivity(), "Enable your GPS for better experience", Toast.LENGTH_SHORT).show();

        // Returning false lets the map carry out its default action of moving the camera to the
        // user's location; true would consume the tap and leave the camera where it is.
        return false;
    }
}
