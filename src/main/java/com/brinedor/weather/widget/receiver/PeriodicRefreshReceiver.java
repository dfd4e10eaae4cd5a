/*
 * Keeps widget weather data fresh with one weather request to WeatherClientService right away and
 * then about every 30 minutes. schedulePeriodicRefresh sends the immediate request, cancels any
 * earlier alarm for the same PendingIntent and sets an inexact repeating one.
 * cancelPeriodicRefresh builds the matching intent with request code 0 and removes that alarm.
 * onReceive forwards only the periodic action, and only when the network is up and AppStatus
 * allows refresh.
 */
package com.brinedor.weather.widget.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.brinedor.weather.widget.util.AppStatus;
import com.brinedor.weather.widget.NetworkUtils;
import com.brinedor.weather.widget.service.WeatherClientService;

public class PeriodicRefreshReceiver extends BroadcastReceiver {
    public static final long TIMEOUT_MILLIS = 1000 * 1000;
    public static final int SECOND_MILLIS = 1000;
    public static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final String PERIODIC_ALARM_ACTION = "com.brinedor.weather.widget.elegance.receiver.action.widget.PERIODIC_ALARM";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each gate returns early, so a tick that arrives while offline or with refresh turned off
        // is simply dropped.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        if (!AppStatus.isRefreshEnabled(context)) {
            return;
        }

        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case PERIODIC_ALARM_ACTION:
                        WeatherClientService.startWithAction(context, "com.brinedor.weather.widget.eleganceservice.REQUEST_WEATHER_DAT");
                        break;
                }
            }
        }
    }

    public static void schedulePeriodicRefresh(Context context) {
        //判断当前网络是否可用
        if (NetworkUtils.isNetworkAvailable()) {
            final AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // execute immediately
            WeatherClientService.startWithAction(context, "com.brinedor.weather.widget.eleganceservice.REQUEST_WEATHER_DAT");

            Intent intent = new Intent(context, WeatherClientService.class).setAction(PERIODIC_ALARM_ACTION);

            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // cancel any pending alarms
            alarmMgr.cancel(pendingIntent);

            // schedule periodic execution in 30 minutes

            alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30 * MINUTE_MILLIS, 30 * MINUTE_MILLIS, pendingIntent);
        }
    }

    public static void cancelPeriodicRefresh(Context context) {
        final AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, WeatherClientService.class).setAction(PERIODIC_ALARM_ACTION);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // cancel any pending alarms
        alarmMgr.cancel(pendingIntent);
    }

}
