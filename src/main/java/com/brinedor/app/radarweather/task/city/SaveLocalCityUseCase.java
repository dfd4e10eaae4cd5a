/*
 * Records a city as the local city by saving a LocalCityDbModel that holds only the city id and a
 * creation time. It then reports success on a string result and failure on onEmpty.
 * DefaultCityUseCase reads such rows back and follows the id to a stored city row, so the id here
 * must match a saved city for the default to load.
 */
package com.brinedor.app.radarweather.task.city;

import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;

/**
 * 缓存本地城市
 */

public class SaveLocalCityUseCase extends BasePresenter {

    private final CityLocalCache cityRepository;

    public SaveLocalCityUseCase(CityLocalCache cityRepository) {
        this.cityRepository = cityRepository;
    }

    protected void saveLocalCity(SaveLocalCityRequest request) {
        final CityModel city = request.getCity();
        final LocalCityDbModel localCity = new LocalCityDbModel();
        // Only the id is copied; the rest of the CityModel is not stored by this use case.
        localCity.setCityId(city.getId());
        localCity.setCreateTime(System.currentTimeMillis());

        cityRepository.saveLocalCity(localCity, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                if (getCallback() != null) {
                    getCallback().onSuccess(new SaveLocalCityResponse());
                }
            }

            @Override
            public void onEmpty() {
                if (getCallback() != null) {
                    getCallback().onFailure();
                }
            }
        });
    }

    @Override
    protected void startRequest(RequestValues request) {
        saveLocalCity((SaveLocalCityRequest) request);
    }

    @Override
    protected void cancelRequest() {

    }

    public static final class SaveLocalCityRequest implements RequestValues {

        private CityModel city;

        public SaveLocalCityRequest(CityModel city) {
            this.city = city;
        }

        public CityModel getCity() {
            return city;
        }
    }

    public static final class SaveLocalCityResponse implements ResponseValue {

    }

}
