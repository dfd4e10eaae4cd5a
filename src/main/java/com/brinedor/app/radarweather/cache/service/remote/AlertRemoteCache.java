/*
 * Answers alert requests through one lazily created shared instance. It forwards country, state,
 * city and the callback to an AlertRemoteSource it builds itself, and returns that source's
 * Retrofit Call.
 */
package com.brinedor.app.radarweather.cache.service.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.service.AlertApiHolder;
import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.brinedor.app.radarweather.net.remote.AlertRemoteSource;

import java.util.List;

import retrofit2.Call;

public class AlertRemoteCache implements AlertApiHolder.AlertApi{
    private static AlertRemoteCache sharedInstance;

    public static AlertRemoteCache getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AlertRemoteCache();
        }
        return sharedInstance;
    }

    /**
     * Each instance builds its own source when it is constructed, so the shared instance keeps a
     * single source for as long as it exists.
     */
    private AlertRemoteSource api = new AlertRemoteSource();

    @Override
    public Call<List<AlertEntity>> getAlerts(String country, String state, String city, ApiCallback<ApiResponse<List<AlertEntity>>> callback) {
        return api.getAlerts(country, state, city, callback);
    }
}
