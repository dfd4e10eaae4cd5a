package com.brinedor.app.radarweather.core.location;

import android.content.Intent;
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
}
