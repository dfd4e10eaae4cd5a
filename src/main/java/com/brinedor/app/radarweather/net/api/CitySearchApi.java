/*
 * Retrofit service that searches for cities on three hosts. Each method's annotation carries a
 * full URL, so Retrofit ignores the client's configured base URL. Each method returns an
 * unexecuted Call whose entity type differs per host.
 */
package com.brinedor.app.radarweather.net.api;

import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoListEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CitySearchApi {

    String ACCU_SEARCH_BASE_URL = "http://api.accuweather.com";
    String OPEN_SEARCH_BASE_URL = "http://api.openweathermap.org";
    String GO_BASE_URL = "http://goweatherex.3g.cn";

    /**
     * The fixed type and mode parameters stay in the path, and Retrofit appends APPID, q and lang
     * after them.
     */
    @GET(OPEN_SEARCH_BASE_URL + "/data/2.5/find?type=like&mode=json")
    Call<CityOpenListEntity> searchOpenCities(@Query("APPID") String key, @Query("q") String name, @Query("lang") String lang);

    @GET(ACCU_SEARCH_BASE_URL + "/locations/v1/cities/geoposition/search.json")
    Call<AccApiCityEntity> searchAccCities(@Query("apikey") String key, @Query("q") String location,
            @Query("details") boolean details, @Query("language") String language);

    @POST(GO_BASE_URL + "/goweatherex/city/search?ps=2.0")
    Call<CityGoListEntity> searchGoCities(@Query("k") String name, @Query("lang") String language);
}
