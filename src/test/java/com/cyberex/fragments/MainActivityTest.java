/*
 * Drives MainActivity under Robolectric through its options menu and checks each screen it swaps
 * into android.R.id.content. Every test begins with start(), which grants the named permissions
 * before the activity is built, so what a map screen may do with location is fixed before its map
 * is ready. The GoogleMap reaches a screen only through MapView.getMapAsync, which posts to the
 * main looper, so open() idles the looper after each click before mapOf and assertMarkersAndCamera
 * read the map's fields. Permission answers go through activity.onRequestPermissionsResult, which
 * MainActivity forwards to the fragment that shown() also reads.
 */
package com.cyberex.fragments;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import com.cyberex.ATMAPP.MainActivity;
import com.cyberex.ATMAPP.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** Walks the app from its start: each screen is opened from MainActivity's menu, as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * These two arrays pair up by index, so index 2 means the hakrin item with 43 markers; they
	 * must keep the same order and length.
	 */
	private static final int[] MAP_ITEMS = {R.id.dsb, R.id.republic, R.id.hakrin, R.id.other};
	private static final int[] MARKER_COUNTS = {57, 25, 43, 25};

	/**
	 * The controller is kept so tests can pause and resume the activity after setup.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/**
	 * Grants come first because GoogleMap.setMyLocationEnabled checks checkSelfPermission when it
	 * is called and throws SecurityException without fine or coarse location. With no arguments,
	 * both stay denied. setup() runs onCreate with no saved state, so DsbFragment is committed,
	 * and idle() then delivers its posted map.
	 */
	private void start(String... granted) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	/**
	 * This runs every queued main-looper task, which includes pending fragment commits and the
	 * onMapReady posts from getMapAsync.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * clickMenuItem goes to onOptionsItemSelected, which commits a replace. The commit and the map
	 * callback both run during idle(), so the fragment returned is the new, ready screen.
	 */
	private Fragment open(int item) {
		shadowOf(activity).clickMenuItem(item);
		idle();
		return shown();
	}

	private Fragment shown() {
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/**
	 * Any fragment other than the first three is cast to OtherFragment, so this may be passed only
	 * map screens.
	 */
	private static GoogleMap mapOf(Fragment screen) {
		return screen instanceof DsbFragment ? ((DsbFragment) screen).mGoogleMap
				: screen instanceof RepublicFragment ? ((RepublicFragment) screen).mGoogleMap
				: screen instanceof HakrinFragment ? ((HakrinFragment) screen).mGoogleMap
				: ((OtherFragment) screen).mGoogleMap;
	}

	/** Checks the markers and camera that every map screen sets, and returns the titles used. */
	private static Set<String> assertMarkersAndCamera(GoogleMap map, int count) {
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType);
		assertEquals(count, map.markers.size());
		// A set collapses repeated titles, so DSB's 57 markers give one title and the caller
		// compares whole sets.
		Set<String> titles = new HashSet<>();
		for (MarkerOptions marker : map.markers) {
			titles.add(marker.title);
			assertEquals(R.drawable.atmpin, marker.icon.resourceId);
			assertFalse(marker.snippet.isEmpty());
		}
		// A delta of 0 asks for exact doubles. All four map screens are checked against the same
		// target and zoom 10.
		assertEquals(5.829019, map.camera.target.latitude, 0);
		assertEquals(-55.146932, map.camera.target.longitude, 0);
		assertEquals(10f, map.camera.zoom, 0);
		return titles;
	}

	@Test
	public void startShowsDsbMapAndMenuOpensTheFiveScreens() {
		start();
		assertTrue(shown() instanceof DsbFragment);

		// A fresh RoboMenu is used so the titles come straight from inflating R.menu.main, in the
		// order that resource defines.
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		String[] titles = new String[menu.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = menu.getItem(i).getTitle().toString();
		}
		assertArrayEquals(new String[] {"DSB Bank", "Republic Bank", "Hakrinbank", "Other banks", "Contact"}, titles);

		assertTrue(open(R.id.republic) instanceof RepublicFragment);
		assertTrue(open(R.id.hakrin) instanceof HakrinFragment);
		assertTrue(open(R.id.other) instanceof OtherFragment);
		assertTrue(open(R.id.contact) instanceof EmailFragment);
		// show() builds a new fragment for each click, so going back to dsb after contact gives a
		// DsbFragment again.
		assertTrue(open(R.id.dsb) instanceof DsbFragment);
	}

	@Test
	public void dsbMapPinsItsAtmsAndTurnsOnMyLocation() {
		start(ACCESS_FINE_LOCATION);
		GoogleMap map = mapOf(shown());
		assertEquals(Set.of("DSB Bank ATM"), assertMarkersAndCamera(map, 57));
		// get(0) is the first addMarker call, so this checks which ATM the fragment adds first.
		assertEquals("Superstore Panday", map.markers.get(0).snippet);
		assertTrue(map.myLocationEnabled);
		assertTrue(map.uiSettings.myLocationButtonEnabled);
	}

	@Test
	public void republicMapPinsItsAtms() {
		start(ACCESS_FINE_LOCATION);
		GoogleMap map = mapOf(open(R.id.republic));
		assertEquals(Set.of("Republic Bank ATM"), assertMarkersAndCamera(map, 25));
		assertEquals("Van Sommelsdijckstraat", map.markers.get(0).snippet);
	}

	@Test
	public void hakrinMapPinsItsAtms() {
		start(ACCESS_FINE_LOCATION);
		assertMarkersAndCamera(mapOf(open(R.id.hakrin)), 43);
	}

	@Test
	public void otherMapPinsTheOtherBanksAtms() {
		start(ACCESS_FINE_LOCATION);
		assertEquals(Set.of("Godo ATM", "Finabank ATM", "VCB Bank ATM", "Landbouw Bank ATM"),
				assertMarkersAndCamera(mapOf(open(R.id.other)), 25));
	}

	@Test
	public void withoutLocationEachMapAsksForItAndShowsAllMarkersWithTheLayerOff() {
		start();
		for (int i = 0; i < MAP_ITEMS.length; i++) {
			GoogleMap map = mapOf(open(MAP_ITEMS[i]));
			// getLastRequestedPermission returns the newest request, so each pass sees the request
			// made by the screen it just opened.
			PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
			assertArrayEquals(new String[] {ACCESS_FINE_LOCATION}, request.requestedPermissions);
			assertEquals(1, request.requestCode);
			assertEquals(MARKER_COUNTS[i], map.markers.size());
			assertFalse(map.myLocationEnabled);
		}
	}

	@Test
	public void withLocationGrantedNothingIsAskedAndTheLayerIsOn() {
		start(ACCESS_FINE_LOCATION);
		for (int item : MAP_ITEMS) {
			assertTrue(mapOf(open(item)).myLocationEnabled);
		}
		// Null here means no screen made a request during the whole run.
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void locationGrantedAfterTheMapIsReadyTurnsTheLayerOnAndADenialLeavesItOff() {
		start();
		for (int item : MAP_ITEMS) {
			GoogleMap map = mapOf(open(item));
			activity.onRequestPermissionsResult(1, new String[] {ACCESS_FINE_LOCATION},
					new int[] {PackageManager.PERMISSION_DENIED});
			assertFalse(map.myLocationEnabled);
			// The grant must reach the shadow before the GRANTED result, since
			// setMyLocationEnabled checks checkSelfPermission again. Denying at the end of the
			// pass makes the next screen start without it.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
			activity.onRequestPermissionsResult(1, new String[] {ACCESS_FINE_LOCATION},
					new int[] {PackageManager.PERMISSION_GRANTED});
			assertTrue(map.myLocationEnabled);
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
		}
	}

	@Test
	public void eachMapViewPausesAndResumesWithTheAppAndIsDestroyedWithItsScreen() {
		start(ACCESS_FINE_LOCATION);
		for (int item : MAP_ITEMS) {
			MapView view = (MapView) open(item).getView();
			controller.pause();
			assertFalse(view.resumed);
			controller.resume();
			assertTrue(view.resumed);
			// Replacing the map screen with contact is expected to reach MapView.onDestroy on the
			// old view.
			open(R.id.contact);
			assertTrue(view.destroyed);
		}
	}

	@Test
	public void leavingAMapBeforeItIsReadyDoesNotCrash() {
		start();
		for (int item : MAP_ITEMS) {
			shadowOf(activity).clickMenuItem(item);
			// runOneTask runs a single queued task, so the map screen can be committed while its
			// posted map callback still waits. executePendingTransactions then swaps in contact,
			// and idle() delivers the late callback to a screen that is gone.
			shadowOf(Looper.getMainLooper()).runOneTask();
			shadowOf(activity).clickMenuItem(R.id.contact);
			activity.getFragmentManager().executePendingTransactions();
			idle();
			assertTrue(shown() instanceof EmailFragment);
		}
	}

	@Test
	public void coarseLocationAloneTurnsTheLayerOn() {
		// GoogleMap accepts coarse location alone, so the layer must come on with no fine grant.
		start(ACCESS_COARSE_LOCATION);
		for (int item : MAP_ITEMS) {
			assertTrue(mapOf(open(item)).myLocationEnabled);
		}
	}

	@Test
	public void nothingIsAskedWhenARationaleIsDue() {
		// With a rationale due, the test expects the screens to skip the request entirely.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
		start();
		for (int item : MAP_ITEMS) {
			open(item);
		}
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void myLocationButtonShowsTheGpsHintAndLeavesTheMoveToTheMap() {
		start(ACCESS_FINE_LOCATION);
		for (int item : MAP_ITEMS) {
			GoogleMap map = mapOf(open(item));
			// Returning false leaves the move to the map's default handling after the toast is
			// shown.
			assertFalse(map.onMyLocationButtonClickListener.onMyLocationButtonClick());
			assertEquals("Enable your GPS for better experience", ShadowToast.getTextOfLatestToast());
		}
	}

	private Intent sendEmail(String subject, String comments) {
		Fragment contact = open(R.id.contact);
		((EditText) contact.getView().findViewById(R.id.et_subject)).setText(subject);
		((EditText) contact.getView().findViewById(R.id.et_comments)).setText(comments);
		contact.getView().findViewById(R.id.sendEmail).performClick();
		// getNextStartedActivity takes the intent off the queue, so each call of sendEmail sees
		// its own send.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("select email app", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] {"contact@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		return email;
	}

	@Test
	public void contactHandsTheEmailToAChosenApp() {
		start();
		Intent email = sendEmail("Broken ATM", "The Kasimex ATM is out of cash.");
		assertEquals("Broken ATM", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The Kasimex ATM is out of cash.", email.getStringExtra(Intent.EXTRA_TEXT));

		// Empty fields must still give empty-string extras, not missing ones.
		email = sendEmail("", "");
		assertEquals("", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", email.getStringExtra(Intent.EXTRA_TEXT));
	}
}
