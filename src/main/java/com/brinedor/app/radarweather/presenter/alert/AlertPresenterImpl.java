/*
 * Loads weather alerts for a city and pushes the result to an attached view. When the city carries
 * country, state and city names, their English forms drive an alert request. Otherwise its
 * coordinates are first resolved to a city through a location use case, and that city's names are
 * used. Each use case gets its request and callback and is then started. Each outcome ends in
 * showAlerts or showEmpty, which is skipped when no view is attached.
 */
package com.brinedor.app.radarweather.presenter.alert;

import com.brinedor.app.radarweather.cache.CacheFactory;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.task.city.AlertUseCase;
import com.brinedor.app.radarweather.task.city.CityLocationUseCase;

public class AlertPresenterImpl implements AlertContract.AlertPresenter {
    private AlertContract.AlertView view;
    /**
     * Both use cases are created once per presenter and reused, so each load overwrites the
     * request and callback of the previous one.
     */
    private AlertUseCase model = CacheFactory.createAlertUseCase();
    private CityLocationUseCase locationSource = CacheFactory.createCityLocationUseCase();

    @Override
    public void attachView(AlertContract.AlertView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Every callback checks for a null view, so results that arrive after detach are dropped.
        this.view = null;
    }

    @Override
    public void loadAlerts(CityModel cityModel) {
        final NameModel countryModel = cityModel.getCountry();
        final NameModel stateModel = cityModel.getState();
        final NameModel name = cityModel.getCity();

        // All three names must be present. For example, a city with a country and a state but no
        // city name falls through to the coordinate lookup.
        if (countryModel != null && stateModel != null && name != null) {
            loadAlertsByName(countryModel.getEnglishName(), stateModel.getEnglishName(), name.getEnglishName());
        } else {
            LocationModel location = cityModel.getLocation();
            // Without names or a location there is nothing to query, so the empty state is shown.
            if (location == null) {
                if (view != null) {
                    view.showEmpty();
                }
                return;
            }
            // The request and callback are set before start, which hands the stored request to the
            // use case.
            locationSource.setView(new CityLocationUseCase.CityLocationRequest(location.getLatitude(), location.getLongitude()));
            locationSource.setCallback(new BasePresenter.Callback<CityLocationUseCase.CityLocationResponse>() {
                @Override
                public void onSuccess(CityLocationUseCase.CityLocationResponse response) {
                    CityModel city = response.getCity();
                    NameModel countryModel = city.getCountry();
                    NameModel stateModel = city.getState();
                    NameModel name = city.getCity();
                    // A resolved city that still lacks a name is treated as a failed lookup.
                    if (countryModel == null || stateModel == null || name == null) {
                        onFailure();
                        return;
                    }
                    loadAlertsByName(countryModel.getEnglishName(), stateModel.getEnglishName(), name.getEnglishName());
                }

                @Override
                public void onFailure() {
                    if (view != null) {
                        view.showEmpty();
                    }
                }
            });
            locationSource.start();
        }
    }

    private void loadAlertsByName(String country, String state, String city) {
        model.setView(new AlertUseCase.AlertRequest(country, state, city));
        model.setCallback(new BasePresenter.Callback<AlertUseCase.AlertResponse>() {
            @Override
            public void onSuccess(AlertUseCase.AlertResponse response) {
                if (view != null) {
                    // The alert list is passed on as the response returns it; an empty list still
                    // goes to showAlerts rather than showEmpty.
                    view.showAlerts(response.getAlerts());
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
        model.start();
    }
}
