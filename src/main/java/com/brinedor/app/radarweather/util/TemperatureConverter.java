/*
 * Converts between Celsius and Fahrenheit.
 */
package com.brinedor.app.radarweather.util;

public class TemperatureConverter {

    public static float celsiusToFahrenheit(float celsius) {
        // For example, 100 °C gives 212 °F, and fahrenheitToCelsius turns 212 back into 100.
        return celsius * 9f / 5f + 32f;
    }

    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32f) * 5f / 9f;
    }
}
