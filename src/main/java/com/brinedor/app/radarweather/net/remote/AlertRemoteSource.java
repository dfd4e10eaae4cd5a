/*
 * Fetches the weather alerts for a country, state and city from a single alerts host and hands the
 * list to the caller's callback. ApiFactory builds the Retrofit service once per instance, and
 * each request runs through the shared ApiClient with a fresh ResponseHandler.
 */
package com.brinedor.app.radarweather.net.remote;

import com.common.library.core.net.request.ApiCall;
import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiClient;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.app.radarweather.common.net.client.ResponseHandler;
import com.brinedor.app.radarweather.cache.service.AlertApiHolder;
import com.brinedor.app.radarweather.net.api.WeatherAlertApi;
import com.brinedor.app.radarweather.net.entity.AlertEntity;

import java.util.List;

import retrofit2.Call;

public class AlertRemoteSource implements AlertApiHolder.AlertApi {

    private WeatherAlertApi api = ApiFactory.get().create("http://cdn.alerts.example", WeatherAlertApi.class);


    @Override
    public Call<List<AlertEntity>> getAlerts(String country, String state, String city, ApiCallback<ApiResponse<List<AlertEntity>>> callback) {
        final Call<List<AlertEntity>> listCall = api.fetchAlerts(country, state, city);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(listCall), callback);
        // The same call object is returned, so the caller can keep it to cancel the request or
        // check its state.
        return listCall;
    }
}
