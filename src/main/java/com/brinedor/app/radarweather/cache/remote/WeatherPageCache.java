/*
 * Caches weather pages for cities at three levels: an in-memory map keyed by coordinates, database
 * rows that hold each page as JSON, and a chain of remote requests. getWeatherInfo reads memory
 * first, then the database by city id, and goes remote only while the forceRemote flag set by
 * clear() is on. A remote fetch tries up to four sources in a fixed order, moving to the next on a
 * null payload or a failure, and builds one WeatherPageModel from its city, current, hourly and
 * daily parts. fetchAndCacheWeather then stores the city by insert or update, records it as the
 * local city when it is the default one, writes the page row and puts the page in memory, which
 * also turns forceRemote off.
 */
package com.brinedor.app.radarweather.cache.remote;

import android.support.annotation.NonNull;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.alibaba.fastjson.JSON;
import com.common.log.Logger;
import com.brinedor.app.radarweather.cache.CacheFactory;
import com.brinedor.app.radarweather.cache.service.WeatherApiHolder;
import com.brinedor.app.radarweather.cache.service.base.Clearable;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.service.db.WeatherPageRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.remote.WeatherRemoteCache;
import com.brinedor.app.radarweather.cache.database.converter.CityToCityDbConverter;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.WeatherPageDbModel;
import com.brinedor.app.radarweather.net.api.WeatherForecastApi;
import com.brinedor.app.radarweather.net.entity.acc.AccWeatherDataEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCurrentConditionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiDaysEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiHoursEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiDailyForecastEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenCurrentEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenDaysEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenHoursEntity;
import com.brinedor.app.radarweather.net.entity.open.days.OpenDailyEntity;
import com.brinedor.app.radarweather.net.entity.open.hours.OpenHourlyEntity;
import com.brinedor.app.radarweather.net.mapper.CityModelDataMapper;
import com.brinedor.app.radarweather.net.mapper.WeatherDailyModelDataMapper;
import com.brinedor.app.radarweather.net.mapper.WeatherHourlyModelDataMapper;
import com.brinedor.app.radarweather.net.mapper.WeatherPageModelDataMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Serves as one shared entry point for the page table and the remote weather endpoints. The
 * WeatherApiHolder.WeatherApi methods forward unchanged to remoteApi, and the Clearable hook only
 * marks the next read to go remote without dropping any stored data.
 */
