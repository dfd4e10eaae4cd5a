/*
 * Decides how EditLocationActivity gets coarse and fine location access. If both are already held,
 * requestLocationPermission reports success at once through onLocatePermitted. Otherwise it either
 * gives the screen a callback so it can show its rationale, or asks the system directly. The
 * system's answer must be forwarded by the activity to onRequestPermissionsResult, which matches
 * it by REQUEST_CODE_LOCATION. The callback's proceed sends the same system request, so both paths
 * end there, while cancel goes straight to onLocationPermissionDenied.
 */
package com.brinedor.app.radarweather.ui.activity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class EditLocationActivityPermissionsHolder {
    /**
     * Request code 0 ties the system's answer to this request; MainActivityPermissions uses 1, so
     * its results fall to the default branch here.
     */
    private static final int REQUEST_CODE_LOCATION = 0;
    /**
     * Both permissions are checked and requested together, and hasSelfPermissions is true only
     * when every one of them is granted.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    private EditLocationActivityPermissionsHolder() {
    }

    static void requestLocationPermission(EditLocationActivity target) {
        boolean isPermitted = PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS);
        if (isPermitted) {
            target.onLocatePermitted();
        } else {
            boolean shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(target,
                    EditLocationActivityPermissionsHolder.LOCATION_PERMISSIONS);
            if (shouldShowRationale) {
                // The system dialog does not appear until the rationale UI calls proceed on this
                // callback; cancel ends the flow as a denial.
                target.showLocationRationale(new EditLocationPermissionCallback(target));
            } else {
                ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(EditLocationActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // Apps targeting below API 23 get no runtime dialog, so the live permission check
                // decides the outcome instead of grantResults.
                boolean targetsBeforeRuntimePermissions = PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M;
                boolean isPermitted = PermissionUtils.hasSelfPermissions(
                        target, LOCATION_PERMISSIONS);
                // When targetsBeforeRuntimePermissions holds and the permissions are not held, deny
                // without reading grantResults.
                if (targetsBeforeRuntimePermissions && !isPermitted) {
                    target.onLocationPermissionDenied();
                    return;
                }

                // verifyPermissions is true only for a non-empty array whose entries are all
                // granted; an empty array, as after an interrupted request, counts as refused.
                if (PermissionUtils.verifyPermissions(
                        grantResults)) {
                    target.onLocatePermitted();
                    return;
                } else {

                    // A refusal reaches onLocationPermissionDenied whether or not the system would
                    // still show a rationale.
                    boolean shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(target,
                            EditLocationActivityPermissionsHolder.LOCATION_PERMISSIONS);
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

    private static final class EditLocationPermissionCallback implements
            PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; once it has been
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<EditLocationActivity> activityRef;

        private EditLocationPermissionCallback(EditLocationActivity activity) {
            activityRef = new WeakReference<EditLocationActivity>(activity);
        }

        @Override
        public void proceed() {
            EditLocationActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS,
                        REQUEST_CODE_LOCATION);
            }
        }

        @Override
        public void cancel() {
            EditLocationActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLocationPermissionDenied();
            }
        }
    }
}
