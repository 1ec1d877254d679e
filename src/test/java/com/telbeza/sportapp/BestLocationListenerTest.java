/*
 * Feeds BestLocationListener a series of fixes built by fix and checks which fix it keeps as best
 * and which as last. A newer but less accurate fix leaves the accurate one as best, while the
 * newest fix is always the last. A more accurate fix replaces the best even when it is older. A
 * fix four minutes older than the best is dropped despite its accuracy, and one four minutes newer
 * replaces the best despite being less accurate.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertSame;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BestLocationListenerTest {

    private static Location fix(String provider, long time, float accuracy) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void keepsTheMoreAccurateFixUntilANewerOneIsTwoMinutesNewer() {
        BestLocationListener listener = new BestLocationListener(null);
        // t is ten minutes in milliseconds, so the earlier fixes at up to five minutes before t
        // keep positive times.
        long t = 10 * 60 * 1000;
        Location gps = fix("gps", t, 10f);
        listener.onLocationChanged(gps);
        Location network = fix("network", t + 60 * 1000, 500f);
        listener.onLocationChanged(network);
        assertSame(gps, listener.getBestLocation());
        assertSame(network, listener.getLastLocation());

        // One minute older than gps, but with 5 m accuracy against 10 m, so it becomes best.
        Location better = fix("network", t - 60 * 1000, 5f);
        listener.onLocationChanged(better);
        assertSame(better, listener.getBestLocation());
        // At t - 5 min this is four minutes older than the best at t - 1 min, so its 1 m accuracy
        // does not win.
        listener.onLocationChanged(fix("gps", t - 5 * 60 * 1000, 1f));
        assertSame(better, listener.getBestLocation());

        // At t + 3 min this is four minutes newer than the best at t - 1 min, so age outweighs its
        // 500 m accuracy.
        Location late = fix("network", t + 3 * 60 * 1000, 500f);
        listener.onLocationChanged(late);
        assertSame(late, listener.getBestLocation());
    }
}
