/*
 * Checks on Robolectric that the application named in the manifest is the one MainApplication
 * exposes, and that its in-memory city list is keyed by id.
 */
package com.brinedor.app.radarweather.base;

import com.brinedor.app.radarweather.cache.database.model.CityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void bootsFromManifest() {
        // getInstance must return the very application that Robolectric built from the manifest,
        // not just any object of that type.
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getInstance());
    }

    @Test
    public void cityListIgnoresDuplicatesKeepsOrderAndRemovesById() {
        MainApplication app = MainApplication.getInstance();
        app.addCity(city(3));
        app.addCity(city(1));
        // The second city with id 3 is ignored and the first one keeps its place, so the list
        // reads 3, 1, 2.
        app.addCity(city(3));
        app.addCity(city(2));
        assertEquals(Arrays.asList(3L, 1L, 2L), ids(app));

        app.removeCity(1);
        assertEquals(Arrays.asList(3L, 2L), ids(app));
        // After removal by id, adding id 1 again puts it at the end rather than back in its old
        // place.
        app.addCity(city(1));
        assertEquals(Arrays.asList(3L, 2L, 1L), ids(app));

        app.clearCities();
        app.addCity(city(3));
        assertEquals(Arrays.asList(3L), ids(app));
    }

    private static CityModel city(long id) {
        CityModel city = new CityModel();
        city.setId(id);
        return city;
    }

    private static List<Long> ids(MainApplication app) {
        List<Long> ids = new ArrayList<>();
        for (CityModel city : app.getCityList()) {
            ids.add(city.getId());
        }
        return ids;
    }
}
