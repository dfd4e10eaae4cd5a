/*
 * Feeds the widget. request either loads the asked city's page directly or first asks the
 * default-city use case for a city. It then drives a fresh weather page presenter, whose view
 * callbacks end the stream. A successful page is converted by toWeatherSetModel, written to
 * preferences as a Base64 parcel, and only then emitted, so getWeatherSetModel already returns it
 * when a subscriber reacts. getWidgets is a separate, blocking request to the widget store.
 */
package com.brinedor.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.brinedor.app.radarweather.cache.CacheFactory;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPageContract;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPagePresenterImpl;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.app.radarweather.settings.WeatherConditions;
import com.brinedor.app.radarweather.task.city.DefaultCityUseCase;
import com.brinedor.weather.api.WidgetStoreApi;
import com.brinedor.weather.api.model.WidgetsBean;
import com.brinedor.weather.ipc.data.WeatherSetModel;
import com.brinedor.weather.ipc.data.api.WeatherModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import retrofit2.Response;
import rx.Observable;

/**
 * The widget's data from this app's own weather pages: the city asked for, or the stored default
 * city, loaded through the weather page presenter and turned into the widget's WeatherSetModel.
 * The last result is kept in preferences, so the widget has it again after a restart.
 */
public class WeatherApi {
    /**
     * The preference file and key under which save writes the last result and getWeatherSetModel
     * reads it.
     */
    private static final String PREFS = "weather_api";
    private static final String KEY_WEATHER_SET_MODEL = "weather_set_model";
    private final Context context;

    private WeatherApi(Context context) {
        // Only the application context is kept, so an instance that outlives a screen does not
        // hold on to its activity.
        this.context = context.getApplicationContext();
    }

    /**
     * All state is in preferences, so each caller may have its own instance.
     */
    public static WeatherApi getInstance(Context context) {
        return new WeatherApi(context);
    }

