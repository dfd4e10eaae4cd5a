package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.net.entity.location.GeoResponseEntity;
import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;

public class GeoApiHolder {

    /**
     * Finds a position from a Wi-Fi access point or from a mobile cell; version is the API
     * version asked for.
     */
    public interface GeoApi{
        retrofit2.Call<GeoResponseEntity> geolocateByWifi(
                String bssid,
                String version,
                ApiCallback<ApiResponse<GeoResponseEntity>> callback
        );

        /**
         * A cell is named by its four ids.
         */
        retrofit2.Call<GeoResponseEntity> geolocateByCell(int mcc,
                                      int mnc,
                                      int lac,
                                      int cellId,
                                      String version,
                                      ApiCallback<ApiResponse<GeoResponseEntity>> callback);
    }
}
