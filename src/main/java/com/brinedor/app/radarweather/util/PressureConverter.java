/*
 * Converts pressures between psi, inches of mercury, hectopascals and pascals using fixed factors.
 */
package com.brinedor.app.radarweather.util;

public class PressureConverter {

    private static final float INHG_PER_PSI = 2.03602f;
    private static final float HPA_PER_INHG = 33.8639f;

    public static float psiToInHg(float psi) {
        return psi * INHG_PER_PSI;
    }

    /**
     * Metric pressure is in hPa (millibars).
     */
    public static float metricToInHg(float hPa) {
        // Divides by the hPa-per-inHg factor, so 1013.25 hPa gives about 29.92 inHg; toHpa
        // multiplies by the same factor to go back.
        return hPa / HPA_PER_INHG;
    }

    public static float toHpa(float inHg) {
        return inHg * HPA_PER_INHG;
    }

    public static float toPascal(float hPa) {
        // 1 hPa is 100 Pa, so 1013.25 hPa gives 101325 Pa.
        return hPa * 100f;
    }
}
