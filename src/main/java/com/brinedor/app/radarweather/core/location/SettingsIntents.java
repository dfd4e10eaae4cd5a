package com.brinedor.app.radarweather.core.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class SettingsIntents {
    private SettingsIntents() {
    }

    /**
     * Opens the system screen where the location service is switched on.
     */
    public static Intent buildLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * Opens the system screen of this app, where a permission denied for good is granted.
     */
    public static Intent buildAppSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
