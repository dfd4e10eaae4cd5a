package com.brinedor.app.radarweather.settings;

import com.brinedor.weather.widget.elegance.R;

/**
 * The weather types the app shows, from the icon numbers of AccuWeather and the icon codes of
 * OpenWeatherMap, with the icon and Lottie animation (in assets) of each type.
 */
public class WeatherConditions {

    public static final int SUNNY = 1;
    public static final int PARTLY_CLOUDY = 2;
    public static final int CLOUDY = 3;
    public static final int FOG = 4;
    public static final int RAIN = 5;
    public static final int THUNDERSTORM = 6;
    public static final int SNOW = 7;
    public static final int SLEET = 8;
    public static final int WINDY = 9;

    /**
     * AccuWeather icons 1-44; days and nights of the same weather share a type.
     */
    public static int getConditionForAccuIcon(int accuIcon) {
        switch (accuIcon) {
            case 1: case 2: case 30: case 33: case 34:
                return SUNNY;
            case 3: case 4: case 35: case 36: case 37:
                return PARTLY_CLOUDY;
            case 5: case 11:
                return FOG;
            case 12: case 13: case 14: case 18: case 39: case 40:
                return RAIN;
            case 15: case 16: case 17: case 41: case 42:
                return THUNDERSTORM;
            case 19: case 20: case 21: case 22: case 23: case 43: case 44:
                return SNOW;
            case 24: case 25: case 26: case 29:
                return SLEET;
            case 32:
                return WINDY;
            default:
                return CLOUDY;
        }
    }

    /**
     * OpenWeatherMap icon codes such as "10d"; the day or night letter is ignored.
     */
    public static int getConditionForIconCode(String iconCode) {
        String code = iconCode == null || iconCode.length() < 2 ? "" : iconCode.substring(0, 2);
        switch (code) {
            case "01":
                return SUNNY;
            case "02":
                return PARTLY_CLOUDY;
            case "09": case "10":
                return RAIN;
            case "11":
                return THUNDERSTORM;
            case "13":
                return SNOW;
            case "50":
                return FOG;
            default:
                return CLOUDY;
        }
    }

    /**
     * type is a weather type as the models hold it, i.e. the text of the number.
     */
    public static int getIconResId(String type) {
        return ICONS[index(type)];
    }

    /**
     * The asset file of a weather type's animation, or of a named one: "rain_data" gives
     * "lottie/rain_data.json".
     */
    public static String getLottieAnimation(String type) {
        String name = type;
        try {
            name = "weather_" + NAMES[index(Integer.parseInt(type))];
        } catch (NumberFormatException e) {
            // a named animation
        }
        return "lottie/" + name + ".json";
    }

    private static final String[] NAMES = {"cloudy", "sunny", "partly_cloudy", "cloudy", "fog", "rain",
            "thunderstorm", "snow", "sleet", "windy"};

    private static final int[] ICONS = {R.drawable.ic_weather_cloudy, R.drawable.ic_weather_sunny,
            R.drawable.ic_weather_partly_cloudy, R.drawable.ic_weather_cloudy, R.drawable.ic_weather_fog,
            R.drawable.ic_weather_rain, R.drawable.ic_weather_thunderstorm, R.drawable.ic_weather_snow,
            R.drawable.ic_weather_sleet, R.drawable.ic_weather_windy};

    /**
     * Unknown types fall back to cloudy.
     */
    private static int index(String type) {
        try {
            return index(Integer.parseInt(type));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int index(int type) {
        return type >= SUNNY && type <= WINDY ? type : 0;
    }
}
