package com.brinedor.app.radarweather.util;

import java.util.Locale;

/**
 * Languages the web APIs are asked to answer in, taken from the device's locale.
 */
public class PreferenceUtils {

    /**
     * Language code for the city services, e.g. "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Language of the weather services, with its country, e.g. "en-us".
     */
    public static String getWeatherLanguage() {
        return Locale.getDefault().toLanguageTag().toLowerCase(Locale.US);
    }
}
