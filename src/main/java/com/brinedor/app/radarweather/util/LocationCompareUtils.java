/*
 * Decides whether two stored locations are the same place by the distance between their
 * coordinates.
 */
package com.brinedor.app.radarweather.util;

import android.location.Location;

import com.brinedor.app.radarweather.cache.database.model.LocationModel;

public final class LocationCompareUtils {
    /**
     * Fixes closer than this, in metres, are the same place.
     */
    private static final float SAME_PLACE_METERS = 1000;

    private LocationCompareUtils() {
    }

    public static boolean isSameLocation(LocationModel first, LocationModel second) {
        // A missing location is never the same place, so LocationUtils.isLocationChanged reports a
        // change when either fix is null.
        if (first == null || second == null) {
            return false;
        }
        float[] distance = new float[1];
        Location.distanceBetween(first.getLatitude(), first.getLongitude(), second.getLatitude(), second.getLongitude(), distance);
        // distanceBetween writes the metres into the first slot. The test is strict, so 999 m
        // apart counts as the same place and exactly 1000 m does not.
        return distance[0] < SAME_PLACE_METERS;
    }
}
