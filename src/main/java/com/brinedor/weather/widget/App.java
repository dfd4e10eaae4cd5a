package com.brinedor.weather.widget;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.weather.ipc.data.WeatherConfig;

import java.util.List;

/**
 * The application of both halves: the radar app's MainApplication plus what the widget keeps for
 * the process, the config sent by the main weather app's provider and this client's token.
 */
public class App extends MainApplication {
    private static App instance;
    /**
     * One token for the whole process: the provider knows this client by it in join, register and
     * leave.
     */
    private final IBinder clientToken = new Binder();
    private WeatherConfig weatherConfig;
    private int supportMiniVersion;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    /**
     * The provider's config once it has sent one; until then the temperature unit chosen in this
     * app's settings.
     */
    public WeatherConfig getWeatherConfig() {
        if (weatherConfig != null) {
            return weatherConfig;
        }
        return new WeatherConfig("C".equals(PreferenceHelper.getTempUnit(this)) ? 0 : 1);
    }

    public void setWeatherConfig(WeatherConfig weatherConfig) {
        this.weatherConfig = weatherConfig;
    }

    public void setSupportMiniVersion(int supportMiniVersion) {
        this.supportMiniVersion = supportMiniVersion;
    }

    public IBinder getClientToken() {
        return clientToken;
    }

    /**
     * The city the widget shows from this app's own data: the first city of the list, or null to
     * let WeatherApi take the stored default city.
     */
    public CityModel getSettings() {
        List<CityModel> cities = getCityList();
        return cities.isEmpty() ? null : cities.get(0);
    }
}