    /**
     * Emits the weather of the city (null: the default city) once loaded, then completes. A city
     * or page that can't be loaded completes without a value, so subscribers see no error.
     */
    public Observable<WeatherSetModel> request(CityModel city) {
        // The work starts anew on each subscription. With BackpressureMode.LATEST a slow
        // subscriber keeps only the newest value, although each run emits at most one.
        return Observable.create(emitter -> {
            if (city != null) {
                loadPage(city, emitter);
            } else {
                loadDefaultCity(emitter);
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    private void loadDefaultCity(Emitter<WeatherSetModel> emitter) {
        DefaultCityUseCase useCase = CacheFactory.createDefaultCityUseCase();
        useCase.setView(new DefaultCityUseCase.DefaultCityRequest());
        useCase.setCallback(new BasePresenter.Callback<DefaultCityUseCase.DefaultCityResponse>() {
            @Override
            public void onSuccess(DefaultCityUseCase.DefaultCityResponse response) {
                // Continues with the city the use case returns, exactly as if the caller had
                // passed it to request.
                loadPage(response.getCity(), emitter);
            }

            @Override
            public void onFailure() {
                // When there is no default city, the stream ends without a value and subscribers
                // see no error.
                emitter.onCompleted();
            }
        });
        useCase.start();
    }

    private void loadPage(CityModel city, Emitter<WeatherSetModel> emitter) {
        // Creates a new presenter for each load, attached to a view that only listens for the
        // outcome of this one addPage call.
        WeatherPagePresenterImpl presenter = new WeatherPagePresenterImpl();
        presenter.attachView(new WeatherPageContract.WeatherPageView() {
            @Override
            public void showPageAdded(WeatherPageModel page) {
                // This view is finished after its first result: detachView runs first, both here
                // and in showAddError.
                presenter.detachView();
                WeatherSetModel model = toWeatherSetModel(city, page);
                if (model != null) {
                    // Saves before onNext, so code reacting to the value reads the same model from
                    // getWeatherSetModel.
                    save(model);
                    emitter.onNext(model);
                }
                // Completes even when toWeatherSetModel returned null, so a page without current
                // weather yields an empty stream.
                emitter.onCompleted();
            }

            @Override
            public void showAddError() {
                presenter.detachView();
                emitter.onCompleted();
            }

            // Only showPageAdded and showAddError end the stream; the remaining view callbacks do
            // nothing.
            @Override
            public void showPageRemoved(WeatherPageModel page) {
            }

            @Override
            public void showRemoveError() {
            }

            @Override
            public void showMessage(String message) {
            }

            @Override
            public void showError(String error) {
            }

            @Override
            public void hideLoading() {
            }
        });
        // Starts the load; the view above receives its result.
        presenter.addPage(city);
    }

    /**
     * Null when the page has no current weather.
     */
    static WeatherSetModel toWeatherSetModel(CityModel city, WeatherPageModel page) {
        // Current weather and its temperature are required; the forecast list is optional.
        WeatherDailyModel current = page.getCurrent();
        if (current == null || current.getTemperature() == null) {
            return null;
        }
        // The page's own location takes precedence; the requested city is used only when the page
        // has none.
        CityModel location = page.getLocation() != null ? page.getLocation() : city;
        String cityName = null;
        // Uses the local name when present, otherwise the English one. cityName stays null when
        // the location has no city entry.
        if (location.getCity() != null) {
            cityName = location.getCity().getLocalName() != null ? location.getCity().getLocalName() : location.getCity().getEnglishName();
        }
        WeatherModel weatherModel = new WeatherModel(cityName, current.getDesc(), iconId(current.getWeatherType()),
                current.getTemperature().getCelsius(), current.getTemperature().getFahrenheit());
        // The list is empty rather than null when the page has no forecast, so the daily model is
        // always built.
        List<com.brinedor.weather.ipc.data.api.WeatherDailyModel.WeatherDailyInfo> days = new ArrayList<>();
        if (page.getDailyList() != null) {
            for (WeatherDailyModel day : page.getDailyList()) {
                // Days missing either the maximum or the minimum are dropped, so this list can be
                // shorter than the page's forecast.
                if (day.getTemperatureMax() == null || day.getTemperatureMin() == null) {
                    continue;
                }
                // Page times are in milliseconds and the widget expects seconds. For example,
                // 1,700,000,000,500 becomes 1,700,000,000, because integer division drops the
                // remainder.
                days.add(new com.brinedor.weather.ipc.data.api.WeatherDailyModel.WeatherDailyInfo(day.getDateTime() / 1000,
                        day.getTemperatureMax().getCelsius(), day.getTemperatureMin().getCelsius(),
                        day.getTemperatureMax().getFahrenheit(), day.getTemperatureMin().getFahrenheit(),
                        iconId(day.getWeatherType())));
            }
        }
        return new WeatherSetModel(weatherModel, new com.brinedor.weather.ipc.data.api.WeatherDailyModel(days));
    }

    /**
     * This app's weather conditions as the widget's icon codes (0 clear, 2 few clouds, 4 scattered
     * clouds, 6 broken clouds, 8 fog, 11 rain, 15 snow, 16 storms, 17 sleet). The models hold the
     * condition as the text of its number; an unknown one is cloudy.
     */
    static int iconId(String type) {
        int condition;
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a missing type ends
            // up in the catch as well.
            condition = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            // Text that is not a number counts as CLOUDY and therefore maps to 6 below.
            condition = WeatherConditions.CLOUDY;
        }
        switch (condition) {
            case WeatherConditions.PARTLY_CLOUDY:
                return 2;
            case WeatherConditions.CLOUDY:
                return 6;
            case WeatherConditions.FOG:
                return 8;
            case WeatherConditions.RAIN:
                return 11;
            case WeatherConditions.THUNDERSTORM:
                return 16;
            case WeatherConditions.SNOW:
                return 15;
            case WeatherConditions.SLEET:
                return 17;
            case WeatherConditions.WINDY:
                return 4;
            case WeatherConditions.SUNNY:
            // A parsed number that matches no case gets 0, the same code as SUNNY. Unreadable text
            // is different: it gets 6.
            default:
                return 0;
        }
    }

    /**
     * The store's widgets; a failed request ends in onError.
     */
    public Observable<List<WidgetsBean>> getWidgets() {
        // fromCallable defers the request until subscription. execute then blocks the subscribing
        // thread, so subscribers should use a background scheduler such as RxSchedulers.io.
        return Observable.fromCallable(() -> {
            Response<List<WidgetsBean>> response = ApiFactory.get().create(WidgetStoreApi.BASE_URL, WidgetStoreApi.class).getWidgets().execute();
            // A non-2xx status or a missing body becomes an IOException, which fromCallable
            // delivers as onError.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("widget list: HTTP " + response.code());
            }
            return response.body();
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save(WeatherSetModel model) {
        // Flattens the model with its own writeToParcel and stores it as a single Base64 string;
        // apply writes it in the background.
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        prefs().edit().putString(KEY_WEATHER_SET_MODEL, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        // The parcel is recycled only after marshall has copied out its bytes.
        parcel.recycle();
    }

    /**
     * The last loaded weather, or null when none was ever loaded.
     */
    public WeatherSetModel getWeatherSetModel() {
        String saved = prefs().getString(KEY_WEATHER_SET_MODEL, null);
        if (saved == null) {
            return null;
        }
        byte[] bytes = Base64.decode(saved, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so it is rewound before reading; otherwise
        // createFromParcel would start past the data.
        parcel.setDataPosition(0);
        // Reads in the order writeToParcel wrote: current weather first, then the forecast.
        WeatherSetModel model = WeatherSetModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return model;
    }
}
