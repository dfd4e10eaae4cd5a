/*
 * Drives weather page changes through one LoadWeatherPageTask built by CacheFactory. Adding and
 * removing both build a LoadWeatherPageRequest for the city and send it through sendPageRequest.
 * Its add flag decides whether the outcome reaches the view as an added or removed page, or as an
 * add or remove error. Before sending, adding calls cancel() on the task, while removing calls
 * release().
 */
package com.brinedor.app.radarweather.presenter.weatherpage;

import com.brinedor.app.radarweather.cache.CacheFactory;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.task.city.LoadWeatherPageTask;

public class WeatherPagePresenterImpl implements WeatherPageContract.WeatherPagePresenter {

    private LoadWeatherPageTask pageUseCase;

    private WeatherPageContract.WeatherPageView view;

    public WeatherPagePresenterImpl() {
        pageUseCase = CacheFactory.createWeatherPageTask();
    }


    @Override
    public void attachView(WeatherPageContract.WeatherPageView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void addPage(CityModel city) {
        pageUseCase.cancel();
        LoadWeatherPageTask.LoadWeatherPageRequest request = new LoadWeatherPageTask.LoadWeatherPageRequest(city);
        sendPageRequest(request, true);
    }

    @Override
    public void addPageWithLanguage(CityModel city, String language) {
        pageUseCase.cancel();
        LoadWeatherPageTask.LoadWeatherPageRequest request = new LoadWeatherPageTask.LoadWeatherPageRequest(city, language);
        sendPageRequest(request, true);
    }


    @Override
    public void removePage(CityModel city) {
        pageUseCase.release();
        LoadWeatherPageTask.LoadWeatherPageRequest request = new LoadWeatherPageTask.LoadWeatherPageRequest(city);
        sendPageRequest(request, false);
    }

    /**
     * The add flag is captured by the callback, so each request keeps its own mapping. For
     * example, addPage passes add=true, so success calls showPageAdded and failure calls
     * showAddError, while removePage passes add=false and gets the remove methods.
     */
    private void sendPageRequest(LoadWeatherPageTask.LoadWeatherPageRequest request, final boolean add) {
        pageUseCase.setRequest(request);
        pageUseCase.setCallback(new BasePresenter.Callback<LoadWeatherPageTask.LoadWeatherPageResponse>() {
            @Override
            public void onSuccess(LoadWeatherPageTask.LoadWeatherPageResponse result) {
                // Both the success and the failure path hide loading first, and both do nothing
                // once the view is detached.
                if (view != null) {
                    view.hideLoading();

                    if (add) {
                        view.showPageAdded(result.getPage());
                    } else {
                        view.showPageRemoved(result.getPage());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.hideLoading();
                    if (add) {
                        view.showAddError();
                    } else {
                        view.showRemoveError();
                    }
                }
            }
        });
        pageUseCase.start();
    }

}
