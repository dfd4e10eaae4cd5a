/*
 * Carries one temperature as two independent floats, one per scale.
 */
package com.brinedor.app.radarweather.cache.database.model.weather;

/**
 * Temperature in both scales.
 */
public class TemperatureModel {

    /**
     * Setting one scale leaves the other unchanged; both start at 0.
     */
    private float celsius;
    private float fahrenheit;

    public float getCelsius() {
        return celsius;
    }

    public void setCelsius(float celsius) {
        this.celsius = celsius;
    }

    public float getFahrenheit() {
        return fahrenheit;
    }

    public void setFahrenheit(float fahrenheit) {
        this.fahrenheit = fahrenheit;
    }
}
