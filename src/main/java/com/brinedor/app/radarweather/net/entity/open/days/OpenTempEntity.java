/*
 * Holds four temperatures for one forecast day, each a float. Nothing orders them, so min is not
 * checked against day or night, and a missing key reads as 0.0, the same as a real reading of 0.
 */
package com.brinedor.app.radarweather.net.entity.open.days;

public class OpenTempEntity {
    private float day;

    private float min;

    private float max;

    private float night;

    public float getDay() {
        return day;
    }

    public void setDay(float day) {
        this.day = day;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getNight() {
        return night;
    }

    public void setNight(float night) {
        this.night = night;
    }
}
