/*
 * Static helpers read and write three settings in the app's default SharedPreferences, each going
 * through preferences() and so through the application context. Every setter uses apply(), which
 * changes the in-memory value at once and queues the disk write, so a getter called right after
 * sees the new value.
 */
package com.brinedor.app.radarweather.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

/**
 * The user's settings: temperature unit ("F" by default, or "C"), wind unit ("mph" by default,
 * "km/h" or "m/s"), and how often the app was started. Index order follows R.array.temp_unit and
 * R.array.wind_unit.
 */
public final class PreferenceHelper {
    private static final String KEY_START_COUNT = "start_count";
    private static final String KEY_TEMP_UNIT = "temp_unit";
    private static final String KEY_WIND_UNIT = "wind_unit";
    private static final List<String> WIND_UNITS = Arrays.asList("mph", "km/h", "m/s");

    private PreferenceHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        // Using the application context means any Context passed in, such as an activity, reaches
        // the same preferences file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void incrementStartCount(Context context) {
        SharedPreferences preferences = preferences(context);
        // A first run reads the default 0 and stores 1; each later call adds one to the stored
        // count.
        preferences.edit().putInt(KEY_START_COUNT, preferences.getInt(KEY_START_COUNT, 0) + 1).apply();
    }

    public static String getTempUnit(Context context) {
        return preferences(context).getString(KEY_TEMP_UNIT, "F");
    }

    public static int getTempUnitIndex(Context context) {
        // Any stored value other than "C", including an unknown string, gives index 0, the F
        // position.
        return "C".equals(getTempUnit(context)) ? 1 : 0;
    }

    /**
     * No check against the allowed units: any string is stored as given and read back unchanged by
     * getTempUnit.
     */
    public static void setTempUnit(Context context, String unit) {
        preferences(context).edit().putString(KEY_TEMP_UNIT, unit).apply();
    }

    public static String getWindUnit(Context context) {
        return preferences(context).getString(KEY_WIND_UNIT, WIND_UNITS.get(0));
    }

    public static int getWindUnitIndex(Context context) {
        // indexOf returns -1 for a stored string not in WIND_UNITS, e.g. "knots"; Math.max turns
        // that into 0, the mph position.
        return Math.max(0, WIND_UNITS.indexOf(getWindUnit(context)));
    }

    public static void setWindUnit(Context context, String unit) {
        preferences(context).edit().putString(KEY_WIND_UNIT, unit).apply();
    }
}
