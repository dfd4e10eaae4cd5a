package com.brinedor.weather.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brinedor.weather.ipc.data.WeatherConfig;
import com.brinedor.weather.ipc.data.WeatherSetModel;
import com.brinedor.weather.ipc.data.api.WeatherDailyModel;
import com.brinedor.weather.ipc.data.api.WeatherModel;
import com.brinedor.weather.ipc.service.IWeatherDataListener;
import com.brinedor.weather.ipc.service.IWeatherProviderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the main weather app's (com.brinedor.temperature.weather) provider service, which
 * widgets bind to. It serves the weather given in its bind intent: extras "city", "desc", "icon",
 * "temp" (Celsius), "unit" (0 Celsius, 1 Fahrenheit) and "days" (max, min Celsius pairs, today
 * first). Joined clients get it through their registered listener on requestData.
 */
public class WeatherRemoteService extends Service {
    private final Map<IBinder, String> clients = new HashMap<>();
    private final Map<IBinder, IWeatherDataListener> listeners = new HashMap<>();
    private WeatherConfig config;
    private WeatherSetModel weather;

    private final IWeatherProviderService.Stub binder = new IWeatherProviderService.Stub() {
        @Override
        public WeatherConfig requestWeatherConfig() {
            return config;
        }

        @Override
        public int getSupportMiniVersion() {
            return 1;
        }

        @Override
        public void join(IBinder token, String packageName, int flags) {
            clients.put(token, packageName);
        }

        @Override
        public void leave(IBinder token) {
            clients.remove(token);
            listeners.remove(token);
        }

        @Override
        public void registerWeatherDataListener(IBinder token, IWeatherDataListener listener) {
            if (clients.containsKey(token)) {
                listeners.put(token, listener);
            }
        }

        @Override
        public void unregisterWeatherDataListener(IBinder token, IWeatherDataListener listener) {
            listeners.remove(token);
        }

        @Override
        public void requestData(IBinder token) throws android.os.RemoteException {
            IWeatherDataListener listener = listeners.get(token);
            if (listener != null) {
                listener.onLoadWeatherData(weather);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        config = new WeatherConfig(intent.getIntExtra("unit", 0));
        double temp = intent.getDoubleExtra("temp", 0);
        WeatherModel current = new WeatherModel(intent.getStringExtra("city"), intent.getStringExtra("desc"),
                intent.getIntExtra("icon", 0), temp, fahrenheit(temp));
        double[] days = intent.getDoubleArrayExtra("days");
        List<WeatherDailyModel.WeatherDailyInfo> daily = new ArrayList<>();
        long today = System.currentTimeMillis() / 1000;
        for (int i = 0; days != null && i + 1 < days.length; i += 2) {
            daily.add(new WeatherDailyModel.WeatherDailyInfo(today + i / 2 * 86400L, days[i], days[i + 1],
                    fahrenheit(days[i]), fahrenheit(days[i + 1]), intent.getIntExtra("icon", 0)));
        }
        weather = new WeatherSetModel(current, new WeatherDailyModel(daily));
        return binder;
    }

    private static double fahrenheit(double celsius) {
        return celsius * 9 / 5 + 32;
    }
}
