/*
 * Wind helpers: unit conversions between m/s, km/h and mph, a seconds-to-hours division, and
 * mappings between bearings, 16-point compass labels and Beaufort force numbers. The bearing and
 * direction constants pair up by name. As a result, degreesToDirection followed by
 * directionToDegrees is a lossy round trip that snaps any bearing to its sector's centre. All
 * methods are static and keep no state.
 */
package com.brinedor.app.radarweather.util;

public class WindUtils {

    /**
     * Sector centres of the 16-point compass, 22.5 degrees apart; directionToDegrees returns
     * these.
     */
    public static final float BEARING_0 = 0f;
    public static final float BEARING_22_5 = 22.5f;
    public static final float BEARING_45 = 45f;
    public static final float BEARING_67_5 = 67.5f;
    public static final float BEARING_90 = 90,
                               BEARING_112_5 = 112.5f,
                               BEARING_135 = 135,
                               BEARING_157_5 = 157.5f,
                               BEARING_180 = 180,
                               BEARING_202_5 = 202.5f,
                               BEARING_225 = 225,
                               BEARING_247_5 = 247.5f,
                               BEARING_270 = 270,
                               BEARING_292_5 = 292.5f,
                               BEARING_315 = 315,
                               BEARING_337_5 = 337.5f;

    /**
     * Compass labels returned by degreesToDirection and matched by directionToDegrees. DIR_UNKNOWN
     * is the fallback, and only NaN fails every range test to produce it; infinities land on N.
     */
    public static final String DIR_UNKNOWN = "UNKNOWN",
                               DIR_N = "N",
                               DIR_NNE = "NNE",
                               DIR_NE = "NE",
                               DIR_ENE = "ENE",
                               DIR_E = "E",
                               DIR_ESE = "ESE",
                               DIR_SE = "SE",
                               DIR_SSE = "SSE",
                               DIR_S = "S",
                               DIR_SSW = "SSW",
                               DIR_SW = "SW",
                               DIR_WSW = "WSW",
                               DIR_W = "W",
                               DIR_WNW = "WNW",
                               DIR_NW = "NW",
                               DIR_NNW = "NNW";



    /**
     * Goes through km/h and divides by the kilometres in a mile: 1 m/s gives 3.6 km/h, then about
     * 2.237 mph.
     */
    public static float msToMph(float speed) {
        return msToKmh(speed) / 1.609344f;
    }

    /**
     * Multiplying by 3600 and then dividing by 1000 is a factor of 3.6: 10 m/s gives 36 km/h.
     */
    public static float msToKmh(float speed) {
        return speed * 3600 / 1000;
    }

    /**
     * Factor of 1/3.6: 36 km/h gives 10 m/s.
     */
    public static float kmhToMs(float speed) {
        return speed * 1000 / 3600;
    }

    /**
     * Inverse of msToMph; about 22.37 mph → 10 m/s.
     */
    public static float mphToMs(float speed) {
        return kmhToMs(speed * 1.609344f);
    }

    /**
     * 5400 seconds gives 1.5 hours.
     */
    public static float secondsToHours(float seconds) {
        return seconds / 3600;
    }

    /**
     * Each of the 16 sectors is 22.5 degrees wide and centred on its bearing, with an exclusive
     * lower edge and an inclusive upper edge. For example, 100 gives E, and exactly 33.75 gives
     * NNE rather than NE.
     */
    public static String degreesToDirection(float degrees) {
        String direction = DIR_UNKNOWN;
        // North wraps around zero, so any negative value and anything above 348.75, including
        // past 360, returns N.
        if (degrees > 348.75 || degrees <= 11.25) {
            direction = DIR_N;
        } else if (degrees > 11.25 && degrees <= 33.75) {
            direction = DIR_NNE;
        } else if (degrees > 33.75 && degrees <= 56.25) {
            direction = DIR_NE;
        } else if (degrees > 56.25 && degrees <= 78.75) {
            direction = DIR_ENE;
        } else if (degrees > 78.75 && degrees <= 101.25) {
            direction = DIR_E;
        } else if (degrees > 101.25 && degrees <= 123.75) {
            direction = DIR_ESE;
        } else if (degrees > 123.75 && degrees <= 146.25) {
            direction = DIR_SE;
        } else if (degrees > 146.25 && degrees <= 168.75) {
            direction = DIR_SSE;
        } else if (degrees > 168.75 && degrees <= 191.25) {
            direction = DIR_S;
        } else if (degrees > 191.25 && degrees <= 213.75) {
            direction = DIR_SSW;
        } else if (degrees > 213.75 && degrees <= 236.25) {
            direction = DIR_SW;
        } else if (degrees > 236.25 && degrees <= 258.75) {
            direction = DIR_WSW;
        } else if (degrees > 258.75 && degrees <= 281.25) {
            direction = DIR_W;
        } else if (degrees > 281.25 && degrees <= 303.75) {
            direction = DIR_WNW;
        } else if (degrees > 303.75 && degrees <= 326.25) {
            direction = DIR_NW;
        } else if (degrees > 326.25 && degrees <= 348.75) {
            direction = DIR_NNW;
        }
        return direction;
    }

