/*
 * Assembles a WeatherPageModel from one combined Acc response. The location goes through
 * CityModelDataMapper, and the current conditions and each daily entry go through
 * WeatherDailyModelDataMapper. Each hourly entry goes through WeatherHourlyModelDataMapper. All
 * these conversions share the response's units entity and the location's time zone.
 */
package com.brinedor.app.radarweather.net.mapper;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.net.entity.acc.AccCurrentConditionsEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccDailyEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccForecastEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccHourlyEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccLocalEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccWeatherDataEntity;

import java.util.ArrayList;
import java.util.List;

public class WeatherPageModelDataMapper {
    /**
     * Only the top-level entity is null-checked: the location, forecast and its daily and hourly
     * lists are dereferenced directly, so they must be present.
     */
    public WeatherPageModel transFrom(AccWeatherDataEntity accWeatherDataEntity) {
        WeatherPageModel weatherPageModel = null;
        if (accWeatherDataEntity == null) {
            return weatherPageModel;
        }
        weatherPageModel = new WeatherPageModel();
        CityModelDataMapper locationModelDataMapper = new CityModelDataMapper();
        AccLocalEntity location = accWeatherDataEntity.getLocal();
        CityModel locationModel = locationModelDataMapper.transFrom(location);
        AccForecastEntity accForecastModel = accWeatherDataEntity.getForecastModel();
        AccCurrentConditionsEntity accCurrentConditionsModel = accWeatherDataEntity.getCurrentConditions();
        WeatherDailyModelDataMapper weatherDailyModelDataMapper = new WeatherDailyModelDataMapper();
        // The location's time zone is passed as a string; the child mappers build a "GMT±" zone ID
        // from it.
        WeatherDailyModel weatherStatsModel = weatherDailyModelDataMapper.transFrom(accCurrentConditionsModel, accWeatherDataEntity.getUnits(), String.valueOf(location.getTimeZone()));

        //DailyForecast
        List<AccDailyEntity> accDailyModels = accForecastModel.getDailyList();
        // Daily models keep the source order; a null entry produces a null model in the list
        // rather than being skipped.
        List<WeatherDailyModel> weatherStatsModels = new ArrayList<>();
        for (AccDailyEntity accDailyModel : accDailyModels) {
            WeatherDailyModel model = weatherDailyModelDataMapper.transFrom(accDailyModel, accWeatherDataEntity.getUnits(), String.valueOf(location.getTimeZone()));
            weatherStatsModels.add(model);
        }

        //Hourly
        List<AccHourlyEntity> accHourlyModels = accForecastModel.getHourlyList();
        WeatherHourlyModelDataMapper weatherHourlyModelDataMapper = new WeatherHourlyModelDataMapper();
        List<WeatherHourlyModel> accHourlyModelsList = new ArrayList<>();
        // Each hourly entry is converted with the same units and zone string, and entries are
        // appended in forecast order; null entries become null models in the list.
        for (AccHourlyEntity acc : accHourlyModels) {
            WeatherHourlyModel model = weatherHourlyModelDataMapper.transFrom(acc, accWeatherDataEntity.getUnits(),String.valueOf(location.getTimeZone()));
            accHourlyModelsList.add(model);
        }

        // The page model is populated only after every conversion has finished, so an exception
        // part-way leaves no partially filled page returned.
        weatherPageModel.setLocation(locationModel);
        weatherPageModel.setCurrent(weatherStatsModel);
        weatherPageModel.setDailyList(weatherStatsModels);
        weatherPageModel.setHourlyList(accHourlyModelsList);
        return weatherPageModel;
    }
}
