/*
 * Serves alert requests by passing each getAlerts call to the AlertRemoteCache given at
 * construction, so callers get the same AlertApi whether they hold this layer or the remote one.
 * One shared instance is kept from the first getInstance until reset.
 */
package com.brinedor.app.radarweather.cache.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.service.base.Clearable;
import com.brinedor.app.radarweather.cache.service.AlertApiHolder;
import com.brinedor.app.radarweather.cache.service.remote.AlertRemoteCache;
import com.brinedor.app.radarweather.net.entity.AlertEntity;

import java.util.List;

import retrofit2.Call;

public class AlertLocalCache implements AlertApiHolder.AlertApi, Clearable {
    private static AlertLocalCache sharedInstance = null;

    private final AlertRemoteCache source;

    public AlertLocalCache(AlertRemoteCache src) {
        source = src;
    }

    /**
     * The src argument is used only when no shared instance exists. Later calls return the first
     * instance with its original source until reset() clears the field.
     */
    public static AlertLocalCache getInstance(AlertRemoteCache src) {
        if (sharedInstance == null) {
            sharedInstance = new AlertLocalCache(src);
        }

        return sharedInstance;
    }

    public static void reset() {
        sharedInstance = null;
    }

    /**
     * Nothing is held in this object, so clearing has no state to drop.
     */
    @Override
    public void clear() {
    }

    @Override
    public Call<List<AlertEntity>> getAlerts(String country, String state, String city, ApiCallback<ApiResponse<List<AlertEntity>>> callback) {
        return source.getAlerts(country, state, city, callback);
    }
}
