/*
 * Holds a latitude and a longitude as doubles. The no-argument constructor lets JSON parsing
 * create an instance and fill it through the setters.
 */
package com.brinedor.app.radarweather.cache.database.model;

/**
 * A geographic position; the constructor takes longitude first.
 */
public class LocationModel {

    private double latitude;
    private double longitude;

    public LocationModel() {
    }

    /**
     * For example, new LocationModel(13.4, 52.5) sets longitude 13.4 and latitude 52.5, the
     * reverse of the field order.
     */
    public LocationModel(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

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
