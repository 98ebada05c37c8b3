/*
 * Tests the nearby places screens against a local PlacesService on a free port. The places.url
 * system property points the app at this service for the length of each test. AsyncTasks run at
 * once. openRow sets the GPS position, taps a home row and builds the LoadingPlaces screen that
 * the tap starts. It then idles the looper so the list is filled.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

import places.PlacesService;

@RunWith(RobolectricTestRunner.class)
public class LoadingPlacesTest {
	HttpServer service;

	@Before
	public void startTheStandIn() throws IOException {
		// Port 0 lets the system pick a free port, which is then read back for the URL.
		service = PlacesService.start(0);
		System.setProperty("places.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/");
		// The service is asked at once, so each screen has its answer after the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopTheStandIn() {
		// Clearing the property and stopping the server after each test keeps later tests from
		// using this service.
		System.clearProperty("places.url");
		service.stop(0);
	}

	/** Puts the phone at lat,lng, taps the home row and opens the places screen that it starts. */
	static ListView openRow(double lat, double lng, int row) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// LoadingPlaces gets the position from the GPS provider's last known location, so it is
		// set before the screen starts.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		FirstListView home = Robolectric.buildActivity(FirstListView.class).setup().get();
		ListView rows = (ListView) home.findViewById(R.id.listviews);
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		// Built from the intent that home started, so the extras of the row, such as types, reach
		// the screen.
		LoadingPlaces places = Robolectric.buildActivity(LoadingPlaces.class, shadowOf(home).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) places.findViewById(R.id.list);
	}

	static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void nearbyShopsAndHospitalsAreListedAndATapShowsAddressAndPhone() {
		// Row 4 near these coordinates gives two shops in the service's answer.
		ListView shops = openRow(12.9750, 77.6060, 4);
		assertEquals(2, shops.getAdapter().getCount());
		assertEquals("Little Steps Baby Wear", text(shops.getAdapter().getView(0, null, shops), R.id.place_name));
		assertEquals("4 Residency Road, Bangalore", text(shops.getAdapter().getView(1, null, shops), R.id.vicinity));

		// Tapping a row opens a details dialog, which shows the postcode in the address and a
		// phone number that the list row does not show.
		shops.performItemClick(shops.getAdapter().getView(1, null, shops), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog details = ShadowDialog.getLatestDialog();
		assertEquals("Tiny Threads Kids Clothing", text(details.getWindow().getDecorView(), R.id.name));
		assertEquals("4 Residency Road, Bangalore 560025", text(details.getWindow().getDecorView(), R.id.address));
		assertEquals("080 2221 5678", text(details.getWindow().getDecorView(), R.id.phone));

		// Row 5 asks for hospitals at the same place and gets one.
		ListView hospitals = openRow(12.9750, 77.6060, 5);
		assertEquals(1, hospitals.getAdapter().getCount());
		assertEquals("Cradle Care Children's Hospital", text(hospitals.getAdapter().getView(0, null, hospitals), R.id.place_name));
	}

	@Test
	public void withNothingNearTheAlertShowsAndNothingIsListed() {
		ListView shops = openRow(13.3400, 77.1000, 4);

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Nothing of this kind was found near you.", shadowOf(alert).getMessage().toString());
		assertNull(shops.getAdapter());
	}
}
