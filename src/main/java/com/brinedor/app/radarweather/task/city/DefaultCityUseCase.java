/*
 * Loads the default city in two lookups. First, loadFirstLocalCity returns a local-city row
 * holding a city id; then getById fetches that city's stored row. The second lookup starts only
 * from inside the first callback, so it runs after the id is known. An empty result at either step
 * produces onFailure, and a found row is turned back into a CityModel and delivered in a
 * DefaultCityResponse.
 */
package com.brinedor.app.radarweather.task.city;

import com.alibaba.fastjson.JSON;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;

/**
 * 加载默认城市
 */

public class DefaultCityUseCase extends BasePresenter {

    private final CityLocalCache cityRepository;

    public DefaultCityUseCase(CityLocalCache cityRepository) {
        this.cityRepository = cityRepository;
    }

    protected void loadDefaultCity(DefaultCityRequest request) {
        cityRepository.loadFirstLocalCity(new ResultCallback<LocalCityDbModel>() {
            @Override
            public void onResult(LocalCityDbModel localCityDbModel) {
                // The city id links the two rows; if no city row exists for it, the inner onEmpty
                // reports failure even though a local-city row was found.
                cityRepository.getById(localCityDbModel.getCityId(), new ResultCallback<CityDbModel>() {
                    @Override
                    public void onResult(CityDbModel result) {
                        // 将 CityDbModel 转换成 CityModel
                        // The model is rebuilt from the JSON in the data column. The id comes from
                        // the row, and default is forced to true, although AddCityUseCase stores
                        // it as false.
                        final CityModel cityModel = JSON.parseObject(result.getData(), CityModel.class);
                        cityModel.setId(result.getId());
                        cityModel.setDefault(true);

                        if (getCallback() != null) {
                            getCallback().onSuccess(new DefaultCityResponse(cityModel));
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // 加载城市失败
                        if (getCallback() != null) {
                            getCallback().onFailure();
                        }
                    }
                });
            }

            // Reached when there is no local-city row at all, so getById is never called.
            @Override
            public void onEmpty() {
                // 加载城市失败
                if (getCallback() != null) {
                    getCallback().onFailure();
                }
            }
        });
    }

    @Override
    protected void startRequest(RequestValues request) {
        loadDefaultCity((DefaultCityRequest) request);
    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Empty because the lookup needs no input.
     */
    public static final class DefaultCityRequest implements RequestValues {

    }

    public static final class DefaultCityResponse implements ResponseValue {

        private CityModel city;

        public DefaultCityResponse(CityModel city) {
            this.city = city;
        }

        public CityModel getCity() {
            return city;
        }
    }

}
