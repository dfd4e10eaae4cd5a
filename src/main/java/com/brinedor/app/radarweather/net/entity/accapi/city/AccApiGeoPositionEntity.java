/*
 * Carries the decimal latitude and longitude nested under GeoPosition. Both are primitive doubles,
 * so a missing key reads as 0.0 rather than null, and callers cannot tell that apart from a real
 * coordinate of 0.
 */
package com.brinedor.app.radarweather.net.entity.accapi.city;

import com.google.gson.annotations.SerializedName;

public class AccApiGeoPositionEntity {
    @SerializedName("Latitude")
    private double latitude;

    @SerializedName("Longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
