/*
 * Draws and maintains the home-screen weather widget. onReceive dispatches the custom action
 * strings sent by the other receivers: fresh weather data goes to updateWidget, main-app install
 * or removal swaps the setting icon and whole-widget tap, a refresh click shows a spinner for five
 * seconds, and a skin click reloads the stored background. updateWidget builds the full layout
 * from a WeatherSetModel and the app's WeatherConfig, then layers the background and click
 * bindings on top as partial updates. Widget lifecycle callbacks start and stop the refresh alarm
 * through PeriodicRefreshReceiver.
 */
package com.brinedor.weather.widget.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.brinedor.app.radarweather.util.FontLoader;
import com.brinedor.weather.WeatherApi;
import com.brinedor.weather.ipc.data.WeatherConfig;
import com.brinedor.weather.ipc.data.WeatherSetModel;
import com.brinedor.weather.ipc.data.api.WeatherDailyModel;
import com.brinedor.weather.ipc.data.api.WeatherModel;
import com.brinedor.weather.widget.App;
import com.brinedor.weather.widget.R;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.weather.widget.util.BitmapUtils;
import com.brinedor.weather.widget.util.AppStatus;
import com.brinedor.weather.widget.util.PrefsHelper;
import com.brinedor.weather.widget.util.DateUtils;
import com.brinedor.weather.widget.service.WeatherClientService;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class WidgetProvider extends AppWidgetProvider {
    /**
     * Set once updateWidget gets real-time data, after which onUpdate stops reading cached data
     * from WeatherApi; as an instance field it only holds for this provider object.
     */
    private boolean dataLoaded = false;
    private String backgroundPath;

    /**
     * Sends an implicit broadcast carrying only the action; any exception is printed and
     * swallowed, so callers never see a failure.
     */
    public static void sendBroadcastAction(Context context, String action) {
        try {
            context.sendBroadcast(new Intent(action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass handles the standard widget broadcasts and calls onUpdate, onEnabled and
        // onDisabled; the switch only adds the custom actions.
        super.onReceive(context, intent);
        String action = intent.getAction();
        switch (action) {
            case "com.brinedor.weather.widget.elegance.ACTION_UPDATE_WEATHER":
                // The id is not used by updateWidget, which always updates every placed widget of
                // this provider.
                updateWidget(context, -1, intent.getParcelableExtra("INTENT_KEY_DATA"));
                break;
            case "com.brinedor.weather.widget.elegance.INSTALLED_MAINAPP":
                Analytics.logEvent("激活天气主app");
                showSettingsButton(context);
                bindMainAppClick(context);
                break;
            case "com.brinedor.weather.widget.elegance.REMOVE_MAINAPP":
                Analytics.logEvent("移除主天气app");
                showLogoSettingButton(context);
                bindPlayStoreClick(context);
                break;
            case "com.brinedor.weather.widget.elegance.CLICK_REFRESH":
                Analytics.logEvent("点击刷新按钮");
                // Besides the spinner, showRefreshing starts the actual refresh through
                // schedulePeriodicRefresh.
                showRefreshing(context);
                break;
            case "com.brinedor.weather.widget.elegance.CLICK_SKIN":
                applyBackground(context);
                break;
        }
    }

    /**
     * Nothing happens while no background path is stored, and an empty string counts as none. The
     * transformed bitmap is pushed as its own partial update.
     */
    private void applyBackground(Context context) {
        backgroundPath = PrefsHelper.getString(context, "KEY_LASTEST_WIDGET_BACKGROUND", null);
        if (backgroundPath == null || backgroundPath.equals("")) {
            return;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.weather_widget);
        Bitmap background = BitmapUtils.decode(backgroundPath);

        remoteViews.setImageViewBitmap(R.id.widget_background, BitmapUtils.resize(background, 2));

        partiallyUpdate(context, remoteViews);
    }

    /**
     * Merges the views into every placed widget, so the rest of what it shows stays.
     */
    private void partiallyUpdate(Context context, RemoteViews remoteViews) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Ids are looked up on each call, so widgets placed since the last update are included;
        // with none placed the update reaches nothing.
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class)), remoteViews);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Every update pass resets the alarm and, when the network is up, fires an immediate
        // weather request.
        PeriodicRefreshReceiver.schedulePeriodicRefresh(context);
        // Until this instance has drawn data, the cached model from WeatherApi fills the widget; a
        // null model leaves it as it is.
        if (!dataLoaded) {
            WeatherSetModel weatherSetModel = WeatherApi.getInstance(context).getWeatherSetModel();
            if (weatherSetModel != null) {
                updateWidget(context, 0, weatherSetModel);
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("添加桌面小部件");
        // Called when the first widget is placed, so the alarm runs from then on.
        PeriodicRefreshReceiver.schedulePeriodicRefresh(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Called when the last widget is removed: the service is stopped and the alarm cancelled
        // before the superclass runs.
        Analytics.logEvent("移除桌面小部件");
        WeatherClientService.stop(context);
        PeriodicRefreshReceiver.cancelPeriodicRefresh(context);
        super.onDisabled(context);
    }

    /**
     * Swaps the refresh icon for the progress view, triggers the refresh, and restores the icon
     * 5000 ms later from a Timer thread using fresh views built from the captured context.
     */
    private void showRefreshing(final Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);

        remoteViews.setViewVisibility(R.id.iv_refresh, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.progress, View.VISIBLE);

        PeriodicRefreshReceiver.schedulePeriodicRefresh(context);
        // A new Timer per click; its task cancels the timer after its single run, ending the
        // thread. Two clicks 2 s apart make two timers, so the first restore shows the icon while
        // the second is still pending.
        final Timer timer = new Timer();
        //5秒钟后还原刷新按钮.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                RemoteViews restoreViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
                restoreViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE);
                restoreViews.setViewVisibility(R.id.progress, View.GONE);
                partiallyUpdate(context, restoreViews);
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 5000);
        partiallyUpdate(context, remoteViews);
    }

    /**
     * 设置widget的数据
     *
     * @param context         上下文
     * @param widgetId        widgetId
     * @param weatherSetModel 天气的Model数据
     */
    public void updateWidget(Context context, int widgetId, WeatherSetModel weatherSetModel) {
        // A null set or missing real-time model returns before drawing. dataLoaded is set before
        // the config check, so a missing WeatherConfig also stops onUpdate from loading cached
        // data.
        if (weatherSetModel == null) {
            return;
        }
        WeatherModel weatherRealTimeModel = weatherSetModel.getWeatherModel();
        if (weatherRealTimeModel == null) {
            return;
        }
        dataLoaded = true;
        WeatherConfig geoWeatherConfig = App.getInstance().getWeatherConfig();
        if (geoWeatherConfig == null) {
            return;
        }
        ComponentName widget = new ComponentName(context, WidgetProvider.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
        // A successful draw shows the weather views and hides the error view.
        remoteViews.setViewVisibility(R.id.icon_weather, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.relativeLayout, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.loading_error, View.GONE);
        //放入地址
        remoteViews.setTextViewText(R.id.city, weatherRealTimeModel.getCity());

        //放入描述
        remoteViews.setTextViewText(R.id.weather_des, weatherRealTimeModel.getWeatherDesc());

        //放入动态的温度
        int tempSize = context.getResources().getDimensionPixelSize(R.dimen.widget_sp);
        remoteViews.setImageViewResource(R.id.icon_weather, getWeatherIconRes(weatherRealTimeModel.getWeatherIconID()));
        // Unit 0 uses the non-Fah getters and any other value uses the Fah ones. The cast
        // truncates toward zero, so 21.8 shows as 21° and -3.7 as -3°. Locale.ENGLISH keeps ASCII
        // digits on any device locale.
        if (geoWeatherConfig.getTemperatureUnit() == 0) {
            remoteViews.setImageViewBitmap(R.id.temp, BitmapUtils.createTextBitmap(context, String.format(Locale.ENGLISH, "%d°", (int) weatherRealTimeModel.getCurrentTemp()), FontLoader.getTypeface(), tempSize, Color.WHITE));
        } else {
            remoteViews.setImageViewBitmap(R.id.temp, BitmapUtils.createTextBitmap(context, String.format(Locale.ENGLISH, "%d°", (int) weatherRealTimeModel.getCurrentTempFah()), FontLoader.getTypeface(), tempSize, Color.WHITE));
        }

        WeatherDailyModel weatherDailyMode = weatherSetModel.getDailyModel();
        List<WeatherDailyModel.WeatherDailyInfo> weatherDailyInfos;
        if (weatherDailyMode != null && weatherDailyMode.getWeathers() != null) {
            // At most five days are used: index 0 fills max_min and indexes 1 to 4 become item
            // rows. With 7 entries, subList(0, 5) keeps 0 to 4; an empty list adds no rows and
            // leaves max_min untouched.
            if (weatherDailyMode.getWeathers().size() > 5) {
                weatherDailyInfos = weatherDailyMode.getWeathers().subList(0, 5);
            } else {
                weatherDailyInfos = weatherDailyMode.getWeathers();
            }
            // addView appends, so without this clear each update would stack another set of rows.
            remoteViews.removeAllViews(R.id.linearLayout);
            for (int i = 0; i < weatherDailyInfos.size(); i++) {
                WeatherDailyModel.WeatherDailyInfo weatherDailyInfo = weatherDailyInfos.get(i);
                if (i == 0) {
                    if (geoWeatherConfig.getTemperatureUnit() == 0) {
                        remoteViews.setTextViewText(R.id.max_min, String.format(Locale.ENGLISH, "%d°/%d°", (int) weatherDailyInfo.getTempMax(), (int) weatherDailyInfo.getTempMin()));
                    } else {
                        remoteViews.setTextViewText(R.id.max_min, String.format(Locale.ENGLISH, "%d°/%d°", (int) weatherDailyInfo.getTempMaxFah(), (int) weatherDailyInfo.getTempMinFah()));
                    }
                } else {
                    RemoteViews itemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.item);
                    if (geoWeatherConfig.getTemperatureUnit() == 0) {
                        itemRemoteViews.setTextViewText(R.id.item_temp, String.format(Locale.ENGLISH, "%d°/%d°", (int) weatherDailyInfo.getTempMax(), (int) weatherDailyInfo.getTempMin()));
                    } else {
                        itemRemoteViews.setTextViewText(R.id.item_temp, String.format(Locale.ENGLISH, "%d°/%d°", (int) weatherDailyInfo.getTempMaxFah(), (int) weatherDailyInfo.getTempMinFah()));
                    }
                    itemRemoteViews.setTextViewText(R.id.item_week, DateUtils.formatWeekday(weatherDailyInfo.getDt()));
                    itemRemoteViews.setImageViewResource(R.id.item_weather, getWeatherIconRes(weatherDailyInfo.getWeatherIconID()));
                    remoteViews.addView(R.id.linearLayout, itemRemoteViews);
                }
            }
        }

        // Sends the complete views built here. The stored background and the click actions go on
        // top of it as partial updates, so this one doesn't wipe them.
        AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
        applyBackground(context);
        RemoteViews clickViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
        bindClickActions(context, clickViews);
        partiallyUpdate(context, clickViews);

    }

    /**
     * Codes 0 and anything outside 1 to 19 fall back to the clear icon, and several codes share an
     * icon: 6 and 7, 8 and 9, 11 to 14 and 19 to rain, 15, 17 and 18 to snow. For example, 13
     * gives rain and 42 gives clear.
     */
    public int getWeatherIconRes(int currentWeatherCode) {
        int currentWeatherCodeSrc;
        switch (currentWeatherCode) {
            case 1:
                currentWeatherCodeSrc = R.mipmap.nt_clear;
                break;
            case 2:
                currentWeatherCodeSrc = R.mipmap.fewclouds;
                break;
            case 3:
                currentWeatherCodeSrc = R.mipmap.nt_fewclouds;
                break;
            case 4:
                currentWeatherCodeSrc = R.mipmap.scatteredclouds;
                break;
            case 5:
                currentWeatherCodeSrc = R.mipmap.nt_scatteredclouds;
                break;
            case 6:
                currentWeatherCodeSrc = R.mipmap.brokenclouds;
                break;
            case 7:
                currentWeatherCodeSrc = R.mipmap.brokenclouds;
                break;
            case 8:
                currentWeatherCodeSrc = R.mipmap.fog;
                break;
            case 9:
                currentWeatherCodeSrc = R.mipmap.fog;
                break;
            case 10:
                currentWeatherCodeSrc = R.mipmap.hazy;
                break;
            case 11:
                currentWeatherCodeSrc = R.mipmap.rain;
                break;
            case 12:
                currentWeatherCodeSrc = R.mipmap.rain;
                break;
            case 13:
                currentWeatherCodeSrc = R.mipmap.rain;
                break;
            case 14:
                currentWeatherCodeSrc = R.mipmap.rain;
                break;
            case 15:
                currentWeatherCodeSrc = R.mipmap.snow;
                break;
            case 16:
                currentWeatherCodeSrc = R.mipmap.tstorms;
                break;
            case 17:
                currentWeatherCodeSrc = R.mipmap.snow;
                break;
            case 18:
                currentWeatherCodeSrc = R.mipmap.snow;
                break;
            case 19:
                currentWeatherCodeSrc = R.mipmap.rain;
                break;
            case 0:
            default:
                currentWeatherCodeSrc = R.mipmap.clear;
                break;
        }
        return currentWeatherCodeSrc;
    }

    public void openMainApp(Context context) {
        try {
            // A missing launch intent turns into a NullPointerException that is caught and printed
            // below, so the call then does nothing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.brinedor.temperature.weather");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the logo in the setting slot and sends CLICK_WIDGET to WeatherClientService when it is
     * tapped.
     */
    public void showLogoSettingButton(Context context) {
        //        没有安装主app, 点击按钮去下载,并且显示Logo
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);

        remoteViews.setImageViewResource(R.id.iv_setting, R.mipmap.weather_logo);
        try {
            // Every service PendingIntent here uses request code 0 and stays distinct only through
            // its action. CLICK_WIDGET is also used for the whole-widget tap, so both share one
            // PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.iv_setting, PendingIntent.getService(context, 0, new Intent(context, WeatherClientService.class).setAction("com.brinedor.weather.widget.elegance.CLICK_WIDGET"),
                    PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        partiallyUpdate(context, remoteViews);
    }

    public void showSettingsButton(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);

        remoteViews.setImageViewResource(R.id.iv_setting, R.mipmap.icon_settings);
        remoteViews.setOnClickPendingIntent(R.id.iv_setting, PendingIntent.getService(context, 0, new Intent(context, WeatherClientService.class).setAction("com.brinedor.weather.widget.elegance.CLICK_SETTING"),
                PendingIntent.FLAG_UPDATE_CURRENT));

        partiallyUpdate(context, remoteViews);
        // Logs on every call, including each updateWidget pass while the main app is installed.
        Analytics.logEvent("点击设置按钮");
    }

    public void bindPlayStoreClick(Context context) {
        Analytics.logEvent("点击widget跳到googleplay");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
        try {
            // Both the logo and the whole widget send CLICK_WIDGET when the main app is absent.
            remoteViews.setOnClickPendingIntent(R.id.relativeLayout, PendingIntent.getService(context, 0, new Intent(context, WeatherClientService.class).setAction("com.brinedor.weather.widget.elegance.CLICK_WIDGET"),
                    PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        partiallyUpdate(context, remoteViews);
    }

    public void bindMainAppClick(Context context) {
        Analytics.logEvent("点击widget进入主天气app");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
        // Same action as bindPlayStoreClick, so the intent sent on a tap is identical either way;
        // only the logged event differs.
        remoteViews.setOnClickPendingIntent(R.id.relativeLayout, PendingIntent.getService(context, 0, new Intent(context, WeatherClientService.class).setAction("com.brinedor.weather.widget.elegance.CLICK_WIDGET"),
                PendingIntent.FLAG_UPDATE_CURRENT));
        partiallyUpdate(context, remoteViews);
    }

    /**
     * The setting icon and the whole-widget tap are pushed as separate partial updates from here.
     * Skin and refresh are set on the passed views and go out with the caller's update.
     */
    private void bindClickActions(Context context, RemoteViews remoteViews) {
        // check if the main app installed
        if (!AppStatus.isMainAppInstalled(context)) {
            showLogoSettingButton(context);
        } else {
            showSettingsButton(context);
        }

        // bind the widget click
        if (!AppStatus.isMainAppInstalled(context)) {
            bindPlayStoreClick(context);
        } else {
            bindMainAppClick(context);
        }

        // bind the skin action
        Intent skinIntent = new Intent(context, WeatherClientService.class);
        skinIntent.setAction("com.brinedor.weather.widget.elegance.CLICK_SKIN");
        // Skin and refresh taps go to WeatherClientService, not this provider; FLAG_UPDATE_CURRENT
        // reuses any existing PendingIntent for the same action.
        remoteViews.setOnClickPendingIntent(R.id.iv_skin, PendingIntent.getService(context, 0, skinIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // bind the refresh action
        Intent refreshIntent = new Intent(context, WeatherClientService.class);
        refreshIntent.setAction("com.brinedor.weather.widget.elegance.CLICK_REFRESH");
        remoteViews.setOnClickPendingIntent(R.id.iv_refresh, PendingIntent.getService(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
