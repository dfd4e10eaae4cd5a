/*
 * Stores a city by turning a CityModel into a CityDbModel row and handing it to
 * CityLocalCache.updateCity, then reports success or failure through the callback. The row keeps
 * the city id, the English names of city, state, area and country, a creation time, and the whole
 * model as JSON.
 */
package com.brinedor.app.radarweather.task.city;

import com.alibaba.fastjson.JSON;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;

public class AddCityUseCase extends BasePresenter {

    private final CityLocalCache cityRepository;

    public AddCityUseCase(CityLocalCache cityRepository) {
        this.cityRepository = cityRepository;
    }

    protected void addCity(final AddCityRequest request) {
        CityModel city = request.getCity();
        final CityDbModel cityDbModel = new CityDbModel();
        cityDbModel.setId(city.getId());
        // Each name part is optional; a null part leaves that column unset instead of failing.
        if (city.getCity() != null) {
            cityDbModel.setCity(city.getCity().getEnglishName());
        }
        if (city.getState() != null) {
            cityDbModel.setState(city.getState().getEnglishName());
        }
        if (city.getArea() != null) {
            cityDbModel.setArea(city.getArea().getEnglishName());
        }
        if (city.getCountry() != null) {
            cityDbModel.setCountry(city.getCountry().getEnglishName());
        }
        // The flags are cleared on the caller's own CityModel before serializing, so the stored
        // JSON has default and favor set to false and the caller sees the change too.
        city.setDefault(false);
        city.setFavor(false);
        cityDbModel.setData(JSON.toJSONString(city));
        cityDbModel.setCreateTime(System.currentTimeMillis());
        cityRepository.updateCity(cityDbModel, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                if (getCallback() != null) {
                    getCallback().onSuccess(new AddCityResponse());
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
        addCity((AddCityRequest) request);
    }

    @Override
    protected void cancelRequest() {

    }

    public static final class AddCityRequest implements RequestValues {
        private CityModel city;

        public AddCityRequest(CityModel city) {
            this.city = city;
        }

        public CityModel getCity() {
            return city;
        }
    }

    public static final class AddCityResponse implements ResponseValue {

    }

}
