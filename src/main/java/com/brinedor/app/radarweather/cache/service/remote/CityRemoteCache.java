/*
 * Sends city lookups to a CityRemoteSource owned by one lazily created shared instance: a reverse
 * lookup by coordinates and two text searches, one of which also needs an apiKey. Each method
 * passes its arguments through in order and returns the source's Retrofit Call. The response is
 * also delivered to the ApiCallback.
 */
package com.brinedor.app.radarweather.cache.service.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.service.CityApiHolder;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoListEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenListEntity;
import com.brinedor.app.radarweather.net.remote.CityRemoteSource;

import retrofit2.Call;

public class CityRemoteCache implements CityApiHolder.CityApi{
    private static CityRemoteCache sharedInstance;

    /**
     * Unlike the local caches, this class has no reset, so once created the instance and its
     * source stay in place.
     */
    public static CityRemoteCache getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new CityRemoteCache();
        }
        return sharedInstance;
    }

    private CityRemoteSource api = new CityRemoteSource();

    /**
     * Location lookup goes through the source's fetchCityByLocation, with latitude and longitude in the
     * same order.
     */
    @Override
    public Call<AccApiCityEntity> fetchCityByLocation(String apiKey, double latitude, double longitude, boolean details, String langcode, ApiCallback<ApiResponse<AccApiCityEntity>> callback) {
        return api.fetchCityByLocation(apiKey, latitude, longitude, details, langcode, callback);
    }

    /**
     * fetchGoCities takes only the query and language, with no apiKey, unlike the other two
     * lookups.
     */
    @Override
    public Call<CityGoListEntity> fetchGoCities(String query, String langcode, ApiCallback<ApiResponse<CityGoListEntity>> callback) {
        return api.fetchGoCities(query, langcode, callback);
    }

    @Override
    public Call<CityOpenListEntity> fetchOpenCities(String apiKey, String query, String langcode, ApiCallback<ApiResponse<CityOpenListEntity>> callback) {
        return api.fetchOpenCities(apiKey, query, langcode, callback);
    }
}
