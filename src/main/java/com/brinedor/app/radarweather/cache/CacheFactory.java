/*
 * Builds the task and use-case objects for city, weather-page and alert work, and wires each one
 * to the cache it reads from. Each cache is fetched through getInstance on a cache class, which is
 * handed database repositories and remote sources that are also fetched with getInstance. Each
 * task or use case is a new object on every call. The factory keeps no state of its own, so its
 * methods need no call order.
 */
package com.brinedor.app.radarweather.cache;

import com.brinedor.app.radarweather.cache.service.db.CityRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.db.LocalCityRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.db.UserCityRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.db.WeatherPageRepositoryImpl;
import com.brinedor.app.radarweather.cache.service.remote.AlertRemoteCache;
import com.brinedor.app.radarweather.cache.service.remote.CityRemoteCache;
import com.brinedor.app.radarweather.cache.service.remote.WeatherRemoteCache;
import com.brinedor.app.radarweather.cache.remote.AlertLocalCache;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.cache.remote.WeatherPageCache;
import com.brinedor.app.radarweather.task.city.AddCityTask;
import com.brinedor.app.radarweather.task.city.AddCityUseCase;
import com.brinedor.app.radarweather.task.city.AlertUseCase;
import com.brinedor.app.radarweather.task.city.CityLocationUseCase;
import com.brinedor.app.radarweather.task.city.CitySearchUseCase;
import com.brinedor.app.radarweather.task.city.DefaultCityUseCase;
import com.brinedor.app.radarweather.task.city.DeleteCityTask;
import com.brinedor.app.radarweather.task.city.LoadUserCitiesTask;
import com.brinedor.app.radarweather.task.city.LoadWeatherPageTask;
import com.brinedor.app.radarweather.task.city.SaveLocalCityUseCase;

public class CacheFactory {

    /**
     * Joins the weather-page database repository with the remote weather source.
     * createWeatherPageTask calls this again each time it runs.
     */
    public static WeatherPageCache createWeatherRepository() {
        return WeatherPageCache.getInstance(WeatherPageRepositoryImpl.getInstance(), WeatherRemoteCache.getInstance());
    }

    /**
     * The city cache takes four sources: the city, local-city and user-city database repositories
     * plus the remote city source. It is the only wiring shared by the city creators below, so a
     * change here reaches all of them.
     */
    public static CityLocalCache createCityRepository() {
        return CityLocalCache.getInstance(CityRepositoryImpl.getInstance(), CityRemoteCache.getInstance(), LocalCityRepositoryImpl.getInstance(), UserCityRepositoryImpl.getInstance());
    }

    /**
     * Alerts get only a remote source, with no database repository beside it.
     */
    public static AlertLocalCache createAlertRepository() {
        return AlertLocalCache.getInstance(AlertRemoteCache.getInstance());
    }

    public static LoadWeatherPageTask createWeatherPageTask() {
        return new LoadWeatherPageTask(createWeatherRepository());
    }

    /**
     * Every creator from here to the end, except createAlertUseCase, goes through
     * createCityRepository.
     */
    public static CitySearchUseCase createCitySearchUseCase() {
        return new CitySearchUseCase(createCityRepository());
    }

    public static AddCityUseCase createAddCityUseCase() {
        return new AddCityUseCase(createCityRepository());
    }

    public static DefaultCityUseCase createDefaultCityUseCase() {
        return new DefaultCityUseCase(createCityRepository());
    }

    public static SaveLocalCityUseCase createSaveLocalCityUseCase() {
        return new SaveLocalCityUseCase(createCityRepository());
    }

    public static LoadUserCitiesTask createLoadUserCitiesTask() {
        return new LoadUserCitiesTask(createCityRepository());
    }

    public static DeleteCityTask createDeleteCityTask() {
        return new DeleteCityTask(createCityRepository());
    }

    public static AddCityTask createAddCityTask() {
        return new AddCityTask(createCityRepository());
    }

    /**
     * Only this creator uses the alert cache.
     */
    public static AlertUseCase createAlertUseCase() {
        return new AlertUseCase(createAlertRepository());
    }
    public static CityLocationUseCase createCityLocationUseCase() {
        return new CityLocationUseCase(createCityRepository());
    }
}
