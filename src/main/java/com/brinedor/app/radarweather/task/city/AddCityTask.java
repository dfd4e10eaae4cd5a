/*
 * Adds a city to the user's list in up to three asynchronous steps chained through ResultCallback.
 * First it inserts the city row when the model has no id yet. Then it looks for an existing user
 * city with the same local name. Last it registers the city with MainApplication and saves a
 * user-city row. The outcome goes to the presenter callback as onSuccess with an empty
 * AddCityResponse or as onError. When getCallback() is null the outcome is dropped.
 */
package com.brinedor.app.radarweather.task.city;

import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.cache.database.converter.CityToCityDbConverter;
import com.brinedor.app.radarweather.cache.database.converter.CityToUserCityDbConverter;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;

import java.util.List;

public class AddCityTask extends BasePresenter {

    private final CityLocalCache repository;

    public AddCityTask(CityLocalCache repository) {
        this.repository = repository;
    }

    @Override
    protected void cancelRequest() {

    }

    @Override
    protected void runUseCase(View req) {
        // The cast throws ClassCastException if the request is any other View type.
        addCity((AddCityRequest) req);
    }

    protected void addCity(AddCityRequest request) {
        final CityModel city = request.getCity();
        // A null id means the city has no row yet. The id returned by insertCity is written into
        // the model before the user-city step, so the user-city conversion sees it.
        if (city.getId() == null) {
            CityToCityDbConverter converter = new CityToCityDbConverter();
            CityDbModel cityDbModel = converter.toCityDbModel(city);
            repository.insertCity(cityDbModel, new ResultCallback<Long>() {
                @Override
                public void onResult(Long aLong) {
                    city.setId(aLong);
                    checkUserCity(city);
                }

                @Override
                public void onEmpty() {
                    if (getCallback() != null) {
                        getCallback().onError();
                    }
                }
            });
        } else {
            checkUserCity(city);
        }
    }

    private void checkUserCity(final CityModel city) {
        // When getCity() is null there is no local name to search by, so the duplicate check is
        // skipped and the city is saved directly.
        if (city.getCity() != null) {
            repository.findUserCities(city.getCity().getLocalName(), new ResultCallback<List<UserCityDbModel>>() {
                @Override
                public void onResult(List<UserCityDbModel> userCityDbModels) {
                    if (getCallback() != null) {
                        getCallback().onSuccess(new AddCityResponse());
                    }
                }

                @Override
                public void onEmpty() {
                    insertUserCity(city);
                }
            });
        } else {
            insertUserCity(city);
        }

    }

    private void insertUserCity(final CityModel city) {
        // A failure to register the city with MainApplication is printed and ignored, and the save
        // below still runs.
        try {
            MainApplication.getInstance().addCity(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CityToUserCityDbConverter converter = new CityToUserCityDbConverter();
        UserCityDbModel userCityDbModel = converter.toUserCityDbModel(city);
        repository.saveUserCity(userCityDbModel, new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                if (getCallback() != null) {
                    getCallback().onSuccess(new AddCityResponse());
                }
            }

            @Override
            public void onEmpty() {
                if (getCallback() != null) {
                    getCallback().onError();
                }
            }
        });
    }

    public static final class AddCityRequest implements View {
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
