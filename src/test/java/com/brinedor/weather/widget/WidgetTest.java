/*
 * Checks the weather widget from outside. setUp places a WidgetProvider widget, and each test
 * sends the broadcasts, package events, alarm and screen-on intents or service commands a device
 * would. It then reads the widget's views, the services and activities started, the alarms set and
 * the preferences. Weather reaches the widget by an ACTION_UPDATE_WEATHER broadcast carrying a
 * WeatherSetModel, by a binding to the main app's WeatherRemoteService, or, when that binding
 * fails, by this app's own request to a local web API server. WidgetManagerShadow is installed so
 * updates by provider name and partial updates reach the placed views.
 */
package com.brinedor.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.app.radarweather.presenter.city.ManageContract;
import com.brinedor.app.radarweather.presenter.city.ManagePresenterImpl;
import com.brinedor.weather.WeatherApi;
import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.weather.appwidget.WeatherRemoteService;
import com.brinedor.weather.ipc.data.WeatherConfig;
import com.brinedor.weather.ipc.data.WeatherSetModel;
import com.brinedor.weather.ipc.data.api.WeatherDailyModel;
import com.brinedor.weather.ipc.data.api.WeatherModel;
import com.brinedor.weather.widget.receiver.InstallationReceiver;
import com.brinedor.weather.widget.receiver.PeriodicRefreshReceiver;
import com.brinedor.weather.widget.receiver.ScreenListenerReceiver;
import com.brinedor.weather.widget.receiver.WidgetProvider;
import com.brinedor.weather.widget.service.WeatherClientService;
import com.brinedor.weather.widget.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loopback.WebApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetManagerShadow.class)
public class WidgetTest {
    static final String PREFIX = "com.brinedor.weather.widget.elegance.";
    static final String MAIN_APP = "com.brinedor.temperature.weather";

