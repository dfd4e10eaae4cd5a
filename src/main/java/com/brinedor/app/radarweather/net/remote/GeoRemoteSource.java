/*
 * Resolves a device position from network identifiers against one geolocation host. It uses either
 * a Wi-Fi access point's BSSID or a cell tower's mcc, mnc, lac and cell id. Both methods build a
 * call on the same Retrofit service, run it through the shared ApiClient with a new
 * ResponseHandler, and return it to the caller.
 */
package com.brinedor.app.radarweather.net.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiCall;
import com.common.library.core.net.request.ApiClient;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.app.radarweather.common.net.client.ResponseHandler;
import com.brinedor.app.radarweather.cache.service.GeoApiHolder;
import com.brinedor.app.radarweather.net.api.GeoLocationApi;
import com.brinedor.app.radarweather.net.entity.location.GeoResponseEntity;

import retrofit2.Call;

public class GeoRemoteSource implements GeoApiHolder.GeoApi {
    private GeoLocationApi api = ApiFactory.get().create("https://api.mylnikov.org", GeoLocationApi.class);


    @Override
    public Call<GeoResponseEntity> geolocateByWifi(String bssid, String version, ApiCallback<ApiResponse<GeoResponseEntity>> callback) {
        final Call<GeoResponseEntity> call = api.geolocateByWifi(bssid, version);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }

    @Override
    public Call<GeoResponseEntity> geolocateByCell(int mcc, int mnc, int lac, int cellId, String version, ApiCallback<ApiResponse<GeoResponseEntity>> callback) {
        // The four cell identifiers are passed as ints in the order the service method takes them,
        // together with the version string that both lookups send.
        final Call<GeoResponseEntity> call = api.geolocateByCell(mcc, mnc, lac, cellId, version);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }
}
