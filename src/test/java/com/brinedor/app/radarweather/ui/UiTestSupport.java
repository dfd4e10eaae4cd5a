/*
 * Static helpers that the Robolectric screen tests call to prepare the environment and to read
 * what the screen shows. startWebApi and the location helpers set up state before a test builds
 * its activity: the API host redirect, the granted permissions, and the shadow LocationManager's
 * providers and fix. waitFor then runs the main looper while background work finishes. find, item
 * and texts walk view trees to pick out views and visible text, and city builds the saved-city
 * fixtures.
 */
package com.brinedor.app.radarweather.ui;

import android.Manifest;
import android.app.Application;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import loopback.WebApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the radar screen tests share: the loopback web-API stand-in, the device's location and
 * waiting for replies that come back from background threads.
 */
public final class UiTestSupport {
    /**
     * Started on first use and kept for the rest of the JVM, so every test class shares one
     * server; nothing here stops it.
     */
    private static WebApiServer server;

    private UiTestSupport() {
    }

    public static void startWebApi() throws IOException {
        // Port 0 lets the system pick a free port. The redirect property is set on every call,
        // even when the server already runs, so each test's setUp leaves it pointing at this
        // server.
        if (server == null) {
            server = WebApiServer.start(0);
        }
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:" + server.getPort());
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Switches the network provider on (or off) and, when on, gives it the fix. */
    public static void setLocation(boolean enabled, double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // GPS is always switched off, so the network provider is the only source. With enabled
        // false, both providers are off, which the tests use to reach the location-service-off
        // state.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
        if (enabled) {
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, 20000 ms from now. Each round runs the main looper's
        // queued work, then sleeps 20 ms so background threads can post their replies; fail
        // throws, which ends the loop.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more pass after the condition holds, so anything posted in the round where it became
        // true has also run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A city as a search result gives it. */
    public static CityModel city(String name, String country, double latitude, double longitude) {
        CityModel city = new CityModel();
        city.setCity(name(name));
        city.setCountry(name(country));
        // LocationModel takes longitude first, so the arguments are swapped here: city(..., 51.51,
        // -0.13) stores longitude -0.13 and latitude 51.51.
        city.setLocation(new LocationModel(longitude, latitude));
        return city;
    }

    private static NameModel name(String text) {
        NameModel name = new NameModel();
        name.setLocalName(text);
        // Local and English names get the same text, so the city reads the same whichever name the
        // screen uses.
        name.setEnglishName(text);
        return name;
    }

    /** The first view of the type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, so a root of the type is returned; null when no view in the tree
        // matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item view at position, after a layout pass of the list. */
    public static View item(RecyclerView list, int position) {
        // Width is fixed at 1080 px and height capped at 4000 px, so only rows that fit in that
        // height get a view holder; position must be among them, as the lookup returns null
        // otherwise.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the TextViews on screen under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE, or has no part inside the window, is skipped with its whole
        // subtree. TextViews with empty text add nothing.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
