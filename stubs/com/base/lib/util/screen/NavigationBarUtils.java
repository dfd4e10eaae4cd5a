// Stand-in for the maker's unserved helper library: whether the device shows an on-screen navigation bar.
package com.base.lib.util.screen;

import android.content.Context;
import android.content.res.Resources;

public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
