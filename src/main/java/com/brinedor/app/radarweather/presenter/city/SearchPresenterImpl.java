/*
 * Runs city searches for an attached view through a single CitySearchUseCase built once by
 * CacheFactory. searchCities fills in the preferred language and delegates to
 * searchCitiesWithLanguage. That method sets the request and callback and starts the use case.
 * Results reach the view only while it is attached.
 */
package com.brinedor.app.radarweather.presenter.city;

import com.brinedor.app.radarweather.cache.CacheFactory;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.task.city.CitySearchUseCase;
import com.brinedor.app.radarweather.util.PreferenceUtils;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {

    private CitySearchUseCase searchUseCase;

    private SearchContract.SearchView view;

    public SearchPresenterImpl() {
        searchUseCase = CacheFactory.createCitySearchUseCase();
    }

    @Override
    public void attachView(SearchContract.SearchView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void searchCities(String query) {
        // The language is read from preferences on every call, so a changed setting applies to the
        // next search.
        String language = PreferenceUtils.getLanguage();
        searchCitiesWithLanguage(query, language);
    }

    @Override
    public void searchCitiesWithLanguage(String query, String language) {
        CitySearchUseCase.CitySearchRequest request = new CitySearchUseCase.CitySearchRequest(query, language);
        searchUseCase.setRequest(request);
        searchUseCase.setCallback(new BasePresenter.Callback<CitySearchUseCase.CitySearchResponse>() {
            @Override
            public void onSuccess(CitySearchUseCase.CitySearchResponse result) {
                if (view != null) {
                    // Loading is hidden before the results are shown, and the list is passed on as
                    // returned, which may be empty.
                    view.hideLoading();
                    view.showSearchResults(result.getCities());
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.showSearchError();
                }
            }
        });
        searchUseCase.start();
    }

}
