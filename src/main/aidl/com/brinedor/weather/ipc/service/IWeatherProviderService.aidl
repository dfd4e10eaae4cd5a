package com.brinedor.weather.ipc.service;

import com.brinedor.weather.ipc.data.WeatherConfig;
import com.brinedor.weather.ipc.service.IWeatherDataListener;

/** The main weather app's bound service that feeds weather data to widget clients. */
interface IWeatherProviderService {
    WeatherConfig requestWeatherConfig();
    int getSupportMiniVersion();
    void join(IBinder token, String packageName, int flags);
    void leave(IBinder token);
    void registerWeatherDataListener(IBinder token, IWeatherDataListener listener);
    void unregisterWeatherDataListener(IBinder token, IWeatherDataListener listener);
    void requestData(IBinder token);
}
