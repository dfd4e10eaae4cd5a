/*
 * Asks for one position fix and answers through exactly the callback method that fits the outcome.
 * Missing permission and a disabled location service are reported straight away, on the calling
 * thread, before startLocation returns. Otherwise a cached last fix is used if there is one; if
 * not, a single update is requested and a 15 second timer is armed on the main thread. Whichever
 * comes first, the fix or the timer, cancels the other, so a late fix cannot follow a failure.
 */
package com.brinedor.app.radarweather.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.brinedor.app.radarweather.cache.database.model.LocationModel;

/**
 * Gets one location fix from the platform's location service and reports it, or why there is
 * none, to a LocationCallback on the main thread.
 */
public final class PermissionHelper {
    /**
     * How long a fresh fix is waited for before the request counts as failed.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * Only static use; no instances.
     */
    private PermissionHelper() {
    }

    /**
     * Checks in this order: permission, provider, cached fix, then a live request with a timeout.
     */
    public static void startLocation(Activity activity, final LocationCallback callback) {
        // Either permission is enough; the request stops here only when both coarse and fine are
        // denied.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onLocationNeedPermission();
            return;
        }
        final LocationManager manager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // The network provider is preferred over GPS when both are on; a null manager is treated
        // like no provider at all.
        if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            callback.onLocationNeedService();
            return;
        }
        try {
            // A cached fix is reported at once whatever its age, and then no live request is made.
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                // LocationModel takes longitude first, then latitude.
                callback.onLocationFound(new LocationModel(last.getLongitude(), last.getLatitude()));
                return;
            }
            // Bound to the main looper, so the timeout runs on the main thread, the same thread
            // the single update is delivered on.
            final Handler handler = new Handler(Looper.getMainLooper());
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Clears the pending timeout so onLocationFailed does not also fire after the
                    // fix is reported.
                    handler.removeCallbacksAndMessages(null);
                    callback.onLocationFound(new LocationModel(location.getLongitude(), location.getLatitude()));
                }

                // These three overrides exist only because LocationListener requires them;
                // provider changes are ignored, so a provider switched off mid-wait ends only
                // through the timeout.
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // The timer is posted before the request, so a request that never answers still ends
            // in onLocationFailed after TIMEOUT_MS.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unregisters the listener first, so a fix that arrives after the timeout is
                    // never reported.
                    manager.removeUpdates(listener);
                    callback.onLocationFailed();
                }
            }, TIMEOUT_MS);
            // Passing the main looper makes onLocationChanged run on the main thread, alongside
            // the timer.
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Permission can be revoked between the check above and these calls; that case is
            // reported as needing permission.
            callback.onLocationNeedPermission();
        }
    }

    public interface LocationCallback {
        void onLocationFound(LocationModel location);

        void onLocationNeedPermission();

        void onLocationNeedService();

        void onLocationFailed();
    }
}
