/*
 * Holds process-wide state. onCreate stores the application as a static instance and initializes
 * the networking, image loading, database, logging and crash reporting libraries with the
 * application context. It also keeps the user's cities in two structures kept in step: a map keyed
 * by city id that rejects duplicates, and a list that preserves insertion order.
 */
package com.brinedor.app.radarweather.base;

import android.app.Application;
import android.content.Context;
import android.util.LongSparseArray;

import com.common.android.library.manager.image.ImageLoader;
import com.common.android.library.manager.network.NetworkManager;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.library.database.helper.core.manager.DbManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.brinedor.app.radarweather.cache.database.dao.DaoMaster;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.setup.config.StorageConfig;
import com.brinedor.app.radarweather.setup.config.network.NetworkConfig;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MainApplication instance;
    /**
     * Indexes cityList by id so addCity can detect duplicates without scanning the list.
     */
    private LongSparseArray<CityModel> cityCache = new LongSparseArray<>();
    private List<CityModel> cityList = new ArrayList<>();

    public List<CityModel> getCityList() {
        // Returns the list object itself, so its contents change as cities are added, removed or
        // cleared.
        return cityList;
    }

    public void addCity(CityModel city) {
        try {
            // A city whose id is already present is ignored, so the first one added wins. Any
            // exception, such as one from a null city, is printed and nothing is added.
            if (cityCache.get(city.getId()) == null) {
                cityCache.put(city.getId(), city);
                cityList.add(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearCities() {
        try {
            cityCache.clear();
            cityList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeCity(long id) {
        try {
            cityCache.remove(id);
            // Only the first list entry with the id is removed, which matches the single entry
            // addCity allows.
            for (int i = 0; i < cityList.size(); i++) {
                CityModel item = cityList.get(i);
                if (item.getId() == id) {
                    cityList.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initLibraries, so getInstance is already non-null while the libraries
        // start.
        instance = this;
        initLibraries(this);
    }

    public void initLibraries(Context context) {
        NetworkManager.getInstance().init(context.getApplicationContext(), new NetworkConfig());
        ImageLoader.getInstance().init(context.getApplicationContext(), new StorageConfig());
        DbManager.getInstance().init(DaoMaster.newDevSession(context.getApplicationContext(), DaoMaster.DB_NAME));
        initLogger();
        initFabric(context);
    }

    private void initLogger() {
        // Every log line carries the tag radar_weather.
        FormatStrategy logConfig = PrettyFormatStrategy.newBuilder().tag("radar_weather").build();
        Logger.addLogAdapter(new AndroidLogAdapter(logConfig) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // log output stays disabled
                return false;
            }
        });
    }

    private void initFabric(Context context) {
        // Crashlytics and Answers are registered together as one Fabric instance built on the
        // application context.
        Fabric fabric = new Fabric.Builder(context.getApplicationContext())
                .kits(new Crashlytics(), new Answers())
                .debuggable(true)
                .build();
        Fabric.with(fabric);
    }
}
