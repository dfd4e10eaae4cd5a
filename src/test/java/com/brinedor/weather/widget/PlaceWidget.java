/*
 * Runs under the Robolectric runner only to get an Android environment; its output is two printed
 * lines, not assertions. The widget is placed and the start-service intent this triggers is taken
 * and handed to a hand-built WeatherClientService. The main looper is then pumped until the city
 * text appears. describe turns the widget's view tree into one line, visiting children in order
 * and skipping any hidden view together with its subtree.
 */
package com.brinedor.weather.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.weather.appwidget.WeatherRemoteService;
import com.brinedor.weather.widget.receiver.WidgetProvider;
import com.brinedor.weather.widget.service.WeatherClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import loopback.WebApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README widget command, not part of the test suite (its name matches no test pattern):
 * mvn -q test -Dtest=PlaceWidget -Dlat=51.5 -Dlon=-0.12
 * Starts the loopback web-API stand-in, places the widget (no main weather app installed), lets the
 * client service load this app's weather for the city at lat/lon and prints what the widget shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetManagerShadow.class)
public class PlaceWidget {

    @Test
    public void place() throws Exception {
        // Port 0 lets the server choose a free port, which getPort reads back.
        WebApiServer server = WebApiServer.start(0);
        // The redirect property sends API requests to that port on the loopback address.
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:" + server.getPort());
        Context app = RuntimeEnvironment.getApplication();
        // Binding to the main app's WeatherRemoteService is made to fail, so the run takes the
        // path used when that app is absent.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(WidgetTest.MAIN_APP, WeatherRemoteService.class.getName()));
        CityModel city = new CityModel();
        city.setId(1L);
        // LocationModel takes longitude first, then latitude; each property falls back to its
        // default when it is not given.
        city.setLocation(new LocationModel(Double.parseDouble(System.getProperty("lon", "-0.12")),
                Double.parseDouble(System.getProperty("lat", "51.5"))));
        App.getInstance().addCity(city);

        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        View widget = manager.getViewFor(manager.createWidget(WidgetProvider.class, R.layout.weather_widget));
        System.out.println("Placed: " + describe(widget));
        // Placing the widget only records a started service; Robolectric does not run it, so the
        // intent is replayed into a service built here.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(WeatherClientService.class, request).create().startCommand(0, 1);
        TextView cityView = widget.findViewById(R.id.city);
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s, until the
        // city text is filled; if it never fills, the second print shows the widget as it stands.
        for (int i = 0; i < 500 && cityView.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Updated: " + describe(widget));
        server.stop();
    }

    private static String describe(View view) {
        // A hidden view adds nothing, and neither do its children, since the method returns before
        // recursing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // getCreatedFromResId is not positive for a drawable that was not loaded from a
            // resource, such as one built from a bitmap, which is then labeled "bitmap".
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            String name = res > 0 ? view.getResources().getResourceEntryName(res) : "bitmap";
            // Images print as "<viewId:resource>" and text views as "[text]"; a visible ImageView
            // with no drawable falls through and, not being a ViewGroup, yields an empty string.
            return "<" + view.getResources().getResourceEntryName(view.getId()) + ":" + name + "> ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
