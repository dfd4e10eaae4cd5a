/*
 * Runs the weather-page load through the presenter flow. runUseCase casts to
 * LoadWeatherPageRequest and passes its city and language to getWeatherInfo. A result becomes a
 * LoadWeatherPageResponse and onEmpty becomes onError. cancel and release call clear and
 * clearForceRemote on the cache directly, outside the request flow, because cancelRequest does
 * nothing.
 */
package com.brinedor.app.radarweather.task.city;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.remote.WeatherPageCache;
import com.brinedor.app.radarweather.presenter.base.BasePresenter;
import com.brinedor.app.radarweather.util.PreferenceUtils;

/**
 * Fetches the weather page for one city through WeatherPageCache, using either an explicit language
 * or the one stored in preferences.
 */
public class LoadWeatherPageTask extends BasePresenter {

    private final WeatherPageCache repository;

    public LoadWeatherPageTask(WeatherPageCache repository) {
        this.repository = repository;
    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Not tied to cancelRequest: the presenter's own cancellation hook is empty, so this is the
     * only path that reaches the cache's clear.
     */
    public void cancel() {
        repository.clear();
    }

    public void release() {
        repository.clearForceRemote();
    }

    @Override
    protected void runUseCase(View req) {
        loadWeatherPage((LoadWeatherPageRequest) req);
    }

    protected void loadWeatherPage(LoadWeatherPageRequest request) {
        repository.getWeatherInfo(request.getCity(), request.getLanguage(), new ResultCallback<WeatherPageModel>() {
            @Override
            public void onResult(WeatherPageModel weatherPageModel) {
                // The page is forwarded without checks, and nothing is sent when getCallback() is
                // null.
                if (getCallback() != null) {
                    getCallback().onSuccess(new LoadWeatherPageResponse(weatherPageModel));
                }
            }

            @Override
            public void onEmpty() {
                if (getCallback() != null) {
                    getCallback().onError();
                }
            }
        });
    }

    public static final class LoadWeatherPageRequest implements View {
        private CityModel city;
        private String language;

        /**
         * The language is read from preferences when the request is built, so a language changed
         * later does not reach a request that already exists.
         */
        public LoadWeatherPageRequest(CityModel city) {
            this.city = city;
            this.language = PreferenceUtils.getWeatherLanguage();
        }

        /**
         * The language is used as given; a null here is passed to the cache without falling back
         * to preferences.
         */
        public LoadWeatherPageRequest(CityModel city, String language) {
            this.city = city;
            this.language = language;
        }

        public CityModel getCity() {
            return city;
        }

        public String getLanguage() {
            return language;
        }
    }

    public static final class LoadWeatherPageResponse implements ResponseValue {
        private WeatherPageModel page;

        public LoadWeatherPageResponse(WeatherPageModel page) {
            this.page = page;
        }

        public WeatherPageModel getPage() {
            return page;
        }
    }
}
