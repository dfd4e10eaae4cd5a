// Stand-in for the maker's unserved helper library: the exit double-press check and the store page.
package com.common.android.lib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

public final class RateUtil {
    /** Two presses closer than this, in milliseconds, make a double click. */
    public static final long EXIT_INTERVAL = 2000;
    private static long lastClickTime = 0;

    private RateUtil() {
    }

    /** True when this call follows the previous one within EXIT_INTERVAL. */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = lastClickTime > 0 && now - lastClickTime < EXIT_INTERVAL;
        lastClickTime = doubleClick ? 0 : now;
        return doubleClick;
    }

    /** Opens the app's page in the store app. */
    public static void openMarket(String packageName, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
