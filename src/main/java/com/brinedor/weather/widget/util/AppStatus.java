package com.brinedor.weather.widget.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brinedor.adcommon.billing.PremiumStatus;

/**
 * What the widget needs to know about the device: the main weather app, auto refresh, premium, and
 * the store page.
 */
public class AppStatus {
    public static final String MAIN_APP_PACKAGE = "com.brinedor.temperature.weather";
    public static final String KEY_AUTO_REFRESH = "KEY_AUTO_REFRESH";

    public static boolean isMainAppInstalled(Context context) {
        return isPackageInstalled(context, MAIN_APP_PACKAGE);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Auto refresh is on unless turned off.
     */
    public static boolean isRefreshEnabled(Context context) {
        return PrefsHelper.getBoolean(context, KEY_AUTO_REFRESH, true);
    }

    public static boolean isPremium(Context context) {
        return PremiumStatus.isPremium(context);
    }

    /**
     * Opens the store page; called from services too, so it starts a new task. Without a store
     * app nothing opens.
     */
    public static void openGooglePlay(Context context, String marketUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