    /** The widget host's side of updateAppWidget(ComponentName): every placed widget of the provider is updated. */
    @Implements(AppWidgetManager.class)
    public static class WidgetManagerShadow extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Delegates to the id-array overload, so every widget id placed for the provider
            // receives the views.
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        /** A partial update is applied on top of what each widget shows. */
        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            // reapply runs the RemoteViews actions on the existing view instead of inflating a new
            // one, so fields the partial update leaves alone keep their values.
            for (int id : ids) {
                views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
            }
        }
    }

    private Context app;
    private ShadowApplication shadowApp;
    private ShadowAlarmManager alarms;
    /**
     * Id of the widget placed in setUp, kept so a test can fetch its view again after a full
     * update recreates it.
     */
    private int widgetId;
    /**
     * Root view of the placed widget; reassigned when the host recreates the views.
     */
    private View widget;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget runs the provider's update, which starts the weather request and
        // schedules the refresh alarm checked in the first test.
        widgetId = manager.createWidget(WidgetProvider.class, R.layout.weather_widget);
        widget = manager.getViewFor(widgetId);
    }

    /**
     * Builds the payload the update broadcast carries: six days, each 86400 s after the previous,
     * where the first and fourth values rise by one per day and the others stay fixed, plus a
     * current model for the city.
     */
    static WeatherSetModel weather(String city) {
        List<WeatherDailyModel.WeatherDailyInfo> days = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            days.add(new WeatherDailyModel.WeatherDailyInfo(1700000000L + i * 86400L, 21.7 + i, 12.2, 71.1 + i, 54.0, 11));
        }
        return new WeatherSetModel(new WeatherModel(city, "Light rain", 11, 18.4, 65.1), new WeatherDailyModel(days));
    }

    /**
     * Runs queued main-looper tasks so broadcasts and posted updates take effect before the
     * assertions.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the drawable came from, so icons can be compared with R.mipmap
     * values.
     */
    private int imageRes(int id) {
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the actions of every service started since the last call and then clears the record,
     * so each call sees only what happened after the previous one; tests call it once to discard
     * earlier starts.
     */
    private List<String> startedActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowApp.getAllStartedServices()) {
            actions.add(intent.getAction());
        }
        shadowApp.clearStartedServices();
        return actions;
    }

    /**
     * sendBroadcast only queues delivery in Robolectric; idling the main looper delivers it and
     * runs the updates it posts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void placedWidgetSchedulesRefreshAndShowsArrivingWeather() {
        // Placing the widget in setUp has already started the weather request.
        assertTrue(startedActions().contains(WeatherClientService.ACTION_REQUEST_WEATHER_DATA));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The refresh alarm repeats every 30 minutes and fires PERIODIC_ALARM_ACTION.
        assertEquals(30 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(PeriodicRefreshReceiver.PERIODIC_ALARM_ACTION, shadowOf(alarm.operation).getSavedIntent().getAction());
        // Before any weather arrives, the loading/error view is shown.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.loading_error).getVisibility());

        broadcast(new Intent(PREFIX + "ACTION_UPDATE_WEATHER").putExtra("INTENT_KEY_DATA", weather("Oslo")));
        assertEquals("Oslo", text(R.id.city));
        assertEquals("Light rain", text(R.id.weather_des));
        assertEquals(R.mipmap.rain, imageRes(R.id.icon_weather));
        assertEquals(View.GONE, widget.findViewById(R.id.loading_error).getVisibility());
        assertTrue(((ImageView) widget.findViewById(R.id.temp)).getDrawable() != null);
        // this app's unit setting is Fahrenheit by default
        assertEquals("71°/54°", text(R.id.max_min));
        LinearLayout rows = (LinearLayout) widget.findViewById(R.id.linearLayout);
        assertEquals(4, rows.getChildCount());
        // Rows begin with the second day: day 1 holds 72.1 and 54.0, shown as "72°/54°", while the
        // header shows day 0's 71.1 and 54.0 as "71°/54°".
        assertEquals("72°/54°", ((TextView) rows.getChildAt(0).findViewById(R.id.item_temp)).getText().toString());

        App.getInstance().setWeatherConfig(new WeatherConfig(0));
        broadcast(new Intent(PREFIX + "ACTION_UPDATE_WEATHER").putExtra("INTENT_KEY_DATA", weather("Oslo")));
        // With WeatherConfig(0) the header uses day 0's 21.7 and 12.2, shown as "21°/12°", so
        // fractions are dropped, not rounded.
        assertEquals("21°/12°", text(R.id.max_min));
        // A second update leaves four rows instead of adding more.
        assertEquals(4, rows.getChildCount());
    }

    @Test
    public void refreshButtonShowsSpinnerFetchesAndComesBack() throws InterruptedException {
        startedActions();
        // The refresh click hides the button, shows the spinner and starts a weather request.
        broadcast(new Intent(PREFIX + "CLICK_REFRESH"));
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.iv_refresh).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.progress).getVisibility());
        assertTrue(startedActions().contains(WeatherClientService.ACTION_REQUEST_WEATHER_DATA));
        // Sleeps 5.5 s of wall-clock time, with no looper time advanced, before checking that the
        // button is back and the spinner is gone.
        Thread.sleep(5500);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.iv_refresh).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void refreshAndMainAppUpdatesKeepTheShownWeatherAndTaps() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        // as on a device, a full update replaces all that the widget shows
        manager.setAlwaysRecreateViewsDuringUpdate(true);
        broadcast(new Intent(PREFIX + "ACTION_UPDATE_WEATHER").putExtra("INTENT_KEY_DATA", weather("Oslo")));
        broadcast(new Intent(PREFIX + "CLICK_REFRESH"));
        installMainApp();
        // Installing the main app and sending its added event triggers another full update, which
        // replaces the views, so the view is fetched again below.
        packageEvent(Intent.ACTION_PACKAGE_ADDED);
        widget = manager.getViewFor(widgetId);
        assertEquals("Oslo", text(R.id.city));
        // Both the city from the earlier broadcast and the spinner from the refresh click survive
        // the full update.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.progress).getVisibility());
        assertEquals(R.mipmap.icon_settings, imageRes(R.id.iv_setting));
        startedActions();
        widget.findViewById(R.id.iv_setting).performClick();
        widget.findViewById(R.id.relativeLayout).performClick();
        widget.findViewById(R.id.iv_skin).performClick();
        // Each tap fires its pending intent, which starts the client service; the three actions
        // arrive in tap order.
        assertEquals(Arrays.asList(PREFIX + "CLICK_SETTING", PREFIX + "CLICK_WIDGET", PREFIX + "CLICK_SKIN"), startedActions());
    }

    @Test
    public void mainAppInstalledOrRemovedSwitchesSettingsButton() {
        installMainApp();
        packageEvent(Intent.ACTION_PACKAGE_ADDED);
        // With the main app installed, the settings button shows icon_settings and its tap sends
        // CLICK_SETTING.
        assertEquals(R.mipmap.icon_settings, imageRes(R.id.iv_setting));
        startedActions();
        widget.findViewById(R.id.iv_setting).performClick();
        assertEquals(Arrays.asList(PREFIX + "CLICK_SETTING"), startedActions());

        shadowOf(app.getPackageManager()).removePackage(MAIN_APP);
        packageEvent(Intent.ACTION_PACKAGE_REMOVED);
        // After removal the button shows weather_logo, and its tap, like a tap on the body, sends
        // CLICK_WIDGET.
        assertEquals(R.mipmap.weather_logo, imageRes(R.id.iv_setting));
        widget.findViewById(R.id.iv_setting).performClick();
        widget.findViewById(R.id.relativeLayout).performClick();
        assertEquals(Arrays.asList(PREFIX + "CLICK_WIDGET", PREFIX + "CLICK_WIDGET"), startedActions());
    }

    @Test
    public void withMainAppInstalledWeatherComesThroughTheBinding() {
        installMainApp();
        // These extras feed the remote service; days alternates high and low values, so the first
        // pair, 1 and -5, becomes the header "1°/-5°".
        Intent input = new Intent().putExtra("city", "Bergen").putExtra("desc", "Snow").putExtra("icon", 15)
                .putExtra("temp", -2.0).putExtra("unit", 0).putExtra("days", new double[]{1, -5, 2, -4, 3, -3, 4, -2, 5, -1});
        // The binder comes from this app's own WeatherRemoteService but is registered under the
        // main app's component name, so the client service's bind succeeds as if the main app
        // answered.
        IBinder provider = Robolectric.buildService(WeatherRemoteService.class).create().get().onBind(input);
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(MAIN_APP, WeatherRemoteService.class.getName()), provider);
        Robolectric.buildService(WeatherClientService.class, new Intent(app, WeatherClientService.class)
                .setAction(WeatherClientService.ACTION_REQUEST_WEATHER_DATA)).create().startCommand(0, 1);
        // Idling delivers the bind callback and the widget update that follows it.
        idle();
        assertEquals("Bergen", text(R.id.city));
        assertEquals(R.mipmap.snow, imageRes(R.id.icon_weather));
        assertEquals("1°/-5°", text(R.id.max_min));
        assertEquals(4, ((LinearLayout) widget.findViewById(R.id.linearLayout)).getChildCount());
    }

    @Test
    public void withoutMainAppTheAppsOwnWeatherIsShownAndKept() throws Exception {
        WebApiServer server = WebApiServer.start(0);
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:" + server.getPort());
        try {
            // no main app: its provider can't be bound
            shadowApp.declareComponentUnbindable(new ComponentName(MAIN_APP, WeatherRemoteService.class.getName()));
            CityModel city = new CityModel();
            city.setId(1L);
            // LocationModel takes longitude first, then latitude.
            city.setLocation(new LocationModel(-0.12, 51.5));
            App.getInstance().addCity(city);
            Robolectric.buildService(WeatherClientService.class, new Intent(app, WeatherClientService.class)
                    .setAction(WeatherClientService.ACTION_REQUEST_WEATHER_DATA)).create().startCommand(0, 1);
            // The weather arrives from a network request, so the loop alternates idling with 20 ms
            // sleeps for up to about 10 s.
            for (int i = 0; i < 500 && text(R.id.city).isEmpty(); i++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals("London", text(R.id.city));
            assertEquals(4, ((LinearLayout) widget.findViewById(R.id.linearLayout)).getChildCount());
        } finally {
            server.stop();
            System.clearProperty(ApiFactory.REDIRECT_PROPERTY);
        }
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        widget = manager.getViewFor(manager.createWidget(WidgetProvider.class, R.layout.weather_widget));
        // A newly placed widget shows London at once with the server already stopped, so the
        // loaded weather is kept and reused.
        assertEquals("London", text(R.id.city));
    }

    @Test
    public void withoutACityTheStoredDefaultCityIsLoadedAndKept() throws Exception {
        WebApiServer server = WebApiServer.start(0);
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:" + server.getPort());
        try {
            List<String> events = new ArrayList<>();
            ManagePresenterImpl presenter = new ManagePresenterImpl();
            // Only onFavorSuccess records anything; the other view callbacks are ignored.
            presenter.attachView(new ManageContract.ManageView() {
                public void showDefaultCity(CityModel city) { }
                public void showDefaultCityError() { }
                public void showCities(List<CityModel> cities) { }
                public void onFavorSuccess() { events.add("favored"); }
                public void onDeleteSuccess() { }
                public void showMessage(String message) { }
                public void showError(String error) { }
                public void hideLoading() { }
            });
            NameModel name = new NameModel();
            name.setLocalName("London");
            CityModel city = new CityModel();
            city.setCity(name);
            city.setLocation(new LocationModel(-0.12, 51.5));
            presenter.favorCity(city);
            List<WeatherSetModel> loaded = new ArrayList<>();
            // favorCity completes asynchronously; once its success is seen, the city is saved as
            // local and one weather request is sent, since remove takes the event out of the list.
            for (int i = 0; i < 500 && loaded.isEmpty(); i++) {
                if (events.remove("favored")) {
                    presenter.saveLocalCity(city);
                    // request(null) loads weather for the stored city, and each emitted set is
                    // added to loaded, which ends the loop.
                    WeatherApi.getInstance(app).request(null).subscribe(loaded::add);
                }
                idle();
                Thread.sleep(20);
            }
            assertEquals("London", loaded.get(0).getWeatherModel().getCity());
            // getWeatherSetModel afterwards returns the same city, so WeatherApi keeps the result.
            assertEquals("London", WeatherApi.getInstance(app).getWeatherSetModel().getWeatherModel().getCity());
        } finally {
            server.stop();
            System.clearProperty(ApiFactory.REDIRECT_PROPERTY);
        }
    }

    @Test
    public void serviceClickActionsWithoutMainApp() {
        shadowApp.declareComponentUnbindable(new ComponentName(MAIN_APP, WeatherRemoteService.class.getName()));
        WeatherClientService service = Robolectric.buildService(WeatherClientService.class).create().get();
        // onStartCommand is called directly with each click action and a rising start id.
        service.onStartCommand(new Intent(PREFIX + "CLICK_SKIN"), 0, 1);
        Intent picker = shadowApp.getNextStartedActivity();
        assertEquals("com.brinedor.weather.widget.activity.HomeScreenActivity", picker.getComponent().getClassName());
        service.onStartCommand(new Intent(PREFIX + "CLICK_WIDGET"), 0, 2);
        // With the main app absent, a widget tap opens the main app's store page with the widget's
        // referrer.
        assertEquals("market://details?id=" + MAIN_APP + "&referrer=utm_source%3DElegance_w", shadowApp.getNextStartedActivity().getDataString());
        service.onStartCommand(new Intent(PREFIX + "CLICK_REFRESH"), 0, 3);
        idle();
        // CLICK_REFRESH sent to the service also shows the spinner once the looper idles.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.progress).getVisibility());
    }

    private void installMainApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = MAIN_APP;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void packageEvent(String action) {
        // The package URI names the main app, as a real package broadcast would.
        new InstallationReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + MAIN_APP)));
        idle();
    }

    @Test
    public void periodicAlarmRequestsDataOnlyOnlineWithRefreshEnabled() {
        Intent alarm = new Intent(PeriodicRefreshReceiver.PERIODIC_ALARM_ACTION);
        startedActions();
        new PeriodicRefreshReceiver().onReceive(app, alarm);
        // With default preferences and a network present, the alarm starts exactly one weather
        // request.
        assertEquals(Arrays.asList(WeatherClientService.ACTION_REQUEST_WEATHER_DATA), startedActions());

        // KEY_AUTO_REFRESH in the default shared-preferences file turns the periodic refresh off;
        // commit writes synchronously, so the receiver reads the new value.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("KEY_AUTO_REFRESH", false).commit();
        new PeriodicRefreshReceiver().onReceive(app, alarm);
        assertTrue(startedActions().isEmpty());

        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("KEY_AUTO_REFRESH", true).commit();
        // A null active network counts as offline, which stops the request even with auto-refresh
        // back on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new PeriodicRefreshReceiver().onReceive(app, alarm);
        assertTrue(startedActions().isEmpty());
    }

    @Test
    public void screenOnRefreshesAtMostEveryTenMinutes() {
        Intent screenOn = new Intent(Intent.ACTION_SCREEN_ON);
        new ScreenListenerReceiver().onReceive(app, screenOn);
        // The second screen-on comes right after the first, inside ten minutes, so it sends no
        // refresh.
        new ScreenListenerReceiver().onReceive(app, screenOn);
        assertEquals(1, refreshBroadcasts());
        // Moving the stored screen_on time 11 minutes back puts the last refresh outside the
        // ten-minute window, so the next screen-on sends another.
        PrefsHelper.putLong(app, "screen_on", System.currentTimeMillis() - 11 * 60 * 1000);
        new ScreenListenerReceiver().onReceive(app, screenOn);
        assertEquals(2, refreshBroadcasts());
    }

    /**
     * Counts every CLICK_REFRESH broadcast recorded since the test began; the record is never
     * cleared, so the counts are cumulative.
     */
    private int refreshBroadcasts() {
        int count = 0;
        for (Intent intent : shadowApp.getBroadcastIntents()) {
            if ((PREFIX + "CLICK_REFRESH").equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void lastWidgetRemovedStopsServiceAndCancelsAlarm() {
        // ACTION_APPWIDGET_DISABLED is the broadcast a host sends when a provider's last widget is
        // removed; setClass delivers it to WidgetProvider.
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, WidgetProvider.class));
        assertEquals(WeatherClientService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        // No alarms remain, so the refresh alarm set when the widget was placed has been
        // cancelled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
