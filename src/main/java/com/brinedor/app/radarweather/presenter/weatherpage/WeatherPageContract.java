/*
 * Declares how a weather page presenter and its view talk. The presenter adds a page for a city,
 * optionally in a given language, or removes one. The view hears back through one success method
 * and one error method for each of the two actions.
 */
package com.brinedor.app.radarweather.presenter.weatherpage;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.presenter.base.MessageView;
import com.brinedor.app.radarweather.presenter.base.Presenter;

public class WeatherPageContract {
    interface WeatherPagePresenter extends Presenter<WeatherPageView> {
        /**
         * 为城市添加天气页
         */
        void addPage(final CityModel city);
        /**
         * Same as addPage, but in the given language instead of the preferred one.
         */
        void addPageWithLanguage(final CityModel city, final String language);

        /**
         * 为城市移除天气页
         */
        void removePage(final CityModel city);
    }

    /**
     * Every method here is abstract, so a view must handle both outcomes of both actions.
     */
    public interface WeatherPageView extends MessageView {

        /**
         * 显示页面已被移除
         */
        void showPageRemoved(WeatherPageModel page);
        /**
         * 显示页面已添加
         */
        void showPageAdded(WeatherPageModel page);

        /**
         * 显示页面移除失败
         */
        void showRemoveError();
        /**
         * 显示页面添加失败
         */
        void showAddError();
    }

}
