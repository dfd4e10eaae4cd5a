/*
 * Reacts to package install and removal broadcasts, acting only when the changed package is the
 * main weather app. On install it logs an event and broadcasts the action that WidgetProvider
 * turns into the settings icon and main-app tap. If AppStatus also sees the app, it then launches
 * it and starts the refresh alarm. On removal it logs and broadcasts the action that restores the
 * logo and store tap.
 */
package com.brinedor.weather.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.weather.widget.util.AppStatus;

public class InstallationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent!=null && intent.getData()!=null){
            String action = intent.getAction();
            // The package name is the scheme-specific part of the data URI, the text after
            // "package:".
            String packageName = intent.getData().getSchemeSpecificPart();
            switch (action){
                case Intent.ACTION_PACKAGE_ADDED:
                    // Installation
                    if ("com.brinedor.temperature.weather".equals(packageName)){
                        Analytics.logEvent("激活天气主app");
                        WidgetProvider.sendBroadcastAction(context, "com.brinedor.weather.widget.elegance.INSTALLED_MAINAPP");
                        if (AppStatus.isMainAppInstalled(context)){
                            PackageManager pm = context.getPackageManager();
                            // getLaunchIntentForPackage returns null for a package without a
                            // launcher activity; the resulting exception is swallowed here, and
                            // the alarm below is still scheduled.
                            try {
                                Intent launchIntent = pm.getLaunchIntentForPackage("com.brinedor.temperature.weather");
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(launchIntent);
                            } catch (Exception e) {
                            }
                            PeriodicRefreshReceiver.schedulePeriodicRefresh(context);
                        }
                    }
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    // Removing
                    if ("com.brinedor.temperature.weather".equals(packageName)){
                        Analytics.logEvent("移除主天气app");
                        WidgetProvider.sendBroadcastAction(context, "com.brinedor.weather.widget.elegance.REMOVE_MAINAPP");
                    }
                    break;
            }
        }
    }
}
