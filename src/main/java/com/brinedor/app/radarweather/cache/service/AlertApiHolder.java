package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.network.http.client.api.core.ApiCallback;
import com.network.http.client.api.core.ApiResponse;

import java.util.List;

public class AlertApiHolder {
    public interface AlertApi {

        /**
         * The alert list reaches the callback wrapped in an ApiResponse.
         */
        retrofit2.b_2<List<AlertEntity>> getAlerts(String province, String city, String sign, ApiCallback<ApiResponse<List<AlertEntity>>> callback);
    }
}
