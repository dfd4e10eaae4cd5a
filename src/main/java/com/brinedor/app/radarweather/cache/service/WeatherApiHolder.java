/*
 * Declares the weather-page store and the remote weather calls. WeatherPageDataSource adds three
 * things to EntityRepository: a lookup by city id that yields a list, an upsert answered with a
 * String, and a delete by city id that takes no callback. WeatherApi covers two families of calls.
 * The Open calls are keyed by coordinates or by a city query and always take an apiKey. The Acc
 * calls are keyed by coordinates, with no key, or by a locationKey with an apiKey and a details
 * flag. Every WeatherApi method returns a retrofit2 Call and also takes an ApiCallback for the
 * same entity wrapped in ApiResponse.
 */
package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.cache.database.model.db.WeatherPageDbModel;
import com.brinedor.app.radarweather.cache.service.base.EntityRepository;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.net.entity.acc.AccWeatherDataEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCurrentConditionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiDaysEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiHoursEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenCurrentEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenDaysEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenHoursEntity;
import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;

import java.util.List;

public class WeatherApiHolder {
    public interface WeatherPageDataSource extends EntityRepository<WeatherPageDbModel> {
        /**
         * The result is a list, not a single page, so callers must handle zero or several pages
         * for one city id.
         */
        void findByCityId(Long cityId, ResultCallback<List<WeatherPageDbModel>> callback);

        void upsertPage(WeatherPageDbModel pageDbModel, ResultCallback<String> callback);

        /**
         * Unlike the other two methods, this has no callback, so completion and failure are not
         * observable.
         */
        void deleteByCityId(Long cityId);
    }

    /**
     * Several calls come in both coordinate and city-name forms that return the same entity type.
     * For example, fetchOpenDays and fetchOpenDaysByCity both yield OpenDaysEntity.
     */
    public interface WeatherApi {
        retrofit2.Call<OpenDaysEntity> fetchOpenDays(double lat, double lon, int days, String apiKey, String language, ApiCallback<ApiResponse<OpenDaysEntity>> callback);

        /**
         * Has the same parameters and result type as fetchAccWeatherSummary, so calling one in
         * place of the other still compiles.
         */
        retrofit2.Call<AccWeatherDataEntity> fetchAccWeather(double lat, double lon, String language, ApiCallback<ApiResponse<AccWeatherDataEntity>> callback);

        retrofit2.Call<OpenCurrentEntity> fetchOpenCurrent(double lat, double lon, String apiKey, String language, ApiCallback<ApiResponse<OpenCurrentEntity>> callback);

        /**
         * Here the first parameter is the number of hours; fetchAccDays takes the number of days
         * there.
         */
        retrofit2.Call<List<AccApiHoursEntity>> fetchAccHours(int hours, String locationKey, String apiKey, boolean details, String language, ApiCallback<ApiResponse<List<AccApiHoursEntity>>> callback);

        /**
         * units is a double here, not a String.
         */
        retrofit2.Call<OpenDaysEntity> fetchOpenDaysByCity(String query, double units, int days, String apiKey, String language, ApiCallback<ApiResponse<OpenDaysEntity>> callback);

        retrofit2.Call<OpenCurrentEntity> fetchOpenCurrentByCity(String query, String apiKey, String language, ApiCallback<ApiResponse<OpenCurrentEntity>> callback);

        /**
         * Takes the same locationKey, apiKey, details and language parameters as fetchAccHours and
         * fetchAccDays, minus the count.
         */
        retrofit2.Call<List<AccApiCurrentConditionEntity>> fetchAccCurrentConditions(String locationKey, String apiKey, boolean details, String language, ApiCallback<ApiResponse<List<AccApiCurrentConditionEntity>>> callback);

        retrofit2.Call<AccWeatherDataEntity> fetchAccWeatherSummary(double lat, double lon, String language, ApiCallback<ApiResponse<AccWeatherDataEntity>> callback);

        retrofit2.Call<OpenHoursEntity> fetchOpenHours(double lat, double lon, String apiKey, String language, ApiCallback<ApiResponse<OpenHoursEntity>> callback);

        /**
         * days is an int count here, the locationKey a String.
         */
        retrofit2.Call<AccApiDaysEntity> fetchAccDays(int days, String locationKey, String apiKey, boolean details, String language, ApiCallback<ApiResponse<AccApiDaysEntity>> callback);

        /**
         * Unlike fetchOpenDaysByCity, this takes no units or day count.
         */
        retrofit2.Call<OpenHoursEntity> fetchOpenHoursByCity(String query, String apiKey, String language, ApiCallback<ApiResponse<OpenHoursEntity>> callback);
    }
}
