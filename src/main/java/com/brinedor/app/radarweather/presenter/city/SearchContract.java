/*
 * Declares the city search contract: the presenter accepts a query, with or without an explicit
 * language, and the view receives either the matched cities or an error notice.
 */
package com.brinedor.app.radarweather.presenter.city;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.presenter.base.MessageView;
import com.brinedor.app.radarweather.presenter.base.Presenter;

import java.util.List;

public class SearchContract {

    interface SearchPresenter extends Presenter<SearchView> {
        /**
         * 查询城市
         */
        void searchCities(String query);
        /**
         * 查询城市
         */
        void searchCitiesWithLanguage(String query, String language);
    }

    public interface SearchView extends MessageView {
        /**
         * 显示查询结果
         */
        void showSearchResults(List<CityModel> cities);

        /**
         * 显示搜索失败
         */
        void showSearchError();
    }
}
