/*
 * Retrofit service for current, hourly and daily weather from two providers, plus a combined
 * widget feed. Every endpoint is an absolute URL, so Retrofit ignores the client's base URL, and
 * each method only builds a Call that the caller must execute or enqueue. Variants from one
 * provider share a response entity. The Open endpoints come in a coordinate form and a free-text
 * query form, while the Acc endpoints take a location key in the path.
 */
package com.brinedor.app.radarweather.net.api;

import com.brinedor.app.radarweather.net.entity.acc.AccWeatherDataEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCurrentConditionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiDaysEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiHoursEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenCurrentEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenDaysEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenHoursEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherForecastApi {

    String ACCU_TURBO_BASE_URL = "http://accuwxturbo.accu-weather.com";
    String ACCU_BASE_URL = "http://api.accuweather.com";
    String OPEN_BASE_URL = "http://api.openweathermap.org";

    /**
     * Fixed hour spans; getHourlyForecastAcc takes any int as hours, so nothing here enforces
     * these values.
     */
    int HOURS_1 = 1,
            HOURS_12 = 12,
            HOURS_24 = 24,
            HOURS_72 = 72,
            HOURS_120 = 120,
            HOURS_240 = 240;

    /**
     * Fixed counts; getDailyForecastAcc's days and the Open cnt parameters take any int, so
     * nothing enforces these values either.
     */
    int COUNT_1 = 1,
            COUNT_5 = 5,
            COUNT_10 = 10,
            COUNT_15 = 15,
            COUNT_25 = 25,
            COUNT_45 = 45;

    /**
     * The response body is a JSON array, hence the List, even though the request names a single
     * location key.
     */
    @GET(ACCU_BASE_URL + "/currentconditions/v1/{locationKey}.json")
    Call<List<AccApiCurrentConditionEntity>> getCurrentConditionsAcc(
            @Path("locationKey") String locationKey,
            @Query("apikey") String apiKey,
            @Query("details") boolean details,
            @Query("language") String language
    );

    @GET(OPEN_BASE_URL + "/data/2.5/weather")
    Call<OpenCurrentEntity> getCurrentOpen(
            @Query("lat") double latitude,
            @Query("lon") double longitude,
            @Query("appid") String apiKey,
            @Query("lang") String language
    );

    @GET(OPEN_BASE_URL + "/data/2.5/weather")
    Call<OpenCurrentEntity> getCurrentOpenByQuery(
            @Query("q") String locationQuery,
            @Query("appid") String apiKey,
            @Query("lang") String language
    );


    /**
     * Both path segments are substituted into the URL, so hours 12 with key abc gives
     * /forecasts/v1/hourly/12hour/abc.json.
     */
    @GET(ACCU_BASE_URL + "/forecasts/v1/hourly/{howLong}hour/{locationKey}.json")
    Call<List<AccApiHoursEntity>> getHourlyForecastAcc(
            @Path("howLong") int hours,
            @Path("locationKey") String locationKey,
            @Query("apikey") String apiKey,
            @Query("details") boolean details,
            @Query("language") String language
    );

    @GET(OPEN_BASE_URL + "/data/2.5/forecast")
    Call<OpenHoursEntity> getHourlyForecastOpen(
            @Query("lat") double latitude,
            @Query("lon") double longitude,
            @Query("appid") String apiKey,
            @Query("lang") String language
    );

    @GET(OPEN_BASE_URL + "/data/2.5/forecast")
    Call<OpenHoursEntity> getHourlyForecastOpenByQuery(
            @Query("q") String locationQuery,
            @Query("appid") String apiKey,
            @Query("lang") String language
    );


    /**
     * Uses the same substitution as the hourly call: days 5 gives
     * /forecasts/v1/daily/5day/{locationKey}.json.
     */
    @GET(ACCU_BASE_URL + "/forecasts/v1/daily/{howLong}day/{locationKey}.json")
    Call<AccApiDaysEntity> getDailyForecastAcc(
            @Path("howLong") int days,
            @Path("locationKey") String locationKey,
            @Query("apikey") String apiKey,
            @Query("details") boolean details,
            @Query("language") String language
    );

    @GET(OPEN_BASE_URL + "/data/2.5/forecast/daily")
    Call<OpenDaysEntity> getDailyForecastOpen(
            @Query("lat") double latitude,
            @Query("lon") double longitude,
            @Query("cnt") int days,
            @Query("appid") String apiKey,
            @Query("lang") String language
    );

    /**
     * Unlike getDailyForecastOpen, this query form also sends units. Retrofit renders the double
     * with its default string conversion, so 1 goes out as 1.0.
     */
    @GET(OPEN_BASE_URL + "/data/2.5/forecast/daily")
    Call<OpenDaysEntity> getDailyForecastOpenByQuery(
            @Query("q") String locationQuery,
            @Query("units") double units,
            @Query("cnt") int days,
            @Query("appid") String apiKey,
            @Query("lang") String language
    );


    /**
     * metric=1 is fixed in the path and merged with the slat, slon and language query values that
     * Retrofit adds. getAccWeatherData differs only in its widget path segment.
     */
    @GET(ACCU_TURBO_BASE_URL + "/widget/accuwxturbo/weather-data.asp?&metric=1")
    Call<AccWeatherDataEntity> getAccWeatherDataTurbo(
            @Query("slat") double latitude,
            @Query("slon") double longitude,
            @Query("language") String language
    );

    @GET(ACCU_TURBO_BASE_URL + "/widget/htc2/weather-data.asp?&metric=1")
    Call<AccWeatherDataEntity> getAccWeatherData(
            @Query("slat") double latitude,
            @Query("slon") double longitude,
            @Query("language") String language
    );
}
