package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.net.entity.location.GeoResponseEntity;
import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;

public class GeoApiHolder {

    /**
     * The two overloads are told apart by parameter types. One takes coordinates as strings; the
     * other takes only int options and a format.
     */
    public interface GeoApi{
        retrofit2.Call<GeoResponseEntity> searchLocation(
                String lat,
                String lon,
                ApiCallback<ApiResponse<GeoResponseEntity>> callback
        );

        /**
         * This overload takes no coordinates.
         */
        retrofit2.Call<GeoResponseEntity> searchLocationByBounds(int highest,
                                      int t,
                                      int query,
                                      int language,
                                      String format,
                                      ApiCallback<ApiResponse<GeoResponseEntity>> callback);
    }
}
