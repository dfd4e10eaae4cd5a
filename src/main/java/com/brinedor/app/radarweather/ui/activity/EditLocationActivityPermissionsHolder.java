package com.brinedor.app.radarweather.ui.activity;

import a.a.g;
import a.a.h;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * Permission flow for EditLocationActivity; results with any request code other than
 * REQUEST_CODE_LOCATION are ignored.
 */
final class EditLocationActivityPermissionsHolder {
    private static final int REQUEST_CODE_LOCATION = 0;
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    private EditLocationActivityPermissionsHolder() {
    }

    /**
     * If already allowed, locate at once; otherwise either let the activity show its rationale
     * with a callback, or ask the system directly.
     */
    static void requestLocationPermission(EditLocationActivity pT) {
        boolean isPermitted = h.a((Context) pT, LOCATION_PERMISSIONS);
        if (isPermitted) {
            pT.onLocatePermitted();
        } else {
            boolean shouldShowRationale = h.a(pT,
                    EditLocationActivityPermissionsHolder.LOCATION_PERMISSIONS);
            if (shouldShowRationale) {
                pT.showLocationRationale(new EditLocationPermissionCallback(pT));
            } else {
                ActivityCompat.requestPermissions(pT, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }
    }

    /**
     * Every path that does not end in onLocatePermitted ends in onLocationPermissionDenied.
     */
    static void onRequestPermissionsResult(EditLocationActivity pT, int requestCode,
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
                    pT.onLocatePermitted();
                    return;
                } else {

                    boolean shouldShowRationale = h.a(pT,
                            EditLocationActivityPermissionsHolder.LOCATION_PERMISSIONS);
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

    private static final class EditLocationPermissionCallback implements
            g {
        /**
         * A weak reference so a pending rationale callback does not keep the activity alive; once
         * it is gone, both actions do nothing.
         */
        private final WeakReference<EditLocationActivity> activityRef;

        private EditLocationPermissionCallback(EditLocationActivity activity) {
            activityRef = new WeakReference<EditLocationActivity>(activity);
        }

        @Override
        public void a() {
            EditLocationActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }

        @Override
        public void b() {
            EditLocationActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLocationPermissionDenied();
            }
        }
    }
}
