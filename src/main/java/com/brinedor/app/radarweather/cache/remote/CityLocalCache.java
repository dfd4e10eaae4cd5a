/*
 * Puts three local city stores and a remote city lookup behind one object. The general city table,
 * the single local city and the user-saved cities each go to their own repository, and the network
 * lookups go to CityRemoteCache. Each method hands its arguments and callback to a single
 * delegate, and results reach callers only through those callbacks or the returned Retrofit Call.
 * Local and user saves wrap the callback so the new Long id arrives as a String. One shared
 * instance lives in a static field from the first getInstance until reset.
 */
package com.brinedor.app.radarweather.cache.remote;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.service.base.Clearable;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.service.db.CityRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.db.LocalCityRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.db.UserCityRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.remote.CityRemoteCache;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;
import com.brinedor.app.radarweather.cache.service.CityApiHolder;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoListEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CityLocalCache implements Clearable, CityApiHolder.UserCityDataSource, CityApiHolder.CityApi {
    private static CityLocalCache sharedInstance = null;

    private final CityRepositoryImpl cityDbSource;
    private final CityRemoteCache remoteCity;
    private final LocalCityRepositoryImpl localCity;
    private final UserCityRepositoryImpl userCity;

    boolean loaded = false;
    Map<String, CityModel> cityMap;

    public CityLocalCache(CityRepositoryImpl dbSource, CityRemoteCache remoteSource,
                          LocalCityRepositoryImpl localSource, UserCityRepositoryImpl userSource) {
        cityDbSource = dbSource;
        remoteCity = remoteSource;
        localCity = localSource;
        userCity = userSource;
    }

    public static void reset() {
        sharedInstance = null;
    }

    /**
     * The four sources are used only when no shared instance exists yet. Later calls return the
     * existing instance with its original repositories until reset() clears it. The constructor is
     * public, so separate instances can still be built outside this path.
     */
    public static CityLocalCache getInstance(CityRepositoryImpl dbSource, CityRemoteCache remoteSource,
                                             LocalCityRepositoryImpl localSource, UserCityRepositoryImpl userSource) {
        if (sharedInstance == null) {
            sharedInstance = new CityLocalCache(dbSource, remoteSource, localSource, userSource);
        }

        return sharedInstance;
    }

    @Override
    public void clear() {
        loaded = true;
    }

    /**
     * Insert reports the new row id as a Long through the callback, while update reports a String.
     */
    public void insertCity(CityDbModel model, ResultCallback<Long> callback) {
        cityDbSource.save(model, callback);
    }

    public void updateCity(CityDbModel model, ResultCallback<String> callback) {
        cityDbSource.update(model, callback);
    }

    public void getById(Long key, ResultCallback<CityDbModel> callback) {
        cityDbSource.getById(key, callback);
    }

    @Deprecated
    public void getAll(ResultCallback<List<CityDbModel>> callback) {
        cityDbSource.getAll(callback);
    }

    /**
     * Unlike the other city-table calls, the deletes take no callback, so callers get no
     * completion signal from them.
     */
    public void deleteCity(CityDbModel model) {
        cityDbSource.delete(model);
    }

    public void deleteAll() {
        cityDbSource.deleteAll();
    }

    /**
     * city and country go to the repository unchanged.
     */
    public void findByFields(String city, String country, ResultCallback<List<CityDbModel>> callback) {
        cityDbSource.findByFields(city, country, callback);
    }

    @Override
    public void clearLocalCities() {
        localCity.deleteAll();
    }

    /**
     * Loads every local city row and hands only the first one to the caller. The repository's
     * onEmpty is forwarded as is. A null callback is allowed: the load still runs and its result
     * is dropped.
     */
    @Override
    public void loadFirstLocalCity(ResultCallback<LocalCityDbModel> callback) {
        localCity.loadAll(new ResultCallback<List<LocalCityDbModel>>() {
            @Override
            public void onResult(List<LocalCityDbModel> result) {
                if (callback != null) {
                    callback.onResult(result.get(0));
                }
            }

            @Override
            public void onEmpty() {
                if (callback != null) {
                    callback.onEmpty();
                }
            }
        });
    }

    /**
     * Goes through idAsText so the repository's Long id becomes the String this interface
     * promises. A null callback stays null.
     */
    @Override
    public void saveLocalCity(LocalCityDbModel model, ResultCallback<String> callback) {
        localCity.save(model, idAsText(callback));
    }

    @Override
    public void loadUserCities(ResultCallback<List<UserCityDbModel>> callback) {
        userCity.getAll(callback);
    }

    @Override
    public void findUserCities(String keyword, ResultCallback<List<UserCityDbModel>> callback) {
        userCity.findByName(keyword, callback);
    }

    /**
     * Uses the same id-to-text wrapping as saveLocalCity, so user and local saves report ids in
     * the same form.
     */
    @Override
    public void saveUserCity(UserCityDbModel model, ResultCallback<String> callback) {
        userCity.save(model, idAsText(callback));
    }

    /**
     * The saves report the new row id; their callers take it as text.
     */
    private static ResultCallback<Long> idAsText(final ResultCallback<String> callback) {
        // A null callback maps to null rather than to a wrapper, so the repository gets no
        // callback at all. For id 42 the caller receives "42". A null id would arrive as "null"
        // through String.valueOf.
        return callback == null ? null : new ResultCallback<Long>() {
            @Override
            public void onResult(Long id) {
                callback.onResult(String.valueOf(id));
            }

            @Override
            public void onEmpty() {
                callback.onEmpty();
            }
        };
    }

    /**
     * Deletion reports through its String callback directly, without the idAsText wrapping used by
     * the saves.
     */
    @Override
    public void deleteUserCity(Long key, ResultCallback<String> callback) {
        userCity.deleteByKey(key, callback);
    }

    /**
     * The three fetch methods return the Retrofit Call from CityRemoteCache, so a caller can
     * cancel the request. The parsed response also reaches the ApiCallback.
     */
    @Override
    public Call<AccApiCityEntity> fetchCityByLocation(String apiKey, double latitude, double longitude, boolean details, String langcode, ApiCallback<ApiResponse<AccApiCityEntity>> callback) {
        return remoteCity.fetchCityByLocation(apiKey, latitude, longitude, details, langcode, callback);
    }

    @Override
    public Call<CityGoListEntity> fetchGoCities(String query, String langcode, ApiCallback<ApiResponse<CityGoListEntity>> callback) {
        return remoteCity.fetchGoCities(query, langcode, callback);
    }

    @Override
    public Call<CityOpenListEntity> fetchOpenCities(String apiKey, String query, String langcode, ApiCallback<ApiResponse<CityOpenListEntity>> callback) {
        return remoteCity.fetchOpenCities(apiKey, query, langcode, callback);
    }
}
