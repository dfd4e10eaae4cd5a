/*
 * Looks up the city at a latitude and longitude through CityLocalCache.fetchCityByLocation and
 * maps the returned entity to a CityModel with CityModelDataMapper. A missing response, missing
 * data or a failed call each produce onFailure. Otherwise the mapped model goes out in a
 * CityLocationResponse. The language travels inside the request and is fixed when the request is
 * built.
 */
package com.brinedor.app.radarweather.task.city;

import com.common.library.core.net.request.ApiCallback;
import com.common.library.core.net.request.ApiResponse;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.mapper.CityModelDataMapper;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.util.PreferenceUtils;

/**
 * 通过经纬度搜索城市
 */

public class CityLocationUseCase extends BasePresenter {

    private final CityLocalCache cityRepository;

    public CityLocationUseCase(CityLocalCache cityRepository) {
        this.cityRepository = cityRepository;
    }

    protected void loadCityByLocation(CityLocationRequest request) {
        // The call passes a fixed key string, the coordinates, a constant true flag and the
        // request's language, in that order.
        cityRepository.fetchCityByLocation("ACC_API_KEY_PLACEHOLDER", request.getLatitude(), request.getLongitude(), true, request.getLanguage(), new ApiCallback<ApiResponse<AccApiCityEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AccApiCityEntity> entity) {
                // Null response and null data are checked separately; each reports failure once
                // and returns before the mapper runs, so the mapper never receives null.
                if (entity == null) {
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                AccApiCityEntity city = entity.getData();
                if (city == null) {
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    return;
                }

                CityModel model = new CityModelDataMapper().transFrom(city);
                if (getCallback() != null) {
                    getCallback().onSuccess(new CityLocationResponse(model));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The code and message from the failed call are not passed on.
                if (getCallback() != null) {
                    getCallback().onFailure();
                }
            }
        });
    }

    @Override
    protected void startRequest(RequestValues request) {
        loadCityByLocation((CityLocationRequest) request);
    }

    @Override
    protected void cancelRequest() {

    }

    public static final class CityLocationRequest implements RequestValues {

        private double latitude;
        private double longitude;
        private String language;

        /**
         * The two-argument form reads the preferred language now, so a later change to the setting
         * does not affect a request that is already built.
         */
        public CityLocationRequest(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.language = PreferenceUtils.getLanguage();
        }

        /**
         * Use this form to look up in a language other than the preferred one; the value is stored
         * as given.
         */
        public CityLocationRequest(double latitude, double longitude, String language) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.language = language;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getLanguage() {
            return language;
        }
    }

    public static final class CityLocationResponse implements ResponseValue {

        private CityModel city;

        public CityLocationResponse(CityModel city) {
            this.city = city;
        }

        public CityModel getCity() {
            return city;
        }

    }
}
