/*
 * Holds the main block of a current-conditions reading. Three fields use @SerializedName to take
 * the snake-case keys temp, temp_max and temp_min, while pressure and humidity rely on their field
 * names matching the JSON.
 */
package com.brinedor.app.radarweather.net.entity.open.current;

import com.google.gson.annotations.SerializedName;

/**
 * Temperatures in Celsius, pressure in hPa.
 */
public class OpenMainEntity {
    @SerializedName("temp")
    private float temperature;

    /**
     * tempMax and tempMin are stored as sent; nothing checks that tempMin is not above tempMax.
     */
    @SerializedName("temp_max")
    private float tempMax;

    @SerializedName("temp_min")
    private float tempMin;

    private float pressure;

    /**
     * Kept as an int, so a fractional humidity in the JSON would not parse into it; a missing
     * value reads as 0.
     */
    private int humidity;

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getTempMax() {
        return tempMax;
    }

    public void setTempMax(float tempMax) {
        this.tempMax = tempMax;
    }

    public float getTempMin() {
        return tempMin;
    }

    public void setTempMin(float tempMin) {
        this.tempMin = tempMin;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }
}
