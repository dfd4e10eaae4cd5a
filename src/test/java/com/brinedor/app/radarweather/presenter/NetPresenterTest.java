/*
 * Drives three presenters against a WebApiServer on a local port. Each test points ApiFactory's
 * redirect property at the server, resets the page, city and alert caches, attaches a Recorder as
 * the view, starts one job and waits for the first callback. Pointing the property at port 1
 * instead makes requests fail, which reaches the error and store paths. Recorder implements all
 * three view contracts, so one helper serves every presenter.
 */
package com.brinedor.app.radarweather.presenter;

import android.os.Looper;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.cache.remote.AlertLocalCache;
import com.brinedor.app.radarweather.cache.remote.CityLocalCache;
import com.brinedor.app.radarweather.cache.remote.WeatherPageCache;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.brinedor.app.radarweather.presenter.alert.AlertContract;
import com.brinedor.app.radarweather.presenter.alert.AlertPresenterImpl;
import com.brinedor.app.radarweather.presenter.city.SearchContract;
import com.brinedor.app.radarweather.presenter.city.SearchPresenterImpl;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPageContract;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPagePresenterImpl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import loopback.WebApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weather page, city search and alert jobs through their presenters against the loopback
 * web-API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPresenterTest {

    private static WebApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, which is read back through getPort.
        server = WebApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The property is removed so that it does not outlive this class in the same JVM.
        System.clearProperty(ApiFactory.REDIRECT_PROPERTY);
    }

    @Before
    public void pointAtServer() {
        // This is set before each test because two tests repoint it at port 1. The three resets
        // keep data cached by one test from answering the next.
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:" + server.getPort());
        WeatherPageCache.clearInstance();
        CityLocalCache.reset();
        AlertLocalCache.reset();
    }

    @Test
    public void weatherPageIsFetchedStoredAndLoadedAgainFromTheStore() {
        Recorder view = new Recorder();
        WeatherPagePresenterImpl presenter = new WeatherPagePresenterImpl();
        // The view is attached before the job starts, so the callback has a view to reach.
        presenter.attachView(view);
        CityModel city = city(null, 51.5, -0.12);
        city.setDefault(true);
        presenter.addPage(city);
        // await gives up after 10 s and returns null, so a job that never answers fails this
        // assertion.
        assertEquals("added", view.await());
        WeatherPageModel page = (WeatherPageModel) view.value;
        assertEquals("London", page.getLocation().getCity().getEnglishName());
        assertEquals(11f, page.getCurrent().getTemperature().getCelsius(), 0f);
        assertEquals(12, page.getHourlyList().size());
        assertEquals(5, page.getDailyList().size());

        // The store writes in the background; once it is done, no service answers and a new cache
        // holds nothing in memory, so the page must come from the store.
        new Recorder().await(1000);
        // Port 1 makes every request fail, and clearing the cache instance drops the pages held in
        // memory.
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:1");
        WeatherPageCache.clearInstance();
        // The city takes the id stored with the page, which removePage uses to find it. The
        // removed page it reports still has its name and five days.
        city.setId(page.getLocation().getId());
        Recorder again = new Recorder();
        presenter = new WeatherPagePresenterImpl();
        presenter.attachView(again);
        presenter.removePage(city);
        assertEquals("removed", again.await());
        assertEquals("London", ((WeatherPageModel) again.value).getLocation().getCity().getEnglishName());
        assertEquals(5, ((WeatherPageModel) again.value).getDailyList().size());
    }

    @Test
    public void searchFindsCitiesByName() {
        // The query port matches two cities on the server.
        assertEquals(2, ((List<?>) search("port").value).size());
        Recorder none = search("Atlantis");
        assertEquals("results", none.event);
        // A name with no match still reports results, but with an empty list rather than an error.
        assertEquals(0, ((List<?>) none.value).size());
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:1");
        // While requests fail, the same query ends in searchError instead of results.
        assertEquals("searchError", search("port").event);
    }

    @Test
    public void alertsForANamedCity() {
        CityModel city = city("Portland", 45.52, -122.68);
        city.setState(name("Oregon"));
        city.setCountry(name("United States"));
        assertEquals("Flood Warning", ((AlertEntity) alerts(city).get(0)).getAlertType());
        // With the same state and country but another city name, the presenter calls showEmpty
        // rather than sending an empty alert list, so the city name takes part in the lookup.
        city.setCity(name("New York"));
        Recorder view = new Recorder();
        AlertPresenterImpl presenter = new AlertPresenterImpl();
        presenter.attachView(view);
        presenter.loadAlerts(city);
        assertEquals("empty", view.await());
    }

    @Test
    public void alertsForACityKnownOnlyByPosition() {
        // No name is set, so only latitude and longitude can pick the alerts.
        List<?> alerts = alerts(city(null, 52.5, 13.4));
        assertEquals("Thunderstorm Warning", ((AlertEntity) alerts.get(0)).getAlertType());
    }

    private static List<?> alerts(CityModel city) {
        Recorder view = new Recorder();
        AlertPresenterImpl presenter = new AlertPresenterImpl();
        presenter.attachView(view);
        presenter.loadAlerts(city);
        // The test fails unless the first callback is showAlerts.
        assertEquals("alerts", view.await());
        return (List<?>) view.value;
    }

    private static Recorder search(String query) {
        Recorder view = new Recorder();
        SearchPresenterImpl presenter = new SearchPresenterImpl();
        presenter.attachView(view);
        presenter.searchCities(query);
        // The event is not checked here, so callers can tell results from searchError.
        view.await();
        return view;
    }

    private static CityModel city(String name, double lat, double lon) {
        CityModel city = new CityModel();
        if (name != null) {
            city.setCity(name(name));
        }
        // LocationModel takes longitude first, then latitude.
        city.setLocation(new LocationModel(lon, lat));
        return city;
    }

    private static NameModel name(String english) {
        NameModel name = new NameModel();
        name.setEnglishName(english);
        name.setLocalName(english);
        return name;
    }

    /**
     * Records the first thing a presenter shows.
     */
    private static class Recorder implements WeatherPageContract.WeatherPageView, SearchContract.SearchView, AlertContract.AlertView {
        String event;
        Object value;

        /**
         * Only the first callback counts. Later calls are ignored, so the test sees what the job
         * showed first.
         */
        private void record(String shown, Object with) {
            if (event == null) {
                event = shown;
                value = with;
            }
        }

        String await() {
            return await(10000);
        }

        String await(long millis) {
            long end = System.currentTimeMillis() + millis;
            // Each turn runs the pending main-looper tasks, so results posted to the main thread
            // reach the view, and then sleeps 20 ms. The loop stops at the first event or at the
            // timeout, and the method returns null on a timeout or an interrupt.
            while (event == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return event;
        }

        public void showMessage(String message) {
        }

        public void showError(String error) {
            record("error", error);
        }

        public void hideLoading() {
        }

        public void showPageRemoved(WeatherPageModel page) {
            record("removed", page);
        }

        public void showPageAdded(WeatherPageModel page) {
            record("added", page);
        }

        public void showRemoveError() {
            record("removeError", null);
        }

        public void showAddError() {
            record("addError", null);
        }

        public void showSearchResults(List<CityModel> cities) {
            record("results", cities);
        }

        public void showSearchError() {
            record("searchError", null);
        }

        public void showAlerts(List<AlertEntity> alerts) {
            record("alerts", alerts);
        }

        public void showEmpty() {
            record("empty", null);
        }
    }
}
