/*
 * Carries a wind direction as a number and a text that are set independently.
 */
package com.brinedor.app.radarweather.cache.database.model.weather;

/**
 * Wind direction in degrees and as compass text.
 */
public class WindDirectionModel {

    /**
     * No range is enforced, so values outside 0 to 360 are kept as given.
     */
    private float degrees;
    private String desc;

    public float getDegrees() {
        return degrees;
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
