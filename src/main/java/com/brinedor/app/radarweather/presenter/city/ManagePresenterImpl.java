/*
 * Coordinates city management by turning each ManagePresenter call into a request on one of six
 * use-case objects, all built once by CacheFactory. Each call sets the request, and where a result
 * matters a callback, before start(). Callbacks forward outcomes to the attached view and check
 * for null, because a result can arrive after detachView. The city list is also mirrored in
 * MainApplication: loadCities reads that list first and refills it from storage, and deleteCity
 * removes entries from it.
 */
package com.brinedor.app.radarweather.presenter.city;

import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.cache.CacheFactory;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.task.city.AddCityTask;
import com.brinedor.app.radarweather.task.city.AddCityUseCase;
import com.brinedor.app.radarweather.task.city.DefaultCityUseCase;
import com.brinedor.app.radarweather.task.city.DeleteCityTask;
import com.brinedor.app.radarweather.task.city.LoadUserCitiesTask;
import com.brinedor.app.radarweather.task.city.SaveLocalCityUseCase;

import java.util.ArrayList;
import java.util.List;

public class ManagePresenterImpl implements ManageContract.ManagePresenter {

    private ManageContract.ManageView view;

    private AddCityUseCase addCityUseCase;
    private DefaultCityUseCase defaultCityUseCase;
    private SaveLocalCityUseCase saveLocalCityUseCase;
    private LoadUserCitiesTask loadCitiesUseCase;
    private DeleteCityTask deleteCityUseCase;
    private AddCityTask favorCityUseCase;

    /**
     * Each use case is created here once and reused for every later call, so repeated calls of one
     * method share one instance.
     */
    public ManagePresenterImpl() {
        addCityUseCase = CacheFactory.createAddCityUseCase();
        defaultCityUseCase = CacheFactory.createDefaultCityUseCase();
        saveLocalCityUseCase = CacheFactory.createSaveLocalCityUseCase();
        loadCitiesUseCase = CacheFactory.createLoadUserCitiesTask();
        deleteCityUseCase = CacheFactory.createDeleteCityTask();
        favorCityUseCase = CacheFactory.createAddCityTask();
    }

    @Override
    public void attachView(ManageContract.ManageView view) {
        this.view = view;
    }

    /**
     * Clearing the reference makes pending callbacks skip the view instead of calling one that is
     * no longer attached.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadDefaultCity() {
        DefaultCityUseCase.DefaultCityRequest request = new DefaultCityUseCase.DefaultCityRequest();
        defaultCityUseCase.setRequest(request);
        defaultCityUseCase.setCallback(new BasePresenter.Callback<DefaultCityUseCase.DefaultCityResponse>() {
            @Override
            public void onSuccess(DefaultCityUseCase.DefaultCityResponse result) {
                if (view != null) {
                    view.showDefaultCity(result.getCity());
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.showDefaultCityError();
                }
            }
        });
        defaultCityUseCase.start();
    }

    @Override
    public void saveLocalCity(CityModel city) {
        // No callback is set, so whether the save succeeds is not reported to the view.
        SaveLocalCityUseCase.SaveLocalCityRequest request = new SaveLocalCityUseCase.SaveLocalCityRequest(city);
        saveLocalCityUseCase.setRequest(request);
        saveLocalCityUseCase.start();
    }

    @Override
    public void loadCities() {
        // getCityList() must not return null, since size() is called on it directly; a non-empty
        // cached list is shown at once without touching storage.
        List<CityModel> cities = MainApplication.getInstance().getCityList();
        if (cities.size() > 0) {
            if (view != null) {
                view.showCities(cities);
            }
        } else {
            LoadUserCitiesTask.LoadUserCitiesRequest request = new LoadUserCitiesTask.LoadUserCitiesRequest();
            loadCitiesUseCase.setRequest(request);
            loadCitiesUseCase.setCallback(new BasePresenter.Callback<LoadUserCitiesTask.LoadUserCitiesResponse>() {
                @Override
                public void onSuccess(LoadUserCitiesTask.LoadUserCitiesResponse result) {
                    // The cache is cleared before copying, so it ends up holding exactly the
                    // loaded cities. For example, three stored cities leave three cached entries,
                    // and the next loadCities call shows them without a storage read.
                    MainApplication.getInstance().clearCities();
                    for (CityModel city : result.getCities()) {
                        MainApplication.getInstance().addCity(city);
                    }

                    if (view != null) {
                        view.showCities(result.getCities());
                    }
                }

                @Override
                public void onFailure() {
                    // No stored city (or a failed read) is shown as an empty list.
                    if (view != null) {
                        view.showCities(new ArrayList<CityModel>());
                    }
                }
            });
            loadCitiesUseCase.start();
        }
    }

    @Override
    public void favorCity(CityModel city) {
        // Favoring goes through AddCityTask, which is a separate type from the AddCityUseCase used
        // by addCity.
        AddCityTask.AddCityRequest request = new AddCityTask.AddCityRequest(city);
        favorCityUseCase.setRequest(request);
        favorCityUseCase.setCallback(new BasePresenter.Callback<AddCityTask.AddCityResponse>() {
            @Override
            public void onSuccess(AddCityTask.AddCityResponse result) {
                if (view != null) {
                    // Both success notices go out from one callback, and neither fires when no
                    // view is attached.
                    view.onFavorSuccess();
                    view.onCityAdded();
                }
            }

            @Override
            public void onFailure() {

            }
        });
        favorCityUseCase.start();
    }

    @Override
    public void deleteCity(final CityModel city) {
        // city is final so the success callback can use its id to drop it from the MainApplication
        // list once storage confirms the delete.
        DeleteCityTask.DeleteCityRequest request = new DeleteCityTask.DeleteCityRequest(city);
        deleteCityUseCase.setRequest(request);
        deleteCityUseCase.setCallback(new BasePresenter.Callback<DeleteCityTask.DeleteCityResponse>() {
            @Override
            public void onSuccess(DeleteCityTask.DeleteCityResponse result) {

                // Any exception from removeCity is caught and printed, so the view still receives
                // onDeleteSuccess even when the in-memory update throws.
                try {
                    MainApplication.getInstance().removeCity(city.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 回调成功
                if (view != null) {
                    view.onDeleteSuccess();
                }
            }

            @Override
            public void onFailure() {

            }
        });
        deleteCityUseCase.start();
    }

    @Override
    public void addCity(CityModel city) {
        // Like saveLocalCity, this sets no callback, so the view hears nothing about the result;
        // AddCityUseCase also resets the city's default and favor flags before storing it.
        AddCityUseCase.AddCityRequest request = new AddCityUseCase.AddCityRequest(city);
        addCityUseCase.setRequest(request);
        addCityUseCase.start();
    }
}
