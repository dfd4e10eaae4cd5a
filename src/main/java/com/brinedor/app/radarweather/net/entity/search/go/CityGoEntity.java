/*
 * Holds one city from a search result: names as plain strings, and position and offset as text
 * that callers must parse. For latlng "48.2,16.4", splitting on the comma and calling
 * Double.parseDouble gives 48.2 and 16.4; a timeZone of "3600000" parses to one hour.
 */
package com.brinedor.app.radarweather.net.entity.search.go;

/**
 * latlng is "lat,lng"; timeZone is the offset from GMT in milliseconds.
 */
public class CityGoEntity {
    private String city;

    private String state;

    private String country;

    private String latlng;

    private String timeZone;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLatlng() {
        return latlng;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
