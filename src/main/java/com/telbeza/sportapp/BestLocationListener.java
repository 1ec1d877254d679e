/*
 * Keeps two fixes from the location callbacks: the latest one and the best one by isBetter's
 * rules. Callbacks and getters all run under the instance lock, so a caller on another thread
 * never sees a half-done update. getLastLocation asks the LocationManager only when no callback
 * has arrived yet.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Collects the fixes of the providers it is registered with and keeps the best one: a newer fix
 * replaces an older one unless it is less accurate and less than two minutes newer.
 */
public class BestLocationListener implements LocationListener {

	/**
	 * This is 2 × 60 × 1000 = 120000 ms. A fix more than this much newer wins without an accuracy
	 * check, while one exactly 120000 ms newer still goes through the accuracy test.
	 */
	private static final long SIGNIFICANTLY_NEWER_MS = 2 * 60 * 1000;

	private final Activity activity;
	private Location bestLocation;
	private Location lastLocation;

	public BestLocationListener(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The best fix received so far, or null before the first one.
	 */
	public synchronized Location getBestLocation() {
		return bestLocation;
	}

	/**
	 * The latest fix received, or else the last one any provider knows; null when there is none.
	 */
	public synchronized Location getLastLocation() {
		if (lastLocation != null) {
			return lastLocation;
		}
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location known = null;
		try {
			// getProviders(true) lists only enabled providers, and the newest fix wins by getTime
			// alone: one at time 5000 beats one at 3000 whatever their accuracy.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (known == null || location.getTime() > known.getTime())) {
					known = location;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return known;
	}

	@Override
	public synchronized void onLocationChanged(Location location) {
		if (location == null) {
			return;
		}
		lastLocation = location;
		if (isBetter(location, bestLocation)) {
			bestLocation = location;
		}
	}

	/**
	 * Example: the current fix is accurate to 10 m, and a new one comes 90 s later at 20 m. Since
	 * 90000 is within the window, 20 < 10 fails and the accuracies differ, so the current fix
	 * stays. The same new fix arriving 150 s later would win on age alone.
	 */
	private static boolean isBetter(Location location, Location current) {
		if (current == null) {
			return true;
		}
		long timeDelta = location.getTime() - current.getTime();
		if (timeDelta > SIGNIFICANTLY_NEWER_MS) {
			return true;
		}
		if (timeDelta < -SIGNIFICANTLY_NEWER_MS) {
			return false;
		}
		if (!location.hasAccuracy()) {
			return !current.hasAccuracy() && timeDelta > 0;
		}
		if (!current.hasAccuracy()) {
			return true;
		}
		return location.getAccuracy() < current.getAccuracy()
				|| (location.getAccuracy() == current.getAccuracy() && timeDelta > 0);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
