/*
 * Shows a long Snackbar with one action; Snackbar.make uses parent to find the layout it attaches
 * to.
 */
package com.brinedor.app.radarweather.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public final class SnackbarUtils {
    private SnackbarUtils() {
    }

    /**
     * A long Snackbar with one action.
     */
    public static void show(View parent, int messageRes, int actionRes, View.OnClickListener action) {
        Snackbar.make(parent, messageRes, Snackbar.LENGTH_LONG).setAction(actionRes, action).show();
    }
}
