/*
 * Loads every saved user city from the city cache and converts each row to a CityModel. It passes
 * the list to the presenter callback inside a LoadUserCitiesResponse, and onEmpty becomes onError.
 * The request carries no data, so every call loads the full list.
 */
package com.brinedor.app.radarweather.task.city;

import com.brinedor.app.radarweather.cache.database.converter.UserCityDbToCityConverter;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LoadUserCitiesTask extends BasePresenter {

    private final CityLocalCache repository;

    public LoadUserCitiesTask(CityLocalCache repository) {
        this.repository = repository;
    }

    @Override
    protected void cancelRequest() {

    }

    @Override
    protected void runUseCase(View req) {
        loadUserCities((LoadUserCitiesRequest) req);
    }

    protected void loadUserCities(LoadUserCitiesRequest request) {
        repository.loadUserCities(new ResultCallback<List<UserCityDbModel>>() {
            @Override
            public void onResult(List<UserCityDbModel> userCityDbModels) {
                // If onResult gets an empty list, success is still reported, with an empty list.
                List<CityModel> cities = new ArrayList<>();
                UserCityDbToCityConverter converter = new UserCityDbToCityConverter();
                // Rows keep their order. If the third of five rows fails, the response holds only
                // the first two and is still reported as success, not as an error.
                for (UserCityDbModel dbModel : userCityDbModels) {
                    try {
                        cities.add(converter.toCityModel(dbModel));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // conversion stops at the first failing entry
                        break;
                    }
                }
                if (getCallback() != null) {
                    getCallback().onSuccess(new LoadUserCitiesResponse(cities));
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

    /**
     * Has no fields because loading always covers all user cities.
     */
    public static final class LoadUserCitiesRequest implements View {

    }

    public static final class LoadUserCitiesResponse implements ResponseValue {
        private List<CityModel> cities;

        public LoadUserCitiesResponse(List<CityModel> cities) {
            this.cities = cities;
        }

        public List<CityModel> getCities() {
            return cities;
        }
    }
}
