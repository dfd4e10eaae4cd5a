/*
 * Forwards weather requests to a WeatherRemoteSource owned by one lazily created shared instance.
 * Each call returns the source's Retrofit Call and leaves the response to the ApiCallback. The
 * methods fall into two groups. In the Acc group, the full and summary feeds take coordinates,
 * while the hours, days and current-condition calls take a location key plus apiKey. The Open
 * group takes either coordinates or a city query, together with an apiKey. Nothing is cached or
 * transformed here, and each argument reaches the source in the order received.
 */
package com.brinedor.app.radarweather.cache.service.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.service.WeatherApiHolder;
import com.brinedor.app.radarweather.net.entity.acc.AccWeatherDataEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCurrentConditionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiDaysEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiHoursEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenCurrentEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenDaysEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenHoursEntity;
import com.brinedor.app.radarweather.net.remote.WeatherRemoteSource;

import java.util.List;

import retrofit2.Call;

public class WeatherRemoteCache implements WeatherApiHolder.WeatherApi{
    private static WeatherRemoteCache sharedInstance;

    /**
     * Created on the first call and never cleared, since this class has no reset.
     */
    public static WeatherRemoteCache getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new WeatherRemoteCache();
        }
        return sharedInstance;
    }

    /**
     * Built once per instance, so every request from the shared instance goes through this one
     * source.
     */
    private WeatherRemoteSource api = new WeatherRemoteSource();

    /**
     * Takes coordinates and language only. Unlike the location-key calls, it takes no apiKey or
     * details flag.
     */
    @Override
    public Call<AccWeatherDataEntity> fetchAccWeather(double latitude, double longitude, String language, ApiCallback<ApiResponse<AccWeatherDataEntity>> callback) {
        return api.fetchAccWeather(latitude, longitude, language, callback);
    }

    /**
     * The summary request maps to the source's fetchAccWeatherSummary (the turbo feed), not to fetchAccWeather.
     */
    @Override
    public Call<AccWeatherDataEntity> fetchAccWeatherSummary(double latitude, double longitude, String language, ApiCallback<ApiResponse<AccWeatherDataEntity>> callback) {
        return api.fetchAccWeatherSummary(latitude, longitude, language, callback);
    }


    /**
     * Takes the city's locationKey rather than coordinates; hours and details are passed through
     * as given.
     */
    @Override
    public Call<List<AccApiHoursEntity>> fetchAccHours(int hours, String locationKey, String apiKey, boolean details, String langcode, ApiCallback<ApiResponse<List<AccApiHoursEntity>>> callback) {
        return api.fetchAccHours(hours, locationKey, apiKey, details, langcode, callback);
    }

    /**
     * days is passed on as given, and the range the service accepts is not checked here.
     */
    @Override
    public Call<AccApiDaysEntity> fetchAccDays(int days, String locationKey, String apiKey, boolean details, String langcode, ApiCallback<ApiResponse<AccApiDaysEntity>> callback) {
        return api.fetchAccDays(days, locationKey, apiKey, details, langcode, callback);
    }

    /**
     * Takes no count, only the location key, and the reply comes back as a list.
     */
    @Override
    public Call<List<AccApiCurrentConditionEntity>> fetchAccCurrentConditions(String locationKey, String apiKey, boolean details, String langcode, ApiCallback<ApiResponse<List<AccApiCurrentConditionEntity>>> callback) {
        return api.fetchAccCurrentConditions(locationKey, apiKey, details, langcode, callback);
    }

    /**
     * Open calls take latitude before longitude, matching the source's order. Both are double, so
     * swapping them would still compile.
     */
    @Override
    public Call<OpenCurrentEntity> fetchOpenCurrent(double latitude, double longitude, String apiKey, String langcode, ApiCallback<ApiResponse<OpenCurrentEntity>> callback) {
        return api.fetchOpenCurrent(latitude, longitude, apiKey, langcode, callback);
    }

    /**
     * The ByCity variants map to the source's ByCity methods and take a free-text query instead of
     * coordinates.
     */
    @Override
    public Call<OpenCurrentEntity> fetchOpenCurrentByCity(String query, String apiKey, String langcode, ApiCallback<ApiResponse<OpenCurrentEntity>> callback) {
        return api.fetchOpenCurrentByCity(query, apiKey, langcode, callback);
    }

    /**
     * Has the same argument shape as fetchOpenCurrent, with the hourly entity as the result.
     */
    @Override
    public Call<OpenHoursEntity> fetchOpenHours(double latitude, double longitude, String apiKey, String langcode, ApiCallback<ApiResponse<OpenHoursEntity>> callback) {
        return api.fetchOpenHours(latitude, longitude, apiKey, langcode, callback);
    }

    @Override
    public Call<OpenHoursEntity> fetchOpenHoursByCity(String query, String apiKey, String langcode, ApiCallback<ApiResponse<OpenHoursEntity>> callback) {
        return api.fetchOpenHoursByCity(query, apiKey, langcode, callback);
    }

    /**
     * Here days follows the coordinates, while in the Acc daily call it comes first, ahead of the
     * location key.
     */
    @Override
    public Call<OpenDaysEntity> fetchOpenDays(double latitude, double longitude, int days, String apiKey, String langcode, ApiCallback<ApiResponse<OpenDaysEntity>> callback) {
        return api.fetchOpenDays(latitude, longitude, days, apiKey, langcode, callback);
    }

    /**
     * Arguments keep their order on the way through: query, then units, days, apiKey and
     * langcode.
     */
    @Override
    public Call<OpenDaysEntity> fetchOpenDaysByCity(String query, double units, int days, String apiKey, String langcode, ApiCallback<ApiResponse<OpenDaysEntity>> callback) {
        return api.fetchOpenDaysByCity(query, units, days, apiKey, langcode, callback);
    }
}
