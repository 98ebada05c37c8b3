/*
 * Runs two background requests against the places service, each behind a progress dialog. On start
 * it runs a nearby search built from the intent's extras; on a tap it runs a details lookup for
 * the tapped result's reference. Both go through ask, which builds the query URL and parses the
 * JSON answer into the given class, and through answeredOk, which turns any status but OK into an
 * alert. nearPlaces keeps the last successful search so that a list position maps back to its
 * Place.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Places of one type (extra "types") near the phone (extras "user_latitude", "user_longitude") from
 * the places web service; a tap shows one place's name, address and phone. The service's address is
 * the system property "places.url" (by default the real service's), its key "places.key".
 */
public class LoadingPlaces extends Activity {
	static final String PLACES_URL = "https://maps.googleapis.com/maps/api/place/";
	// Search radius in meters
	static final String RADIUS = "5000";
	AlertDialogManager alert = new AlertDialogManager();
	ProgressDialog pDialog;
	PlacesList nearPlaces;
	ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.places_list);
		lv = (ListView) findViewById(R.id.list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list rows are built in the same order as nearPlaces.results, so position
				// indexes both.
				new LoadSinglePlace().execute(nearPlaces.results.get(position).reference);
			}
		});
		Intent i = getIntent();
		// The two coordinate extras join into one "lat,lng" text, such as "12.97,77.59", which ask
		// sends as the location value.
		new LoadPlaces().execute(i.getStringExtra("user_latitude") + "," + i.getStringExtra("user_longitude"),
				i.getStringExtra("types"));
	}

	/** Asks the service for path with the query's name-value pairs; null when it can't be reached. */
	static <T> T ask(String path, Class<T> answer, String... query) {
		// The property is read on each call, so setting it redirects requests without changing
		// this class.
		GenericUrl url = new GenericUrl(System.getProperty("places.url", PLACES_URL) + path);
		// Arguments alternate name and value, so query must have an even length. For example,
		// "radius", "5000" adds radius=5000.
		for (int i = 0; i < query.length; i += 2) {
			url.put(query[i], query[i + 1]);
		}
		url.put("key", System.getProperty("places.key", ""));
		try {
			// Runs on the calling thread and blocks, so it is called only from doInBackground.
			HttpRequest request = new NetHttpTransport().createRequestFactory().buildGetRequest(url);
			request.setParser(new JsonObjectParser(GsonFactory.getDefaultInstance()));
			return request.execute().parseAs(answer);
		} catch (IOException e) {
			// Only an IOException maps to null; callers treat null like a missing status.
			return null;
		}
	}

	void showProgress(String message) {
		// The dialog is indeterminate and can't be cancelled, so the user waits until
		// onPostExecute dismisses it. Both tasks share this one field.
		pDialog = ProgressDialog.show(this, null, message, true, false);
	}

	/** True when the service answered OK, else shows the alert. */
	boolean answeredOk(String status) {
		if ("OK".equals(status)) {
			return true;
		}
		// A null status, from a failed request, shows "did not answer (null)".
		alert.showAlertDialog(this, "Nearby places", "ZERO_RESULTS".equals(status) ? "Nothing of this kind was found near you."
				: "The places service did not answer (" + status + ").", false);
		return false;
	}

	class LoadPlaces extends AsyncTask<String, Void, PlacesList> {

		@Override
		protected void onPreExecute() {
			showProgress("Loading places...");
		}

		@Override
		protected PlacesList doInBackground(String... args) {
			// args[0] is the joined location and args[1] the place type, both from onCreate.
			return ask("nearbysearch/json", PlacesList.class, "location", args[0], "radius", RADIUS, "types", args[1]);
		}

		@Override
		protected void onPostExecute(PlacesList places) {
			// Dismissed before the status check so that the dialog also closes on failure.
			pDialog.dismiss();
			if (!answeredOk(places == null ? null : places.status)) {
				return;
			}
			// Kept only after an OK answer, so a failed search leaves the previous results and
			// list in place.
			nearPlaces = places;
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			for (Place p : places.results) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("place_name", p.name);
				hm.put("vicinity", p.vicinity);
				aList.add(hm);
			}
			String[] from = { "place_name", "vicinity" };
			int[] to = { R.id.place_name, R.id.vicinity };
			lv.setAdapter(new SimpleAdapter(LoadingPlaces.this, aList, R.layout.place_item, from, to));
		}
	}

	class LoadSinglePlace extends AsyncTask<String, Void, PlaceDetails> {

		@Override
		protected void onPreExecute() {
			showProgress("Loading details...");
		}

		@Override
		protected PlaceDetails doInBackground(String... args) {
			// The reference comes from a nearby search result; the details answer carries the
			// place in its result field.
			return ask("details/json", PlaceDetails.class, "reference", args[0]);
		}

		@Override
		protected void onPostExecute(PlaceDetails details) {
			pDialog.dismiss();
			if (!answeredOk(details == null ? null : details.status)) {
				return;
			}
			Dialog dialog = new Dialog(LoadingPlaces.this);
			dialog.setContentView(R.layout.details);
			((TextView) dialog.findViewById(R.id.name)).setText(details.result.name);
			((TextView) dialog.findViewById(R.id.address)).setText(details.result.formatted_address);
			((TextView) dialog.findViewById(R.id.phone)).setText(details.result.formatted_phone_number);
			dialog.show();
		}
	}
}
