/*
 * Shows a map of ATM locations inside a fragment. On creation it may ask for fine location
 * permission, then it inflates a layout holding a MapView and forwards its own lifecycle events to
 * that view. When the map reports ready, onMapReady stores it, sets up the my-location button and
 * layer, drops a fixed list of titled pins with a custom icon and moves the camera to a starting
 * point. The permission result and map readiness can arrive in either order, so each path checks
 * its own conditions before turning the location layer on.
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
 * Acts as both the map-ready callback and the my-location button listener, so one instance is
 * registered for both inside onMapReady.
 */
public class DsbFragment extends Fragment implements OnMapReadyCallback,
		GoogleMap.OnMyLocationButtonClickListener {
	/**
	 * Set in onViewCreated and null if the layout has no view with that id; every lifecycle
	 * forward below checks for null before using it.
	 */
	MapView mMapView;
	/**
	 * Root view returned from onCreateView; onViewCreated searches this view for the map rather
	 * than its own view argument.
	 */
	View mView;
	/**
	 * Stays null until onMapReady runs, and onRequestPermissionsResult uses that null to tell
	 * whether the map exists yet.
	 */
	GoogleMap mGoogleMap;
	/**
	 * Matched in onRequestPermissionsResult; a result carrying any other code is ignored there.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The request is made only when fine location is missing and the platform reports that no
		// rationale should be shown. That holds on the very first ask and after a "don't ask
		// again" refusal, where the platform answers without a dialog. After a plain single denial
		// the rationale check returns true, so no request is made from here.
		if (ContextCompat.checkSelfPermission(getActivity()
				.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION))
		{
			// The request goes through the hosting activity, so the result for code 1 is delivered
			// to that activity, which hands it on to onRequestPermissionsResult below.
			ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					PERMISSION_REQUEST_CODE);
		}
	}

	/**
	 * Reads only grantResults[0], which matches the single permission requested. An empty array,
	 * which the platform delivers when the request is interrupted, leaves the map unchanged.
	 * Unlike onMapReady, this path accepts only a fine grant.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A map that is already ready turns the location layer on here; one that is not yet ready
		// checks the permission in onMapReady.
		if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleMap != null) {
			// Turns on the user's location dot, and with it the my-location button enabled in
			// onMapReady.
			mGoogleMap.setMyLocationEnabled(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		mView = inflater.inflate(R.layout.dsb_fragment, container, false);
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mMapView = mView.findViewById(R.id.dsbmapview);
		if (mMapView != null) {
			// A MapView must get onCreate before any other lifecycle call. Passing null gives it
			// no saved state, so after recreation the camera comes from the animation in
			// onMapReady again.
			mMapView.onCreate(null);
			// Starts the map at once; the fragment's onResume will forward another resume when the
			// fragment itself resumes.
			mMapView.onResume();
			// The map is handed to onMapReady on the main thread once it is ready, and nothing
			// touches mGoogleMap before that.
			mMapView.getMapAsync(this);
		}
	}

	// The MapView gets the fragment's own lifecycle calls, so it stops drawing while paused and
	// frees its resources when the screen goes.
	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	@Override
	public void onPause() {
		if (mMapView != null) {
			// Paused before super, while onResume forwards after super, so the map runs only
			// inside the fragment's resumed span.
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (mMapView != null) {
			// Forwarded before super so the map releases its resources while the fragment is still
			// intact.
			mMapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mMapView != null) {
			// Lets the map drop cached data when the system is short of memory.
			mMapView.onLowMemory();
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// The map may become ready after the user has left this screen; there is nothing to set
		// up then.
		if (getActivity() == null) {
			return;
		}
		// Prepares the map factories, such as BitmapDescriptorFactory and CameraUpdateFactory,
		// before the marker icons and camera update below are built.
		MapsInitializer.initialize(getActivity().getApplicationContext());
		// Storing the map here is what later lets onRequestPermissionsResult enable the location
		// layer.
		mGoogleMap = googleMap;
		mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		// From now on each tap of the location button runs onMyLocationButtonClick.
		mGoogleMap.setOnMyLocationButtonClickListener(this);
		// The button shows only while the location layer is on, so this setting takes effect
		// through either of the two enabling paths.
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		// Only with fine or coarse location granted; the markers below are added either way.
		if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mGoogleMap.setMyLocationEnabled(true);
		}
		// Each marker pairs a latitude and longitude with the same title and the atmpin drawable.
		// The snippet appears under the title when the pin is tapped. Each call adds its own pin,
		// so repeated snippets below become separate pins.
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.7760834, -55.3482552))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Superstore Panday"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.830977, -55.464583))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Winkel Koendjbiharie"));
		// Almost the same point as the first marker: latitude differs by 0.0000002 and longitude
		// by 0.0000369, so at usual zooms these two pins draw on top of each other.
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.7760832, -55.3482921))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Supermarket Candice"));
		// Longitude -54.40316 lies about 0.74 degrees east of the starting camera longitude
		// -55.146932, so at zoom 10 this pin starts off screen and the user must pan to see it.
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.61726, -54.40316))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("DSB Branch"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.456046, -55.199787))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Airport Bagage Area"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.456168, -55.200425))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Airport Community Activity Area"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.613293, -55.154857))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Billiton Plant"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.595775, -55.099510))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Suralco Plant"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.695074, -55.217324))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("DSB Branch"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.700185, -55.216757))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Surpost"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.770324, -55.291224))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Koewarasan Winkel Centrum"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.814829, -55.280656))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("GOW2 Gas Station"));
		// This and the next five pins have longitudes west of -56.3, more than a degree from the
		// starting camera point, so they also lie outside the opening view.
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.946112, -56.993650))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("DSB Bank Branch"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.945155, -56.992061))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Telesur"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.941210, -56.987287))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Streek Ziekenhuis"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.943056, -57.020306))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Ramadhin Gas Station"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.855556, -56.887167))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Woon Centrum Henar"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.883200, -56.339077))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("District Commissariaat"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.814845, -55.146497))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Multi Oil Supply"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.801567, -55.123108))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Meerzorg"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.884266, -55.089538))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Lin Yhezhi Supermarket"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.785889, -55.025222))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Lie Fong Supermarket"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.840252, -55.184812))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("DSB Bank Branch"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.842811, -55.212519))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("SOL Gas Station"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.832031, -55.190187))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Choi's Supermarket"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.829422, -55.185091))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Padvindster's Gilde"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.828207, -55.184735))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Fernandes Bakkerij Lobby"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.842328, -55.265619))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("PharmaCare Pharmacy"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.8329824, -55.211982))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("V Oil Gas Station"));
		// Near the camera target set below: latitude 5.828835 differs by 0.000184 and longitude by
		// about 0.0076, so this pin appears close to the screen centre on first view.
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.828835, -55.154538))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("DSB Head Office"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.826072, -55.160482))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Hotel Krasnapolsky Lobby"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.824517, -55.161321))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("So Lo Tham Loi"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.826358, -55.157081))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Telesur"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.827937, -55.158859))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Cabell Gebouw"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.827047, -55.157944))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Spanhoek Passage"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.824693, -55.158986))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Jodenbree Mall"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.831402, -55.152819))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("St Vincentius Hospital"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.827810, -55.148439))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Kleine Water Straat"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.826441, -55.164883))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Toria"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.840178, -55.151153))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Tulip Supermarket"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.824858, -55.153999))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("SMS Pier"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.827220, -55.163781))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("FHR Institute"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.833431, -55.154650))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Southern Commercial Bank"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.811610, -55.170859))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("DSB Bank Branch"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.824085, -55.202193))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("DSB Bank Branch"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.813003, -55.205044))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("SOL Gas Station"));
		// This pin and the next share a snippet and lie 0.000769 degrees apart in latitude
		// (5.819359 - 5.818590) and 0.000193 in longitude, so they merge into one spot until the
		// user zooms in far.
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.819359, -55.205060))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("L'Hermitage Mall"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.818590, -55.204867))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("L'Hermitage Mall"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.812211, -55.215328))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("ADEK University"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.822070, -55.172332))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("GOW2 Gas Station"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.797899, -55.174768))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Hanhold N.V"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.787097, -55.179499))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("GOW2 Gas Station"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.822262, -55.182938))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Diakonessen Hospital"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.811818, -55.169333))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Telesur"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.788513, -55.182492))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("Telesur"));
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.8073263,-55.1717364))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("GOW2 Gas Station"));
		// Last pin of the fixed list; the locations live only as literals in this method, so
		// adding or moving one means editing a block like these.
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(5.794250, -55.190889))
				.title("DSB Bank ATM")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.atmpin))
				.snippet("GOW2 Gas Station"));

		// Runs after every marker is added, so the pins are present when the camera reaches this
		// point. Zoom 10 is a regional view, since each zoom step doubles the scale.
		googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(5.829019, -55.146932), 10.0f));
		if (ActivityCompat.checkSelfPermission(getActivity()
				.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(getActivity()
				.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

		}
	}
	/**
	 * Shows the hint on every tap, whether location services are on or not. Returning false lets
	 * the map still do its default move to the user's location; true would consume the click.
	 */
	public boolean onMyLocationButtonClick(){
		Toast.makeText(getActivity(),"Enable your GPS for better experience",Toast.LENGTH_SHORT).show();
		return false;
	} 
}
