/*
 * Groups three contracts for city data. CityDataSource works on the city table, UserCityDataSource
 * on saved user cities and stored local cities, and CityApi on remote lookups by coordinates or by
 * search text. Database-side methods return nothing and deliver results through ResultCallback.
 * Remote methods return a retrofit2 Call and also take an ApiCallback.
 */
package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;
import com.brinedor.app.radarweather.cache.service.base.EntityRepository;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoListEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenListEntity;
import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;

import java.util.List;

public class CityApiHolder {
    public interface CityDataSource extends EntityRepository<CityDbModel> {
        /**
         * Looks up city rows by English city and country name; matches come back as a list.
         */
        void findByFields(String city, String country, ResultCallback<List<CityDbModel>> callback);
    }

    /**
     * Holds both user-city and local-city operations. Saves and deletes report a String through
     * the callback, while loads report models.
     */
    public interface UserCityDataSource {
        void loadUserCities(ResultCallback<List<UserCityDbModel>> callback);

        void findUserCities(String value, ResultCallback<List<UserCityDbModel>> callback);

        void deleteUserCity(Long id, ResultCallback<String> callback);

        void saveUserCity(UserCityDbModel userCityDbModel, ResultCallback<String> callback);

        void saveLocalCity(LocalCityDbModel localCityDbModel, ResultCallback<String> callback);

        void loadFirstLocalCity(ResultCallback<LocalCityDbModel> callback);

        /**
         * Takes no callback, so a caller cannot tell when clearing has finished.
         */
        void clearLocalCities();
    }

    /**
     * fetchCityByLocation and fetchOpenCities need an apiKey, but fetchGoCities does not, so the
     * two search calls are not interchangeable.
     */
    public interface CityApi {

        /**
         * details asks for the city's details along with it.
         */
        retrofit2.Call<AccApiCityEntity> fetchCityByLocation(String apiKey, double lat, double lon, boolean details, String language, ApiCallback<ApiResponse<AccApiCityEntity>> callback);

        retrofit2.Call<CityGoListEntity> fetchGoCities(String query, String language, ApiCallback<ApiResponse<CityGoListEntity>> callback);

        retrofit2.Call<CityOpenListEntity> fetchOpenCities(String apiKey, String query, String language, ApiCallback<ApiResponse<CityOpenListEntity>> callback);
    }
}
