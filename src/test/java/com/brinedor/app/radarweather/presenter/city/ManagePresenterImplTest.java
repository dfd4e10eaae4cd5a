/*
 * Exercises ManagePresenterImpl's city jobs against the database. Each test gets a fresh presenter
 * with a RecordingView attached, calls one job and waits on the main looper for the matching view
 * event. Both the application's in-memory city list and the saved cities are checked, and
 * clearCities is used to force loadCities to read the database.
 */
package com.brinedor.app.radarweather.presenter.city;

import android.os.Looper;

import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.ui.UiTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city jobs through the presenter, its tasks and greenDAO on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagePresenterImplTest {

    /**
     * JUnit creates a new test instance for each test, so recorded events never carry over.
     */
    private final RecordingView view = new RecordingView();
    private ManagePresenterImpl presenter;

    @Before
    public void setUp() {
        presenter = new ManagePresenterImpl();
        presenter.attachView(view);
    }

    @Test
    public void loadCitiesReadsMemoryFirstThenTheDatabase() {
        // With nothing saved and nothing in memory, the list comes back empty.
        presenter.loadCities();
        await("showCities");
        assertEquals(0, view.cities.size());

        favor(city("Paris", "France"));
        favor(city("Lyon", "France"));
        CityModel memoryOnly = city("Nice", "France");
        memoryOnly.setId(99L);
        // Nice is added only to memory, with id 99, and is never saved.
        MainApplication.getInstance().addCity(memoryOnly);
        presenter.loadCities();
        await("showCities");
        // The memory list is shown as it is while it is not empty, so Nice appears although the
        // database lacks it.
        assertEquals(Arrays.asList("Paris", "Lyon", "Nice"), names(view.cities));

        MainApplication.getInstance().clearCities();
        presenter.loadCities();
        await("showCities");
        // With memory cleared, the database is read. Nice is gone, and the saved cities refill the
        // memory list in saved order, with their locations.
        assertEquals(Arrays.asList("Paris", "Lyon"), names(view.cities));
        assertEquals(Arrays.asList("Paris", "Lyon"), names(MainApplication.getInstance().getCityList()));
        assertNotNull(view.cities.get(0).getLocation());
    }

    @Test
    public void favorCityTwiceKeepsOneSavedCity() {
        CityModel paris = city("Paris", "France");
        favor(paris);
        // favorCity gives the city an id and also reports onCityAdded. This is checked without
        // waiting, since onFavorSuccess has already been awaited.
        assertNotNull(paris.getId());
        assertTrue(view.events.contains("onCityAdded"));
        // A second Paris with the same name and country is a new object without an id.
        favor(city("Paris", "France"));

        MainApplication.getInstance().clearCities();
        presenter.loadCities();
        await("showCities");
        assertEquals(Arrays.asList("Paris"), names(view.cities));
        // Only one Paris is saved, and it keeps the id from the first save.
        assertEquals(paris.getId(), view.cities.get(0).getId());
    }

    @Test
    public void deleteCityRemovesItFromMemoryAndDatabase() {
        CityModel paris = city("Paris", "France");
        favor(paris);
        favor(city("Lyon", "France"));

        presenter.deleteCity(paris);
        // The delete event is awaited before memory is checked, since the database works off the
        // main thread.
        await("onDeleteSuccess");
        assertEquals(Arrays.asList("Lyon"), names(MainApplication.getInstance().getCityList()));

        MainApplication.getInstance().clearCities();
        presenter.loadCities();
        await("showCities");
        assertEquals(Arrays.asList("Lyon"), names(view.cities));
    }

    @Test
    public void loadDefaultCityAfterSaveLocalCity() {
        presenter.loadDefaultCity();
        // Before any default city is saved, loadDefaultCity reports an error.
        await("showDefaultCityError");

        CityModel paris = city("Paris", "France");
        favor(paris);
        // saveLocalCity is not awaited, yet the loadDefaultCity that follows still finds Paris as
        // the default, with its local name.
        presenter.saveLocalCity(paris);
        presenter.loadDefaultCity();
        await("showDefaultCity");
        assertEquals(paris.getId(), view.defaultCity.getId());
        assertEquals("Paris", view.defaultCity.getCity().getLocalName());
        assertTrue(view.defaultCity.isDefault());
    }

    private void favor(CityModel city) {
        presenter.favorCity(city);
        await("onFavorSuccess");
    }

    /**
     * Runs the main looper until the view got the event (the database works on its own thread).
     */
    private void await(String event) {
        long end = System.currentTimeMillis() + 5000;
        // remove consumes one occurrence of the event, so a later await for the same name needs a
        // new one. Events that are never awaited stay in the list.
        while (!view.events.remove(event)) {
            assertTrue("no " + event + " in " + view.events, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static CityModel city(String name, String country) {
        return UiTestSupport.city(name, country, 48.85, 2.35);
    }

    private static List<String> names(List<CityModel> cities) {
        List<String> names = new ArrayList<>();
        for (CityModel city : cities) {
            names.add(city.getCity().getLocalName());
        }
        return names;
    }

    private static class RecordingView implements ManageContract.ManageView {
        final List<String> events = new ArrayList<>();
        List<CityModel> cities;
        CityModel defaultCity;

        @Override
        public void showDefaultCity(CityModel city) {
            defaultCity = city;
            events.add("showDefaultCity");
        }

        @Override
        public void showDefaultCityError() {
            events.add("showDefaultCityError");
        }

        @Override
        public void showCities(List<CityModel> cities) {
            // The list is copied, so later changes to the list passed in do not alter what the
            // test checks.
            this.cities = new ArrayList<>(cities);
            events.add("showCities");
        }

        @Override
        public void onFavorSuccess() {
            events.add("onFavorSuccess");
        }

        @Override
        public void onCityAdded() {
            events.add("onCityAdded");
        }

        @Override
        public void onDeleteSuccess() {
            events.add("onDeleteSuccess");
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
    }
}
