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

/**
 * Groups the local weather page store with the remote weather API.
 */
public class WeatherApiHolder {
    public interface WeatherPageDataSource extends EntityRepository<WeatherPageDbModel> {
        /**
         * One city id can map to several page rows, so results come back as a list.
         */
        void findByCityId(Long key, ResultCallback<List<WeatherPageDbModel>> callback);

        void upsertPage(WeatherPageDbModel pageDbModel, ResultCallback<String> callback);

        /**
         * There is no callback, so completion is not reported.
         */
        void deleteByCityId(Long cityId);
    }

    /**
     * Several calls come in both coordinate and city-name forms that return the same entity type.
     * For example, fetchOpenDays and fetchOpenDaysByCity both yield OpenDaysEntity.
     */
    public interface WeatherApi {
        retrofit2.Call<OpenDaysEntity> fetchOpenDays(double lat, double lon, int days, String appid, String units, ApiCallback<ApiResponse<OpenDaysEntity>> callback);

        retrofit2.Call<AccWeatherDataEntity> fetchAccWeather(double lat, double lon, String date, ApiCallback<ApiResponse<AccWeatherDataEntity>> callback);

        retrofit2.Call<OpenCurrentEntity> fetchOpenCurrent(double lat, double lon, String appid, String units, ApiCallback<ApiResponse<OpenCurrentEntity>> callback);

        /**
         * Here the first parameter is an int lang. fetchAccDays instead takes an int apiKey first,
         * so their arguments are not interchangeable.
         */
        retrofit2.Call<List<AccApiHoursEntity>> fetchAccHours(int lang, String apiKey, String locationKey, boolean quantity, String metric, ApiCallback<ApiResponse<List<AccApiHoursEntity>>> callback);

        /**
         * count is a double here, not an int.
         */
        retrofit2.Call<OpenDaysEntity> fetchOpenDaysByCity(String city, double count, int format, String apiKey, String sign, ApiCallback<ApiResponse<OpenDaysEntity>> callback);

        retrofit2.Call<OpenCurrentEntity> fetchOpenCurrentByCity(String city, String ids, String fmt, ApiCallback<ApiResponse<OpenCurrentEntity>> callback);

        retrofit2.Call<List<AccApiCurrentConditionEntity>> fetchAccCurrentConditions(String details, String sign, boolean quantity, String metric, ApiCallback<ApiResponse<List<AccApiCurrentConditionEntity>>> callback);

        retrofit2.Call<AccWeatherDataEntity> fetchAccWeatherSummary(double lat, double lon, String date, ApiCallback<ApiResponse<AccWeatherDataEntity>> callback);

        retrofit2.Call<OpenHoursEntity> fetchOpenHours(double lat, double lon, String units, String sign, ApiCallback<ApiResponse<OpenHoursEntity>> callback);

        /**
         * apiKey is an int in this method but a String in fetchAccHours.
         */
        retrofit2.Call<AccApiDaysEntity> fetchAccDays(int apiKey, String locationKey, String details, boolean quantity, String metric, ApiCallback<ApiResponse<AccApiDaysEntity>> callback);

        retrofit2.Call<OpenHoursEntity> fetchOpenHoursByCity(String city, String token, String units, ApiCallback<ApiResponse<OpenHoursEntity>> callback);
    }
}
