/*
 * Runs the location permission flow for MainActivity. When coarse and fine location are both held,
 * it calls the activity's own requestLocationPermission. Otherwise it hands the activity's
 * rationale a callback, or asks the system directly. The activity must forward system results to
 * onRequestPermissionsResult, which acts only on REQUEST_CODE_LOCATION. That handler ends in
 * either requestLocationPermission or onLocationPermissionDenied. The callback's proceed repeats
 * the system request and its cancel reports a denial.
 */
package com.brinedor.app.radarweather.ui.activity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class MainActivityPermissions {
    /**
     * Code 1 keeps these results apart from EditLocationActivityPermissionsHolder, which uses 0
     * for the same permissions.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    private MainActivityPermissions() {
    }

    static void requestLocationPermission(MainActivity target) {
        boolean isPermitted = PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS);
        if (isPermitted) {
            // This is the instance method on MainActivity and serves as the granted path; it is
            // not this static helper calling itself.
            target.requestLocationPermission();
        } else {
            boolean shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(target,
                    MainActivityPermissions.LOCATION_PERMISSIONS);
            if (shouldShowRationale) {
                // The system dialog waits until the rationale calls proceed; if it calls cancel
                // instead, the result is treated as a denial.
                target.showLocationRationale(new MainPermissionCallback(target));
            } else {
                ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // Apps targeting below API 23 have no runtime dialog, so the current permission
                // state decides instead of grantResults.
                boolean targetsBeforeRuntimePermissions = PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M;
                boolean isPermitted = PermissionUtils.hasSelfPermissions(
                        target, LOCATION_PERMISSIONS);
                // When targetsBeforeRuntimePermissions holds and the permissions are not held, deny
                // without reading grantResults.
                if (targetsBeforeRuntimePermissions && !isPermitted) {
                    target.onLocationPermissionDenied();
                    return;
                }

                // True only when grantResults is non-empty and every entry is granted; an empty
                // array counts as refused.
                if (PermissionUtils.verifyPermissions(
                        grantResults)) {
                    target.requestLocationPermission();
                    return;
                } else {

                    // Both outcomes of the rationale check lead to onLocationPermissionDenied.
                    boolean shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(target,
                            MainActivityPermissions.LOCATION_PERMISSIONS);
                    if (!shouldShowRationale) {
                        target.onLocationPermissionDenied();
                        return;
                    } else {
                        target.onLocationPermissionDenied();
                        return;
                    }
                }
            default:
                return;
        }
    }

    private static final class MainPermissionCallback implements
            PermissionRequest {
        /**
         * A weak reference lets the activity be collected while the rationale is pending; a
         * collected activity makes proceed and cancel no-ops.
         */
        private final WeakReference<MainActivity> activityRef;

        private MainPermissionCallback(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void proceed() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }

        @Override
        public void cancel() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLocationPermissionDenied();
            }
        }
    }
}
