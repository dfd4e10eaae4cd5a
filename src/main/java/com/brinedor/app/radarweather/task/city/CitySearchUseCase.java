/*
 * Searches cities by name in two stages: first through fetchGoCities, and if that yields no usable
 * list, through fetchOpenCities with a fixed key string. Each stage maps its entities to CityModel
 * objects with CityModelDataMapper and reports a CitySearchResponse. Only the second stage reports
 * onFailure, so a failure of the first stage is never seen by the caller. One query can therefore
 * cost one or two remote calls, each with the same query and language.
 */
package com.brinedor.app.radarweather.task.city;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoListEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenListEntity;
import com.brinedor.app.radarweather.net.mapper.CityModelDataMapper;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询城市
 */

public class CitySearchUseCase extends BasePresenter {

    private final CityLocalCache cityRepository;

    public CitySearchUseCase(CityLocalCache cityRepository) {
        this.cityRepository = cityRepository;
    }

    /**
     * The fallback fires on a null response, null data, a null city list or a failed call. A
     * non-null but empty list is a valid answer, so it reports success with no cities and does not
     * try the second source.
     */
    protected void searchGoCities(final CitySearchRequest request) {
        cityRepository.fetchGoCities(request.getQuery(), request.getLanguage(), new ApiCallback<ApiResponse<CityGoListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<CityGoListEntity> goCityList) {
                if (goCityList == null) {
                    // 尝试查询 open 城市
                    searchOpenCities(request);
                    return;
                }

                final CityGoListEntity goCityEntity = goCityList.getData();

                if (goCityEntity == null) {
                    // 尝试查询 open 城市
                    searchOpenCities(request);
                    return;
                }

                final List<CityGoEntity> cities = goCityEntity.getCities();
                if (cities == null) {
                    // 尝试查询 open 城市
                    searchOpenCities(request);
                    return;
                }

                // Each entity maps to one model in the same order, so three returned entities give
                // a three-item response.
                final List<CityModel> cityModels = new ArrayList<>();
                CityModelDataMapper dataMapper = new CityModelDataMapper();
                for (CityGoEntity cityEntity : cities) {
                    cityModels.add(dataMapper.transFrom(cityEntity));
                }

                if (getCallback() != null) {
                    getCallback().onSuccess(new CitySearchResponse(cityModels));
                }
            }

            // The error code and message are discarded; the second source receives the same
            // request object.
            @Override
            public void onFailure(int code, String message) {
                // 尝试查询 open 城市
                searchOpenCities(request);
            }
        });
    }

    /**
     * Unlike the first stage, every missing piece here ends the search with onFailure, since there
     * is no further source to try.
     */
    private void searchOpenCities(final CitySearchRequest request) {
        cityRepository.fetchOpenCities("CITY_SEARCH_API_KEY_PLACEHOLDER", request.getQuery(), request.getLanguage(), new ApiCallback<ApiResponse<CityOpenListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<CityOpenListEntity> response) {
                if (response == null) {
                    // 返回数据为空
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                final CityOpenListEntity openCityEntity = response.getData();
                if (openCityEntity == null) {
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                final List<CityOpenEntity> cities = openCityEntity.getList();
                // For example, a response with data but a null list fails at this third check,
                // while a list of two entities goes on to yield two models.
                if (cities == null) {
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                // An empty list from this source also counts as success and gives an empty result.
                final List<CityModel> cityModels = new ArrayList<>();
                final CityModelDataMapper dataMapper = new CityModelDataMapper();
                for (CityOpenEntity cityEntity : cities) {
                    cityModels.add(dataMapper.transFrom(cityEntity));
                }

                if (getCallback() != null) {
                    // 回调查询结果
                    getCallback().onSuccess(new CitySearchResponse(cityModels));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getCallback() != null) {
                    // 回调查询失败
                    getCallback().onFailure();
                }
            }
        });
    }

    @Override
    protected void startRequest(RequestValues request) {
        searchGoCities((CitySearchRequest) request);
    }

    @Override
    protected void cancelRequest() {

    }

    public static final class CitySearchRequest implements RequestValues {

        private String query;
        private String language;

        /**
         * The one-argument form reads the preferred language when the request is built, and both
         * stages reuse that value.
         */
        public CitySearchRequest(String query) {
            this.query = query;
            this.language = PreferenceUtils.getLanguage();
        }

        public CitySearchRequest(String query, String language) {
            this.query = query;
            this.language = language;
        }

        public String getQuery() {
            return query;
        }

        public String getLanguage() {
            return language;
        }
    }

    public static final class CitySearchResponse implements ResponseValue {

        private List<CityModel> cities;

        public CitySearchResponse(List<CityModel> cities) {
            this.cities = cities;
        }

        public List<CityModel> getCities() {
            return cities;
        }
    }
}
