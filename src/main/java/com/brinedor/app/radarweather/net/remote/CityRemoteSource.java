/*
 * Looks up cities through three services built from one CitySearchApi interface, one per base URL.
 * One service finds a place from coordinates on AccuWeather, and the other two run text searches.
 * Each method builds the Retrofit call and passes it, with a new ResponseHandler and the callback,
 * to the shared ApiClient. It then returns the same call for the caller to keep.
 */
package com.brinedor.app.radarweather.net.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiCall;
import com.common.library.core.net.request.ApiClient;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.app.radarweather.common.net.client.ResponseHandler;
import com.brinedor.app.radarweather.cache.service.CityApiHolder;
import com.brinedor.app.radarweather.net.api.CitySearchApi;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoListEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenListEntity;

import retrofit2.Call;

public class CityRemoteSource implements CityApiHolder.CityApi {

    /**
     * The three instances differ only in base URL, so each search method must be called on the
     * instance whose host serves that endpoint.
     */
    private CitySearchApi accuApi = ApiFactory.get().create("http://api.accuweather.com", CitySearchApi.class);
    private CitySearchApi goApi = ApiFactory.get().create("http://goweatherex.3g.cn", CitySearchApi.class);
    private CitySearchApi openApi = ApiFactory.get().create("http://api.openweathermap.org", CitySearchApi.class);

    @Override
    public Call<AccApiCityEntity> fetchCityByLocation(String apiKey, double lat, double lng, boolean details, String lang, ApiCallback<ApiResponse<AccApiCityEntity>> callback) {
        // Latitude and longitude are joined into one query value with a comma, using Java's
        // default double text with no fixed decimals. For example, lat 51.5 and lng -0.12 give
        // 51.5,-0.12.
        final Call<AccApiCityEntity> entityCall = accuApi.searchAccCities(apiKey, lat + "," + lng, details, lang);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(entityCall), callback);
        return entityCall;
    }

    @Override
    public Call<CityGoListEntity> fetchGoCities(String query, String language, ApiCallback<ApiResponse<CityGoListEntity>> callback) {
        final Call<CityGoListEntity> entityCall = goApi.searchGoCities(query, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(entityCall), callback);
        return entityCall;
    }

    @Override
    public Call<CityOpenListEntity> fetchOpenCities(String apiKey, String query, String language, ApiCallback<ApiResponse<CityOpenListEntity>> callback) {
        // Unlike the other text search, this one also takes an API key; the query and language are
        // forwarded unchanged.
        final Call<CityOpenListEntity> entityCall = openApi.searchOpenCities(apiKey, query, language);
        ApiClient.get().execute(new ResponseHandler(), new ApiCall(entityCall), callback);
        return entityCall;
    }
}