    /**
     * Returns the sector centre for a label, so 100 degrees round-trips to 90. An unmatched
     * string, including DIR_UNKNOWN, leaves 0, the same result as N. A null direction throws
     * NullPointerException from the String switch.
     */
    public static float directionToDegrees(String direction) {
        float degrees = 0;

        switch (direction) {
            case DIR_N:   degrees = BEARING_0; break;
            case DIR_NNE: degrees = BEARING_22_5; break;
            case DIR_NE:  degrees = BEARING_45; break;
            case DIR_ENE: degrees = BEARING_67_5; break;
            case DIR_E:   degrees = BEARING_90; break;
            case DIR_ESE: degrees = BEARING_112_5; break;
            case DIR_SE:  degrees = BEARING_135; break;
            case DIR_SSE: degrees = BEARING_157_5; break;
            case DIR_S:   degrees = BEARING_180; break;
            case DIR_SSW: degrees = BEARING_202_5; break;
            case DIR_SW:  degrees = BEARING_225; break;
            case DIR_WSW: degrees = BEARING_247_5; break;
            case DIR_W:   degrees = BEARING_270; break;
            case DIR_WNW: degrees = BEARING_292_5; break;
            case DIR_NW:  degrees = BEARING_315; break;
            case DIR_NNW: degrees = BEARING_337_5; break;
        }

        return degrees;
    }

    /**
     * Wind speed in m/s to a force number 0–17; each band includes its lower bound and excludes
     * its upper, and the last has none.
     */
    public static int beaufortScale(float windInMps) {
        // Stays 0 when no band matches, which happens for negative speeds and NaN. The float
        // argument is widened to double for each comparison, so 0.3f, slightly above 0.3 as a
        // double, falls in band 1. As another example, 9.0 gives 5.
        int scale = 0;

        if (windInMps >= 0 && windInMps < 0.3) {
            scale = 0;
        } else if (windInMps >= 0.3 && windInMps < 1.6) {
            scale = 1;
        } else if (windInMps >= 1.6 && windInMps < 3.4) {
            scale = 2;
        } else if (windInMps >= 3.4 && windInMps < 5.5) {
            scale = 3;
        } else if (windInMps >= 5.5 && windInMps < 8.0) {
            scale = 4;
        } else if (windInMps >= 8.0 && windInMps < 10.8) {
            scale = 5;
        } else if (windInMps >= 10.8 && windInMps < 13.9) {
            scale = 6;
        } else if (windInMps >= 13.9 && windInMps < 17.2) {
            scale = 7;
        } else if (windInMps >= 17.2 && windInMps < 20.8) {
            scale = 8;
        } else if (windInMps >= 20.8 && windInMps < 24.5) {
            scale = 9;
        } else if (windInMps >= 24.5 && windInMps < 28.5) {
            scale = 10;
        } else if (windInMps >= 28.5 && windInMps < 32.7) {
            scale = 11;
        } else if (windInMps >= 32.7 && windInMps < 37.0) {
            scale = 12;
        } else if (windInMps >= 37.0 && windInMps < 41.5) {
            scale = 13;
        } else if (windInMps >= 41.5 && windInMps < 46.2) {
            scale = 14;
        } else if (windInMps >= 46.2 && windInMps < 51.0) {
            scale = 15;
        } else if (windInMps >= 51.0 && windInMps < 56.1) {
            scale = 16;
        } else if (windInMps >= 56.1) {
            scale = 17;
        }

        return scale;
    }
}
