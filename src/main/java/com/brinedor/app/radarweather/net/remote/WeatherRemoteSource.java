/*
 * Fetches forecasts and current conditions from AccuWeather and OpenWeatherMap and delivers the
 * parsed results to the caller's callback. Each instance builds three Retrofit services. A turbo
 * AccuWeather client serves coordinate-based requests. A standard AccuWeather client serves
 * place-code requests that need an API key. An OpenWeatherMap client accepts either coordinates or
 * a city name. Every method builds the Retrofit call, hands it with a fresh ResponseHandler and
 * the callback to the shared ApiClient, and returns the call so the caller can cancel or track it.
 */
package com.brinedor.app.radarweather.net.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiCall;
import com.common.library.core.net.request.ApiClient;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.app.radarweather.common.net.client.ResponseHandler;
import com.brinedor.app.radarweather.cache.service.WeatherApiHolder;
import com.brinedor.app.radarweather.net.api.WeatherForecastApi;
import com.brinedor.app.radarweather.net.entity.acc.AccWeatherDataEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCurrentConditionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiDaysEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiHoursEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenCurrentEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenDaysEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenHoursEntity;

import java.util.List;

import retrofit2.Call;

public class WeatherRemoteSource implements WeatherApiHolder.WeatherApi {

    /**
     * This service is built with createTurbo rather than create, so requests to this host use
     * whatever client setup ApiFactory gives that variant. Only the two coordinate-based
     * AccuWeather methods use it.
     */
    private WeatherForecastApi accuTurboApi = ApiFactory.get().createTurbo(
            "http://accuwxturbo.accu-weather.com", WeatherForecastApi.class);
    /**
     * Serves the hourly, daily and current-condition requests that are keyed by place code and API
     * key.
     */
    private WeatherForecastApi accuApi = ApiFactory.get().create(
            "http://api.accuweather.com", WeatherForecastApi.class);
    /**
     * Handles every OpenWeatherMap request, both by coordinates and by city name.
     */
    private WeatherForecastApi openApi = ApiFactory.get().create(
            "http://api.openweathermap.org", WeatherForecastApi.class);

     /*---  Accuwether requests  ---*/

    @Override
    public Call<AccWeatherDataEntity> fetchAccWeather(double lat, double lon, String language,
                                                      ApiCallback<ApiResponse<AccWeatherDataEntity>> callback) {

        // This method and the summary method both take latitude, longitude and language and return
        // the same entity type. They differ only in which endpoint method they call on the turbo
        // service.
        final Call<AccWeatherDataEntity> entityCall = accuTurboApi.getAccWeatherData(lat, lon, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(entityCall), callback);
        return entityCall;
    }

    @Override
    public Call<AccWeatherDataEntity> fetchAccWeatherSummary(double lat, double lon, String language,
                                                         ApiCallback<ApiResponse<AccWeatherDataEntity>> callback) {

        // Calls getAccWeatherDataTurbo instead of getAccWeatherData, but the response is still
        // parsed into AccWeatherDataEntity.
        final Call<AccWeatherDataEntity> entityCall = accuTurboApi.getAccWeatherDataTurbo(lat, lon, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(entityCall), callback);
        return entityCall;
    }

    @Override
    public Call<List<AccApiHoursEntity>> fetchAccHours(int hours, String placeCode, String apiKey, boolean details,
                                                       String language, ApiCallback<ApiResponse<List<AccApiHoursEntity>>> callback) {

        // The hours count, place code, key, details flag and language go straight to the service
        // method; hours is not range-checked here.
        final Call<List<AccApiHoursEntity>> hoursEntityCall = accuApi.getHourlyForecastAcc(hours, placeCode, apiKey, details, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(hoursEntityCall), callback);
        return hoursEntityCall;
    }

    @Override
    public Call<AccApiDaysEntity> fetchAccDays(int days, String placeCode, String apiKey, boolean details, String language,
                                               ApiCallback<ApiResponse<AccApiDaysEntity>> callback) {

        // Unlike the hourly call, the daily response is a single entity rather than a list.
        final Call<AccApiDaysEntity> daysEntityCall = accuApi.getDailyForecastAcc(days, placeCode, apiKey, details, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(daysEntityCall), callback);
        return daysEntityCall;
    }

    @Override
    public Call<List<AccApiCurrentConditionEntity>> fetchAccCurrentConditions(String placeCode, String apiKey, boolean details,
                                                                              String language, ApiCallback<ApiResponse<List<AccApiCurrentConditionEntity>>> callback) {

        // Current conditions come back as a list even though only one place code is requested.
        final Call<List<AccApiCurrentConditionEntity>> call = accuApi.getCurrentConditionsAcc(placeCode, apiKey, details, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }


    /*---  OpenWether requests  ---*/

     @Override
    public Call<OpenCurrentEntity> fetchOpenCurrent(double latitude, double longitude, String apiKey, String language, ApiCallback<ApiResponse<OpenCurrentEntity>> callback) {

        // Coordinate and city-name variants come in pairs for current, hourly and daily data. Each
        // pair shares a response type, so callers can handle both results the same way.
        final Call<OpenCurrentEntity> call = openApi.getCurrentOpen(latitude, longitude, apiKey, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }

    @Override
    public Call<OpenCurrentEntity> fetchOpenCurrentByCity(String cityName, String apiKey, String language,
                                                          ApiCallback<ApiResponse<OpenCurrentEntity>> callback) {

        // The city name is sent as a text query in place of coordinates, along with the key and
        // language.
        final Call<OpenCurrentEntity> call = openApi.getCurrentOpenByQuery(cityName, apiKey, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }

    @Override
    public Call<OpenHoursEntity> fetchOpenHours(double latitude, double longitude, String apiKey, String lang, ApiCallback<ApiResponse<OpenHoursEntity>> callback) {

        final Call<OpenHoursEntity> call = openApi.getHourlyForecastOpen(latitude, longitude, apiKey, lang);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }

    @Override
    public Call<OpenHoursEntity> fetchOpenHoursByCity(String cityName, String apiKey, String language,
                                                      ApiCallback<ApiResponse<OpenHoursEntity>> callback) {


        // Same as the coordinate hourly call, but the location is given as a city name query.
        final Call<OpenHoursEntity> call = openApi.getHourlyForecastOpenByQuery(cityName, apiKey, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }

    @Override
    public Call<OpenDaysEntity> fetchOpenDays(double latitude, double longitude, int daysNumber, String apiKey, String lang, ApiCallback<ApiResponse<OpenDaysEntity>> callback) {

        // daysNumber sets how many days are requested and is forwarded as given.
        final Call<OpenDaysEntity> call = openApi.getDailyForecastOpen(latitude, longitude, daysNumber, apiKey, lang);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }

    @Override
    public Call<OpenDaysEntity> fetchOpenDaysByCity(String cityName, double units, int days, String apiKey, String language, ApiCallback<ApiResponse<OpenDaysEntity>> callback) {

        // units is taken as a double and passed through unchanged, placed before the day count in
        // the service call.
        final Call<OpenDaysEntity> call = openApi.getDailyForecastOpenByQuery(cityName, units, days, apiKey, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(call), callback);
        return call;
    }
}