public class WeatherPageCache
        implements
        Clearable,
        WeatherApiHolder.WeatherApi {

    /**
     * Holds the shared instance built by getInstance until clearInstance sets it back to null.
     */
    private static WeatherPageCache INSTANCE = null;
    /**
     * Maps a key from cacheKey to the last page stored for it. It is created lazily by
     * getFromMemory or putInMemory, so it stays null until the first lookup or store.
     */
    Map<String, WeatherPageModel> memoryCache;
    /**
     * While true, getWeatherInfo skips both the memory and database copies and fetches remotely.
     * clear() sets it; clearForceRemote and any putInMemory of a page with a location reset it.
     */
    boolean forceRemote = false;

    private final WeatherPageRepositoryImpl pageDao;
    private final WeatherRemoteCache remoteApi;
    /**
     * Each instance gets its own city store when it is built. It serves the city lookups in the
     * remote chain and the city reads and writes made while caching.
     */
    private CityLocalCache cityCacheStore = CacheFactory.createCityRepository();

    /**
     * The model must be a WeatherPageDbModel; any other type fails the cast with
     * ClassCastException before anything is saved.
     */
    public void insertItem(@NonNull Object model, final ResultCallback listener) {
        insertWeatherPage((WeatherPageDbModel) model, listener);
    }

    /**
     * The same cast rule as insertItem applies, and the row goes to the plain update path, not to
     * the upsert used by savePageData.
     */
    public void updateItem(Object model, final ResultCallback listener) {
        updateWeatherPage((WeatherPageDbModel) model, listener);
    }

    /**
     * Both collaborators are stored as given and are not checked for null; a null pageDao or
     * remoteApi only fails when a method first uses it.
     */
    public WeatherPageCache(WeatherPageRepositoryImpl pageDao, WeatherRemoteCache remoteApi) {
        this.pageDao = pageDao;
        this.remoteApi = remoteApi;
    }

    /**
     * Only the first call's arguments take effect. Later calls return the existing instance and
     * ignore the pageDao and remoteApi they pass, until clearInstance runs.
     */
    public static WeatherPageCache getInstance(WeatherPageRepositoryImpl pageDao, WeatherRemoteCache remoteApi) {
        if (INSTANCE == null) {
            INSTANCE = new WeatherPageCache(pageDao, remoteApi);
        }
        return INSTANCE;
    }

    /**
     * Only the static reference is dropped. The memory map and flag of the old instance stay with
     * whoever still holds it, and the next getInstance builds a fresh instance with an empty
     * cache.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }

    @Override
    public void clear() {
        // Nothing is evicted here. The memory map and database rows stay in place, and this flag
        // alone sends the next getWeatherInfo call to the remote chain.
        forceRemote = true;
    }

    /**
     * Turns forced remote reads off without fetching, so later reads use memory or the database
     * again.
     */
    public void clearForceRemote() {
        forceRemote = false;
    }


    public void insertWeatherPage(@NonNull WeatherPageDbModel weatherPage, final ResultCallback<Long> listener) {
        // checkNotNull throws NullPointerException for a null page before the repository is
        // touched. The same guard protects the id and city-id methods below.
        checkNotNull(weatherPage);
        pageDao.save(weatherPage, listener);
    }


    /**
     * Uses the repository's update path and reports a String result, unlike insertWeatherPage,
     * which reports the new row id as a Long.
     */
    public void updateWeatherPage(WeatherPageDbModel weatherPage, final ResultCallback<String> listener) {
        checkNotNull(weatherPage);
        pageDao.update(weatherPage, listener);
    }


    public void getById(Long weatherId, final ResultCallback<WeatherPageDbModel> listener) {
        checkNotNull(weatherId);
        pageDao.getById(weatherId, listener);
    }


    /**
     * No filter is applied, so every stored page row is passed to the listener.
     */
    public void getAll(final ResultCallback<List<WeatherPageDbModel>> listener) {
        pageDao.getAll(listener);
    }


    public void deletePage(WeatherPageDbModel model) {
        checkNotNull(model);
        pageDao.delete(model);
    }


    /**
     * Removes every page row but leaves the memory map as it is, so pages already in memory are
     * still served until forceRemote is set.
     */
    public void deleteAll() {
        pageDao.deleteAll();
    }


    /**
     * The lookup is by city id, which getWeatherInfo uses to find a city's stored page.
     */
    public void queryPagesByCityId(Long cityId, final ResultCallback<List<WeatherPageDbModel>> listener) {
        checkNotNull(cityId);
        pageDao.findByCityId(cityId, listener);
    }

    /**
     * Removes the city's page rows only. Any memory entry for the same city stays until it is
     * replaced.
     */
    public void deletePagesByCityId(Long cityId) {
        checkNotNull(cityId);
        pageDao.deleteByCityId(cityId);
    }


    /**
     * savePageToDb calls this with a null callback, so the upsert there runs without its result
     * being awaited.
     */
    public void savePageData(WeatherPageDbModel weatherData, ResultCallback<String> callback) {
        pageDao.upsertPage(weatherData, callback);
    }

    @Override
    public Call<AccWeatherDataEntity> fetchAccWeather(double latitude, double longitude, String language, final ApiCallback<ApiResponse<AccWeatherDataEntity>> callback) {
        // Each remote method returns remoteApi's Call so a caller can cancel it. The fetch chain
        // below ignores these return values and relies only on the callbacks.
        return remoteApi.fetchAccWeather(latitude, longitude, language, callback);
    }

    @Override
    public Call<AccWeatherDataEntity> fetchAccWeatherSummary(double latitude, double longitude, String language, final ApiCallback<ApiResponse<AccWeatherDataEntity>> callback) {
        return remoteApi.fetchAccWeatherSummary(latitude, longitude, language, callback);
    }

    @Override
    public Call<List<AccApiHoursEntity>> fetchAccHours(int hours, String locationKey, String apiKey, boolean details, String language, final ApiCallback<ApiResponse<List<AccApiHoursEntity>>> callback) {
        // The hour count, location key, API key and details flag are passed through unchanged. The
        // Acc API chain asks for WeatherForecastApi.HOURS_24 hours with details on.
        return remoteApi.fetchAccHours(hours, locationKey, apiKey, details, language, callback);
    }

    @Override
    public Call<AccApiDaysEntity> fetchAccDays(int days, String locationKey, String apiKey, boolean details, String language, final ApiCallback<ApiResponse<AccApiDaysEntity>> callback) {
        return remoteApi.fetchAccDays(days, locationKey, apiKey, details, language, callback);
    }

    @Override
    public Call<List<AccApiCurrentConditionEntity>> fetchAccCurrentConditions(String locationKey, String apiKey, boolean details, String language, ApiCallback<ApiResponse<List<AccApiCurrentConditionEntity>>> callback) {
        return remoteApi.fetchAccCurrentConditions(locationKey, apiKey, details, language, callback);
    }

    @Override
    public Call<OpenCurrentEntity> fetchOpenCurrent(double latitude, double longitude, String apiKey, String language, ApiCallback<ApiResponse<OpenCurrentEntity>> callback) {
        return remoteApi.fetchOpenCurrent(latitude, longitude, apiKey, language, callback);
    }

    @Override
    public Call<OpenCurrentEntity> fetchOpenCurrentByCity(String query, String apiKey, String language, final ApiCallback<ApiResponse<OpenCurrentEntity>> callback) {
        return remoteApi.fetchOpenCurrentByCity(query, apiKey, language, callback);
    }

    @Override
    public Call<OpenHoursEntity> fetchOpenHours(double latitude, double longitude, String apiKey, String language, final ApiCallback<ApiResponse<OpenHoursEntity>> callback) {
        return remoteApi.fetchOpenHours(latitude, longitude, apiKey, language, callback);
    }

    @Override
    public Call<OpenHoursEntity> fetchOpenHoursByCity(String query, String apiKey, String language, final ApiCallback<ApiResponse<OpenHoursEntity>> callback) {
        return remoteApi.fetchOpenHoursByCity(query, apiKey, language, callback);
    }

    @Override
    public Call<OpenDaysEntity> fetchOpenDays(double latitude, double longitude, int days, String apiKey, String language, ApiCallback<ApiResponse<OpenDaysEntity>> callback) {
        return remoteApi.fetchOpenDays(latitude, longitude, days, apiKey, language, callback);
    }

    @Override
    public Call<OpenDaysEntity> fetchOpenDaysByCity(String query, double units, int days, String apiKey, String language, ApiCallback<ApiResponse<OpenDaysEntity>> callback) {
        return remoteApi.fetchOpenDaysByCity(query, units, days, apiKey, language, callback);
    }

    // Tries the AccuWeather sources in turn and falls back to OpenWeather last.
    public void fetchWeather(final double lat, final double lon, final String language, final ApiCallback<WeatherPageModel> callback) {

        // A null response or a failure moves on to the summary request, but a response whose data
        // is null skips that step and goes straight to the step-by-step Acc API chain. This method
        // never reports failure itself; only fetchWeatherByOpen can call onFailure.
        fetchAccWeather(lat, lon, language, new ApiCallback<ApiResponse<AccWeatherDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AccWeatherDataEntity> accWeatherDataEntityApiResponse) {
                if (accWeatherDataEntityApiResponse == null) {
                    fetchWeatherAltAcc(lat, lon, language, callback);
                    return;
                }
                AccWeatherDataEntity weatherDataEntity = accWeatherDataEntityApiResponse.getData();

                if (weatherDataEntity == null) {
                    fetchWeatherByAccApi(lat, lon, language, callback);
                    return;
                }
                WeatherPageModelDataMapper mapper = new WeatherPageModelDataMapper();
                // On this path the whole page, location included, comes from one entity through
                // WeatherPageModelDataMapper, with no separate city lookup.
                WeatherPageModel model = mapper.transFrom(weatherDataEntity);

                // With a null callback the mapped page is simply dropped. The same check guards
                // every success and failure report in the chain.
                if (callback != null) {
                    Logger.info("requestByAccHTC 1 ===请求成功===");
                    callback.onSuccess(model);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                fetchWeatherAltAcc(lat, lon, language, callback);
            }
        });
    }


    private void fetchWeatherAltAcc(final double lat, final double lon, final String language,
                                    final ApiCallback<WeatherPageModel> callback) {
        // Second source. A null response, null data or failure all fall through to
        // fetchWeatherByAccApi, so this step never reports to the caller directly.
        fetchAccWeatherSummary(lat, lon, language, new ApiCallback<ApiResponse<AccWeatherDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AccWeatherDataEntity> accWeatherDataEntityApiResponse) {

                if (accWeatherDataEntityApiResponse == null) {
                    fetchWeatherByAccApi(lat, lon, language, callback);
                    return;
                }
                AccWeatherDataEntity weatherDataEntity = accWeatherDataEntityApiResponse.getData();

                if (weatherDataEntity == null) {
                    fetchWeatherByAccApi(lat, lon, language, callback);
                    return;
                }
                WeatherPageModelDataMapper mapper = new WeatherPageModelDataMapper();
                // Mapping works as in fetchWeather, so a page from either summary-style source has
                // the same shape.
                WeatherPageModel model = mapper.transFrom(weatherDataEntity);
                if (callback != null) {
                    Logger.info("requestByAcc 2 ===请求成功===");
                    callback.onSuccess(model);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                fetchWeatherByAccApi(lat, lon, language, callback);
            }
        });
    }


    private void fetchWeatherByAccApi(final double lat, final double lon, final String language,
                                      final ApiCallback<WeatherPageModel> callback) {

        // Third source. It builds the page in four dependent requests: the city lookup supplies
        // the location key that the current, hourly and daily requests need, so each runs inside
        // the previous one's success callback. A null response, null data or failure at any step
        // abandons the partly filled model and restarts with fetchWeatherByOpen, which builds a
        // new one.
        cityCacheStore.fetchCityByLocation("YOUR_ACCUWEATHER_API_KEY", lat, lon, true,
                language, new ApiCallback<ApiResponse<AccApiCityEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccApiCityEntity> locationEntityApiResponse) {
                        if (locationEntityApiResponse == null) {
                            fetchWeatherByOpen(lat, lon, language, callback);
                            return;
                        }
                        AccApiCityEntity entity = locationEntityApiResponse.getData();
                        if (entity == null) {
                            fetchWeatherByOpen(lat, lon, language, callback);
                            return;
                        }

                        // The model is final so the nested callbacks can fill it step by step:
                        // location here, then current conditions, then the hourly and daily lists.
                        final WeatherPageModel model = new WeatherPageModel();
                        CityModelDataMapper cityMapper = new CityModelDataMapper();
                        // The city entity is mapped to the page's location first. Its key is read
                        // again from entity in each later request, not from the mapped model.
                        CityModel cityModel = cityMapper.transFrom(entity);
                        model.setLocation(cityModel);

                        // 再获取当前信息
                        fetchAccCurrentConditions(entity.getKey(), "YOUR_ACCUWEATHER_API_KEY", true,
                                language, new ApiCallback<ApiResponse<List<AccApiCurrentConditionEntity>>>() {
                                    @Override
                                    public void onSuccess(ApiResponse<List<AccApiCurrentConditionEntity>> currentConditionEntities) {
                                        if (currentConditionEntities == null) {
                                            fetchWeatherByOpen(lat, lon, language, callback);
                                            return;
                                        }
                                        List<AccApiCurrentConditionEntity> currents = currentConditionEntities.getData();
                                        // An empty list counts as missing, because only its first
                                        // entry is used as the current conditions.
                                        if (currents == null || currents.isEmpty()) {
                                            fetchWeatherByOpen(lat, lon, language, callback);
                                            return;
                                        }

                                        WeatherDailyModelDataMapper weatherDailyModelDataMapper = new WeatherDailyModelDataMapper();
                                        // Only the first current-conditions entry is mapped, and
                                        // any further entries are ignored. The result is a
                                        // WeatherDailyModel, the same type the Open branch stores
                                        // as current.
                                        WeatherDailyModel currentModel = weatherDailyModelDataMapper.transFrom(currents.get(0));
                                        model.setCurrent(currentModel);

                                        // 获取逐时预报
                                        fetchAccHours(WeatherForecastApi.HOURS_24, entity.getKey(), "YOUR_ACCUWEATHER_API_KEY",
                                                true, language, new ApiCallback<ApiResponse<List<AccApiHoursEntity>>>() {
                                                    @Override
                                                    public void onSuccess(ApiResponse<List<AccApiHoursEntity>> hoursEntityApiListResponse) {
                                                        if (hoursEntityApiListResponse == null) {
                                                            fetchWeatherByOpen(lat, lon, language, callback);
                                                            return;
                                                        }
                                                        List<AccApiHoursEntity> hoursEntities = hoursEntityApiListResponse.getData();
                                                        // Unlike the current conditions, an empty hourly
                                                        // list is accepted and gives the page an empty
                                                        // hourly list.
                                                        if (hoursEntities == null) {
                                                            fetchWeatherByOpen(lat, lon, language, callback);
                                                            return;
                                                        }

                                                        WeatherHourlyModelDataMapper weatherHourlyModelDataMapper = new WeatherHourlyModelDataMapper();
                                                        List<WeatherHourlyModel> models = new ArrayList<WeatherHourlyModel>();

                                                        // Entries are mapped one by one in response order,
                                                        // so the hourly list keeps the order the endpoint
                                                        // returned. Each entity becomes exactly one model.
                                                        for (AccApiHoursEntity hoursEntity : hoursEntities) {
                                                            WeatherHourlyModel weatherHourlyModel = weatherHourlyModelDataMapper.transFrom(hoursEntity);
                                                            models.add(weatherHourlyModel);
                                                        }

                                                        model.setHourlyList(models);

                                                        // 请求逐日预测
                                                        fetchAccDays(WeatherForecastApi.COUNT_10, entity.getKey(), "YOUR_ACCUWEATHER_API_KEY", true, language, new ApiCallback<ApiResponse<AccApiDaysEntity>>() {
                                                            @Override
                                                            public void onSuccess(ApiResponse<AccApiDaysEntity> daysEntityApiOneResponse) {
                                                                if (daysEntityApiOneResponse == null) {
                                                                    fetchWeatherByOpen(lat, lon, language, callback);
                                                                    return;
                                                                }

                                                                AccApiDaysEntity daysEntity = daysEntityApiOneResponse.getData();
                                                                // A null body and a body with no daily list both
                                                                // count as missing and fall back. An empty daily
                                                                // list is accepted.
                                                                List<AccApiDailyForecastEntity> dailyForecastEntities = daysEntity == null ? null : daysEntity.getDailyForecasts();
                                                                if (dailyForecastEntities == null) {
                                                                    fetchWeatherByOpen(lat, lon, language, callback);
                                                                    return;
                                                                }

                                                                WeatherDailyModelDataMapper weatherDailyModelDataMapper = new WeatherDailyModelDataMapper();
                                                                List<WeatherDailyModel> dailyModels = new ArrayList<WeatherDailyModel>();

                                                                // Daily entries are mapped in response order, one
                                                                // model per entry. WeatherForecastApi.COUNT_10 is
                                                                // the day count requested.
                                                                for (AccApiDailyForecastEntity daily : dailyForecastEntities) {
                                                                    WeatherDailyModel weatherDailyModel = weatherDailyModelDataMapper.transFrom(daily);
                                                                    dailyModels.add(weatherDailyModel);
                                                                }
                                                                model.setDailyList(dailyModels);

                                                                // Success is reported only once location, current,
                                                                // hourly and daily parts have all been set on the
                                                                // same model.
                                                                if (callback != null) {
                                                                    Logger.info("requestByAccAPI 3 ===请求成功===");
                                                                    callback.onSuccess(model);
                                                                }

                                                            }

                                                            @Override
                                                            public void onFailure(int responseCode, String errorMessage) {
                                                                // The code and message of a failed daily request are
                                                                // not passed on. Failure details from each Acc step
                                                                // are dropped the same way, and only the last
                                                                // source's codes reach the caller.
                                                                fetchWeatherByOpen(lat, lon, language, callback);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailure(int responseCode, String errorMessage) {
                                                        fetchWeatherByOpen(lat, lon, language, callback);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onFailure(int responseCode, String errorMessage) {
                                        fetchWeatherByOpen(lat, lon, language, callback);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMessage) {
                        // A failed city lookup skips the remaining Acc requests entirely, because
                        // they all need the location key it would have supplied.
                        fetchWeatherByOpen(lat, lon, language, callback);
                    }
                });
    }


    private void fetchWeatherByOpen(final double lat, final double lon, final String language,
                                    final ApiCallback<WeatherPageModel> callback) {

        // Last source. The city is still resolved through the same fetchCityByLocation lookup as
        // the step before, and then current, hourly and daily data come from the Open endpoints by
        // latitude and longitude. Nothing falls back from here: a null response or null data
        // reports onFailure with code 0 and "response is null!", and a request failure passes its
        // own code and message through.
        cityCacheStore.fetchCityByLocation("YOUR_ACCUWEATHER_API_KEY", lat, lon, true,
                language, new ApiCallback<ApiResponse<AccApiCityEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccApiCityEntity> locationEntityApiResponse) {
                        if (locationEntityApiResponse == null) {
                            if (callback != null) {
                                callback.onFailure(0, "response is null!");
                            }
                            return;
                        }
                        AccApiCityEntity entity = locationEntityApiResponse.getData();
                        if (entity == null) {
                            if (callback != null) {
                                callback.onFailure(0, "response is null!");
                            }
                            return;
                        }
                        // A fresh model is built, so nothing from an abandoned Acc attempt carries
                        // over into this page.
                        final WeatherPageModel model = new WeatherPageModel();
                        CityModelDataMapper cityMapper = new CityModelDataMapper();
                        CityModel cityModel = cityMapper.transFrom(entity);
                        model.setLocation(cityModel);

                        // 再获取当前信息
                        fetchOpenCurrent(lat, lon, "YOUR_OPENWEATHER_APP_ID", language, new ApiCallback<ApiResponse<OpenCurrentEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<OpenCurrentEntity> currentEntity) {
                                if (currentEntity == null) {
                                    if (callback != null) {
                                        callback.onFailure(0, "response is null!");
                                    }
                                    return;
                                }
                                OpenCurrentEntity current = currentEntity.getData();
                                if (current == null) {
                                    if (callback != null) {
                                        callback.onFailure(0, "response is null!");
                                    }
                                    return;
                                }
                                WeatherDailyModelDataMapper weatherDailyModelDataMapper = new WeatherDailyModelDataMapper();
                                // Current conditions go through the daily mapper into a
                                // WeatherDailyModel, matching the type the Acc branch uses, so
                                // pages from either source have the same current type.
                                WeatherDailyModel currentModel = weatherDailyModelDataMapper.transFrom(current);
                                model.setCurrent(currentModel);

                                // 获取逐时预报
                                fetchOpenHours(lat, lon, "YOUR_OPENWEATHER_APP_ID", language, new ApiCallback<ApiResponse<OpenHoursEntity>>() {
                                    @Override
                                    public void onSuccess(ApiResponse<OpenHoursEntity> hoursEntityApiListResponse) {
                                        if (hoursEntityApiListResponse == null) {
                                            if (callback != null) {
                                                callback.onFailure(0, "response is null!");
                                            }
                                            return;
                                        }
                                        OpenHoursEntity hours = hoursEntityApiListResponse.getData();
                                        if (hours == null) {
                                            if (callback != null) {
                                                callback.onFailure(0, "response is null!");
                                            }
                                            return;
                                        }

                                        // The hourly entries sit inside the response entity, so
                                        // both the entity and its list are checked before mapping.
                                        // An empty list is accepted.
                                        List<OpenHourlyEntity> hoursEntities = hours.getHourlyList();
                                        if (hoursEntities == null) {
                                            if (callback != null) {
                                                callback.onFailure(0, "response is null!");
                                            }
                                            return;
                                        }

                                        WeatherHourlyModelDataMapper weatherHourlyModelDataMapper = new WeatherHourlyModelDataMapper();
                                        List<WeatherHourlyModel> hourlyModels = new ArrayList<WeatherHourlyModel>();

                                        // One hourly model is made per entry, in response order.
                                        for (OpenHourlyEntity hoursEntity : hoursEntities) {
                                            WeatherHourlyModel weatherHourlyModel = weatherHourlyModelDataMapper.transFrom(hoursEntity);
                                            hourlyModels.add(weatherHourlyModel);
                                        }

                                        model.setHourlyList(hourlyModels);

                                        // 请求逐日预测
                                        fetchOpenDays(lat, lon, WeatherForecastApi.COUNT_10, "YOUR_OPENWEATHER_APP_ID",
                                                language, new ApiCallback<ApiResponse<OpenDaysEntity>>() {
                                                    @Override
                                                    public void onSuccess(ApiResponse<OpenDaysEntity> daysEntityApiOneResponse) {
                                                        if (daysEntityApiOneResponse == null) {
                                                            if (callback != null) {
                                                                callback.onFailure(0, "response is null!");
                                                            }
                                                            return;
                                                        }

                                                        OpenDaysEntity daysEntity = daysEntityApiOneResponse.getData();
                                                        // This follows the same two-level check as the
                                                        // hourly step: a null entity or a null daily list
                                                        // fails, but an empty list does not.
                                                        List<OpenDailyEntity> dailyEntities = daysEntity == null ? null : daysEntity.getDailyList();
                                                        if (dailyEntities == null) {
                                                            if (callback != null) {
                                                                callback.onFailure(0, "response is null!");
                                                            }
                                                            return;
                                                        }

                                                        WeatherDailyModelDataMapper weatherDailyModelDataMapper = new WeatherDailyModelDataMapper();
                                                        List<WeatherDailyModel> dailyModels = new ArrayList<WeatherDailyModel>();

                                                        // One daily model is made per entry, in response
                                                        // order. The count comes from
                                                        // WeatherForecastApi.COUNT_10 as passed to
                                                        // fetchOpenDays.
                                                        for (OpenDailyEntity daily : dailyEntities) {
                                                            WeatherDailyModel weatherDailyModel = weatherDailyModelDataMapper.transFrom(daily);
                                                            dailyModels.add(weatherDailyModel);
                                                        }
                                                        model.setDailyList(dailyModels);

                                                        if (callback != null) {
                                                            Logger.info("requestByOpen 4 ===请求成功===");
                                                            callback.onSuccess(model);
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(int responseCode, String errorMessage) {
                                                        // Request failures from the Open steps keep their
                                                        // code and message, unlike the null-payload cases,
                                                        // which report code 0.
                                                        if (callback != null) {
                                                            callback.onFailure(responseCode, errorMessage);
                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onFailure(int responseCode, String errorMessage) {
                                        if (callback != null) {
                                            callback.onFailure(responseCode, errorMessage);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int responseCode, String errorMessage) {
                                if (callback != null) {
                                    callback.onFailure(responseCode, errorMessage);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMessage) {
                        if (callback != null) {
                            callback.onFailure(responseCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * Fetches a page for the city's coordinates, saves it, and only then puts it in memory and
     * returns it, so the returned page carries the stored city id. A city without a location, a
     * null page, a remote failure and a failed city save all end in onEmpty, so the caller never
     * sees an error code. The model itself must not be null.
     */
    public void fetchAndCacheWeather(final CityModel model, String language, final ResultCallback<WeatherPageModel> callback) {
        if (model.getLocation() == null) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }

        // Latitude and longitude are read from the requested city's location, not from any stored
        // page, so the fetch follows the coordinates currently on that model.
        fetchWeather(model.getLocation().getLatitude(), model.getLocation().getLongitude(), language, new ApiCallback<WeatherPageModel>() {

            @Override
            public void onSuccess(WeatherPageModel result) {
                if (result == null) {
                    if (callback != null) {
                        callback.onEmpty();
                    }
                    return;
                }

                // The fetched page's location, not the requested city, is what gets stored. The
                // requested city still decides the insert-or-reuse branch and the default
                // handling.
                cacheWeatherInfo(model, result, new LocationSaveCallback() {
                    @Override
                    public void onSaved(long id) {
                        // The id from cacheWeatherInfo is written onto the page's location so the
                        // memory copy and the caller's result both carry the stored city id.
                        CityModel location = result.getLocation();
                        if (location != null) {
                            location.setId(id);
                        }

                        // putInMemory also clears forceRemote, so the next getWeatherInfo for this
                        // key is served from memory.
                        putInMemory(result);
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onNotAvailable() {
                        if (callback != null) {
                            callback.onEmpty();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int responseCode, String errorMessage) {
                // The remote code and message are dropped here, and the caller only learns that no
                // page is available.
                if (callback != null) {
                    callback.onEmpty();
                }
            }
        });
    }


    /**
     * Looks in memory first, then goes remote if forceRemote is set, and otherwise reads the
     * database by city id. A database miss reports onEmpty and does not fall through to a remote
     * fetch here.
     */
    public void getWeatherInfo(CityModel city, String language, final ResultCallback<WeatherPageModel> callback) {
        Logger.print("============getWeatherInfoWithCache====================");
        // The key comes from the requested city, while putInMemory builds it from the page's
        // location. A memory hit therefore needs both to give the same coordinates or id.
        String key = cacheKey(city);
        WeatherPageModel weatherPage = getFromMemory(key);
        // A memory hit is used only while forceRemote is false. With the flag set, even a cached
        // page is fetched again.
        if (weatherPage != null && !forceRemote) {
            callback.onResult(weatherPage);
            Logger.print("============getFromMemory====================");
            return;
        }

        if (forceRemote) {
            Logger.print("============getWeatherFromRemoteDataSource====================");
            fetchAndCacheWeather(city, language, callback);
            return;
        }

        Logger.print("============getFromMemoryDB====================");

        // city.getId() must be non-null here, or queryPagesByCityId throws.
        queryPagesByCityId(city.getId(), new ResultCallback<List<WeatherPageDbModel>>() {

            @Override
            public void onResult(List<WeatherPageDbModel> weatherPageDbModels) {
                Logger.print("============getFromMemoryDB===========onLoaded=========");
                // A null list and an empty list both report onEmpty, and no remote fetch is
                // started.
                if (weatherPageDbModels == null) {
                    if (callback != null) {
                        callback.onEmpty();
                    }
                    return;
                }

                if (weatherPageDbModels.size() < 1) {
                    if (callback != null) {
                        callback.onEmpty();
                    }
                    return;
                }
                // Only the first stored row is read. The page is rebuilt from that row's JSON and
                // put in memory, so the next call for the same key skips the database.
                WeatherPageDbModel dbModel = weatherPageDbModels.get(0);
                WeatherPageModel page = JSON.parseObject(dbModel.getData(), WeatherPageModel.class);
                putInMemory(page);

                if (callback != null) {
                    callback.onResult(page);
                }
            }

            @Override
            public void onEmpty() {
                Logger.print("============getFromMemoryDB===========onDataNotAvailable=========");
                if (callback != null) {
                    callback.onEmpty();
                }
            }
        });
    }


    /**
     * Creates the map on first use, so a lookup before any store returns null instead of failing.
     */
    private WeatherPageModel getFromMemory(String cacheKey) {
        if (memoryCache == null) {
            memoryCache = new LinkedHashMap<>();
        }
        return memoryCache.get(cacheKey);
    }


    /**
     * A page without a location is not cached and leaves forceRemote unchanged.
     */
    private void putInMemory(WeatherPageModel result) {
        if (memoryCache == null) {
            memoryCache = new LinkedHashMap<>();
        }
        if (result.getLocation() != null) {
            String key = cacheKey(result.getLocation());
            // Removing the key before putting it moves it to the end of the LinkedHashMap's
            // insertion order. A plain put on an existing key would keep its old position.
            memoryCache.remove(key);
            memoryCache.put(key, result);
            // A fresh page in memory ends the forced-remote state that clear() set.
            forceRemote = false;
        }

    }


    /**
     * Example: a location with latitude 31.2 and longitude 121.5 gives "31.2_121.5". A city with
     * no location falls back to its id, and a null id gives "null".
     */
    private String cacheKey(CityModel cityModel) {
        LocationModel location = cityModel.getLocation();
        if (location != null) {
            return location.getLatitude() + "_" + location.getLongitude();
        }
        return String.valueOf(cityModel.getId());
    }


    /**
     * The city's id tells whether the city is already stored. Known cities reuse that id.
     * New cities are stored first so the page can refer to the new id.
     */
    private void cacheWeatherInfo(CityModel city, final WeatherPageModel result, final LocationSaveCallback callback) {
        // The requested city supplies only its id, its default flag and, for a new city, its
        // names. Everything else that is stored comes from the fetched page's location.
        Logger.info("开始缓存天气信息");
        Long cityId = city.getId();
        CityModel cityResult = result.getLocation();
        if (cityResult == null) {
            return;
        }
        // A non-null id takes this branch with no city lookup. onSaved runs right after the writes
        // are issued, without waiting for any of them to finish.
        if (cityId != null) {//cache before
            //需不需要更新本地城市数据
            Logger.debug("===================有缓存=======================");
            // For the default city, the stored city row is overwritten with the freshly resolved
            // location data under the same id, and the city is recorded again as the local city.
            if (city.isDefault()) {
                Logger.debug("refreshLocal", "===============有缓存====定位信息==修正城市信息=====================");
                updateLocalCity(cityId, cityResult);

                Logger.debug("=============有缓存======定位信息==保存定位城市信息=====================");
                saveDefaultLocation(cityId);
            }

            Logger.debug("===================有缓存==========保存天气信息=============");
            //保存天气信息
            savePageToDb(cityId, result);
            if (callback != null) {
                callback.onSaved(cityId);
            }
        } else {  //no cache
            Logger.debug("refreshLocal", "===================无缓存=======================");
            // For a city that is not the default, the requested names replace the resolved ones,
            // so the stored row keeps the requested city, state and country. The default city
            // keeps the names from the lookup.
            if (!city.isDefault()) {
                Logger.debug("==============无缓存==用户添加城市===无需修正定位城市信息=======================");
                cityResult.setCity(city.getCity());
                cityResult.setState(city.getState());
                cityResult.setCountry(city.getCountry());
            }
            Logger.debug("refreshLocal", "==============无缓存==保存城市信息=======================");
            //firstly , save city info
            saveCityToLocal(cityResult, new ResultCallback<Long>() {
                @Override
                public void onResult(Long cityId) {
                    // The id here comes from saveCityToLocal: either the matching existing row's
                    // id or the newly inserted one.
                    if (city.isDefault()) {
                        Logger.debug("=============无缓存======定位信息==保存定位城市信息=====================");
                        saveDefaultLocation(cityId);
                    }
                    Logger.debug("==============无缓存==保存天气信息=======================");
                    //secondly , save weather info
                    savePageToDb(cityId, result);

                    if (callback != null) {
                        callback.onSaved(cityId);
                    }
                }

                @Override
                public void onEmpty() {
                    // If the city could not be saved, no page is written and the caller ends with
                    // onEmpty through fetchAndCacheWeather.
                    if (callback != null) {
                        callback.onNotAvailable();
                    }
                }
            });


        }
    }


    /**
     * The whole page is stored as JSON with a creation time, its location carrying the city id.
     * The write goes through the upsert path and no result is awaited.
     */
    private void savePageToDb(Long cityId, WeatherPageModel result) {
        Logger.info("保存天气信息 cityId = " + cityId);
        // This changes the page passed in, so the caller's page and the memory copy also get this
        // city id.
        result.getLocation().setId(cityId);
        WeatherPageDbModel pageDbModel = new WeatherPageDbModel();
        pageDbModel.setCityId(cityId);
        // The time is set on the page before it is serialized, so the stored JSON and the row's
        // createTime hold the same value.
        result.setCreateTime(System.currentTimeMillis());
        pageDbModel.setData(JSON.toJSONString(result));
        pageDbModel.setCreateTime(result.getCreateTime());
        savePageData(pageDbModel, null);
    }


    /**
     * Sets the id on the passed model itself before converting it, then updates with no callback,
     * so the write is not awaited and its outcome is not reported.
     */
    private void updateLocalCity(Long cityId, CityModel cityModel) {
        Logger.info("更新本地城市信息 cityId = " + cityId);
        Logger.json(JSON.toJSONString(cityModel));
        cityModel.setId(cityId);
        CityToCityDbConverter converter = new CityToCityDbConverter();
        CityDbModel dbModel = converter.toCityDbModel(cityModel);
        cityCacheStore.updateCity(dbModel, null);
    }


    private void saveCityToLocal(final CityModel cityModel, final ResultCallback<Long> callback) {
        //1.判断是否存在，存在则更新，不存在则保存
        Logger.info("保存城市信息到本地");
        Logger.json(JSON.toJSONString(cityModel));
        // The lookup uses the English city and country names. A missing city or country is
        // searched as an empty string.
        String cityName = cityModel.getCity() != null ? cityModel.getCity().getEnglishName() : "";
        String countryName = cityModel.getCountry() != null ? cityModel.getCountry().getEnglishName() : "";
        // A match updates the first existing row with the new data and reuses its id. With no
        // match, a new row is inserted and insertCity reports the new id to the same callback.
        cityCacheStore.findByFields(cityName, countryName, new ResultCallback<List<CityDbModel>>() {
            @Override
            public void onResult(List<CityDbModel> cityDbModels) {
                Logger.info("城市信息已存在，执行更新");
                //exists,update
                CityDbModel dbModel = cityDbModels.get(0);
                updateLocalCity(dbModel.getId(), cityModel);

                if (callback != null) {
                    callback.onResult(dbModel.getId());
                }
            }

            @Override
            public void onEmpty() {
                Logger.info("城市信息不存在，直接保存");
                //not exist,save
                CityToCityDbConverter converter = new CityToCityDbConverter();
                CityDbModel dbModel = converter.toCityDbModel(cityModel);
                // The caller's callback is handed straight to insertCity, so its result, or its
                // onEmpty, reaches cacheWeatherInfo unchanged.
                cityCacheStore.insertCity(dbModel, callback);
            }
        });

    }


    private void saveDefaultLocation(Long cityId) {
        Logger.info("保存定位城市信息 cityId = " + cityId);
        LocalCityDbModel localCity = new LocalCityDbModel();
        // The record links to the city by id only, and its creation time is the current time in
        // milliseconds.
        localCity.setCityId(cityId);
        localCity.setCreateTime(System.currentTimeMillis());
        // clear exist
        cityCacheStore.clearLocalCities();
        cityCacheStore.saveLocalCity(localCity, null);
    }

    /**
     * Reports the outcome of cacheWeatherInfo: onSaved with the city id the page was stored under,
     * or onNotAvailable when the city could not be saved.
     */
    private interface LocationSaveCallback {
        void onSaved(long locationId);

        void onNotAvailable();
    }

}
