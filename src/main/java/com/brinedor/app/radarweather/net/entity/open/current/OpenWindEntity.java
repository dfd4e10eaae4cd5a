/*
 * Holds wind direction and speed as floats, with @SerializedName mapping the key deg onto degrees.
 * Showing 10 m/s in PreferenceHelper's km/h unit takes 10 × 3.6 = 36.
 */
package com.brinedor.app.radarweather.net.entity.open.current;

import com.google.gson.annotations.SerializedName;

/**
 * Speed in m/s.
 */
public class OpenWindEntity {
    @SerializedName("deg")
    private float degrees;

    private float speed;

    public float getDegrees() {
        return degrees;
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
