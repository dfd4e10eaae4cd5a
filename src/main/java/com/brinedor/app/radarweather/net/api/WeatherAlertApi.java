/*
 * Retrofit service that fetches a list of weather alerts, sending the country, state and city as
 * query parameters to an absolute URL.
 */
package com.brinedor.app.radarweather.net.api;

import com.brinedor.app.radarweather.net.entity.AlertEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherAlertApi {

    String CMS_BASE_URL = "http://cms-api.example";

    @GET(CMS_BASE_URL + "/weather/alert")
    Call<List<AlertEntity>> fetchAlerts(@Query("country") String country, @Query("state") String state, @Query("city") String city);
}
