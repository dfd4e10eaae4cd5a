package com.brinedor.weather.ipc.service;

import com.brinedor.weather.ipc.data.WeatherConfig;
import com.brinedor.weather.ipc.data.WeatherPager;
import com.brinedor.weather.ipc.data.WeatherSetModel;

/** Callbacks from the main weather app's provider service to a widget client. */
oneway interface IWeatherDataListener {
    void onWeatherConfigSettingChanged(in WeatherConfig weatherConfig, int result);
    void onLoadedData(int code, String message);
    void onLoadWeatherPager(in WeatherPager weatherPager);
    void onLoadWeatherData(in WeatherSetModel weatherSetModel);
    void onRequestError(int error);
}
