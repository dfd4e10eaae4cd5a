package com.brinedor.app.radarweather.util;

import com.brinedor.app.radarweather.cache.database.model.LocationModel;

public final class LocationUtils {
    private LocationUtils() {
    }

    /**
     * True when the new fix is not the same place as the old one.
     */
    public static boolean isLocationChanged(LocationModel old, LocationModel now) {
        return !LocationCompareUtils.isSameLocation(old, now);
    }
}
