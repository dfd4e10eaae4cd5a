/*
 * Declares the remote alert lookup by country, state and city. It returns a retrofit2 Call and
 * also takes an ApiCallback typed to the wrapped response.
 */
package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;

import java.util.List;

public class AlertApiHolder {
    public interface AlertApi {

        retrofit2.Call<List<AlertEntity>> getAlerts(String country, String state, String city, ApiCallback<ApiResponse<List<AlertEntity>>> callback);
    }
}
