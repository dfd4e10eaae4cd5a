/*
 * Lets a caller ask a tab to refresh its weather or change its city.
 */
package com.brinedor.app.radarweather.ui.fragment.maintab;

import com.brinedor.app.radarweather.cache.database.model.CityModel;

public interface WeatherRefreshListener {
    void onWeatherRefresh();
    void onCityChanged(CityModel city);
}
