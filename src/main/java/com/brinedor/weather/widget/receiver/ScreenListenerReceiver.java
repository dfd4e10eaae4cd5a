/*
 * Refreshes the widget when the screen turns on, at most once per ten minutes, using a wall-clock
 * time stored under the "screen_on" preference. With the main app installed it restarts the
 * refresh alarm, which also requests weather at once; otherwise it broadcasts the widget's
 * refresh-click action.
 */
package com.brinedor.weather.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.weather.widget.util.AppStatus;
import com.brinedor.weather.widget.util.PrefsHelper;

public class ScreenListenerReceiver extends BroadcastReceiver {
    private static final String TAG = "ScreenListenerReceiver";

    private static final long MIN_REFRESH_INTERVAL_MILLIS = 10 * 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    refreshOnScreenOn(context);
                    break;
            }
        }
    }

    private void refreshOnScreenOn(Context context) {
        long lastScreenOnMillis = PrefsHelper.getLong(context, "screen_on", 0L);
        long currentMillis = System.currentTimeMillis();

        // The default of 0 lets the first screen-on pass; the time is saved before acting, so any
        // screen-on within 600,000 ms after it does nothing.
        if (currentMillis - lastScreenOnMillis >= MIN_REFRESH_INTERVAL_MILLIS) {
            PrefsHelper.putLong(context, "screen_on", currentMillis);

            if (AppStatus.isMainAppInstalled(context)) {
                PeriodicRefreshReceiver.schedulePeriodicRefresh(context);
            } else {
                WidgetProvider.sendBroadcastAction(context, "com.brinedor.weather.widget.elegance.CLICK_REFRESH");
            }
        }
    }


}
