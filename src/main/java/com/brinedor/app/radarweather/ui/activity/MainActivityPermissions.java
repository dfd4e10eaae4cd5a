package com.brinedor.app.radarweather.ui.activity;

import a.a.g;
import a.a.h;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * Location permission flow for MainActivity; results with any request code other than
 * REQUEST_CODE_LOCATION are ignored.
 */
final class MainActivityPermissions {
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    private MainActivityPermissions() {
    }

    /**
     * If already allowed, request a location at once; otherwise show the rationale with a
     * callback, or ask the system directly.
     */
    static void requestLocationPermission(MainActivity pT) {
        boolean isPermitted = h.a((Context) pT, LOCATION_PERMISSIONS);
        if (isPermitted) {
            pT.requestLocationPermission();
        } else {
            boolean shouldShowRationale = h.a(pT,
                    MainActivityPermissions.LOCATION_PERMISSIONS);
            if (shouldShowRationale) {
                pT.showLocationRationale(new MainPermissionCallback(pT));
            } else {
                ActivityCompat.requestPermissions(pT, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }
    }

    /**
     * Every path that does not call requestLocation ends in onLocationPermissionDenied.
     */
    static void onRequestPermissionsResult(MainActivity pT, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                boolean shouldNotInstallPackages = h.a(pT) < 23;
                boolean isPermitted = h.a(
                        (Context) pT, LOCATION_PERMISSIONS);
                // When shouldNotInstallPackages holds and the permissions are not held, deny
                // without reading grantResults.
                if (shouldNotInstallPackages && !isPermitted) {
                    pT.onLocationPermissionDenied();
                    return;
                }

                if (h.a(
                        grantResults)) {
                    pT.requestLocationPermission();
                    return;
                } else {

                    boolean shouldShowRationale = h.a(pT,
                            MainActivityPermissions.LOCATION_PERMISSIONS);
                    if (!shouldShowRationale) {
                        pT.onLocationPermissionDenied();
                        return;
                    } else {
                        pT.onLocationPermissionDenied();
                        return;
                    }
                }
            default:
                return;
        }
    }

    private static final class MainPermissionCallback implements
            g {
        /**
         * A weak reference so the rationale callback does not keep MainActivity alive; once it is
         * gone, both actions do nothing.
         */
        private final WeakReference<MainActivity> activityRef;

        private MainPermissionCallback(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void a() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }

        @Override
        public void b() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLocationPermissionDenied();
            }
        }
    }
}
