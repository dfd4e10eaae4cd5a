/*
 * Defines the contract between the city management screen and its presenter. The presenter side
 * covers adding, favoring, deleting and listing saved cities, plus loading and caching the default
 * city. The view side receives each outcome. A view attaches through the Presenter base type and
 * gets results only through these callbacks.
 */
package com.brinedor.app.radarweather.presenter.city;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.presenter.base.MessageView;
import com.brinedor.app.radarweather.presenter.base.Presenter;

import java.util.List;

public class ManageContract {

    interface ManagePresenter extends Presenter<ManageView> {
        /**
         * 添加一个 city
         */
        void addCity(CityModel city);

        /**
         * 加载默认城市
         */
        void loadDefaultCity();

        /**
         * 加载所有的城市
         */
        void loadCities();

        /**
         * 缓存本地城市
         */
        void saveLocalCity(CityModel city);

        /**
         * 删除城市
         */
        void deleteCity(CityModel city);

        /**
         * 收藏城市
         */
        void favorCity(CityModel city);
    }

    /**
     * Two methods have empty default bodies, so a view needs to override them only when it reacts
     * to those events; every other method here must be implemented.
     */
    public interface ManageView extends MessageView {
        /**
         * 显示默认城市
         */
        void showDefaultCity(CityModel city);


        /**
         * 显示加载默认城市失败
         */
        void showDefaultCityError();

        /**
         * 显示已存储的城市
         */
        void showCities(List<CityModel> cities);

        /**
         * 收藏成功
         */
        void onFavorSuccess();
        /**
         * 删除成功
         */
        void onDeleteSuccess();

        /**
         * 城市已保存 (after onFavorSuccess)
         */
        default void onCityAdded() {
        }

        /**
         * 更新成功
         */
        default void onUpdateSuccess() {
        }
    }
}
