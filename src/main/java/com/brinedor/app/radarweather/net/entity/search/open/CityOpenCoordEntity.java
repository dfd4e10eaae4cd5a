/*
 * Holds a search result's latitude and longitude as doubles; unlike CityGoEntity, no parsing is
 * needed, and missing keys read as 0.0.
 */
package com.brinedor.app.radarweather.net.entity.search.open;

public class CityOpenCoordEntity {
    private double lat;

    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
