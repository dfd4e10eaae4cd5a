package com.brinedor.app.radarweather.cache.service.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.service.GeoApiHolder;
import com.brinedor.app.radarweather.net.entity.location.GeoResponseEntity;
import com.brinedor.app.radarweather.net.remote.GeoRemoteSource;

import retrofit2.Call;

/**
 * Forwards geocoding searches to GeoRemoteSource without changing any argument.
 */
public class GeoRemoteCache implements GeoApiHolder.GeoApi{
    private static GeoRemoteCache sharedInstance;

    public static GeoRemoteCache getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new GeoRemoteCache();
        }
        return sharedInstance;
    }

    private GeoRemoteSource api = new GeoRemoteSource();

    @Override
    public Call<GeoResponseEntity> geolocateByWifi(String bssid, String version, ApiCallback<ApiResponse<GeoResponseEntity>> callback) {
        return api.geolocateByWifi(bssid, version, callback);
    }

    /**
     * The cell ids go in mcc, mnc, lac, cellId order and reach the source in that same order. All
     * four are int, so swapping two of them would still compile.
     */
    @Override
    public Call<GeoResponseEntity> geolocateByCell(int mcc, int mnc, int lac, int cellId, String version,
                                                         ApiCallback<ApiResponse<GeoResponseEntity>> callback) {
        return api.geolocateByCell(mcc, mnc, lac, cellId, version, callback);
    }
}
