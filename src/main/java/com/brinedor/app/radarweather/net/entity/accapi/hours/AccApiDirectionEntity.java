/*
 * Wraps one integer Degrees reading; a missing key reads as 0, the same value as a real reading of
 * 0 degrees.
 */
package com.brinedor.app.radarweather.net.entity.accapi.hours;

import com.google.gson.annotations.SerializedName;

public class AccApiDirectionEntity {
    @SerializedName("Degrees")
    private int degrees;

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }
}
