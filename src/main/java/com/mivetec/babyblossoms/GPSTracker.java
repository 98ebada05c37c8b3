package com.mivetec.babyblossoms;

import android.content.Context;
import android.location.LocationManager;

/**
 * The phone's last known location, read once when the tracker is made. Both coordinates stay 0
 * when no provider knows a location or location access is not granted.
 */
public class GPSTracker {
	double latitude;
	double longitude;

	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			android.location.Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		} catch (SecurityException e) {
			// No location permission: the coordinates stay 0.
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
