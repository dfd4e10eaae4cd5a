/*
 * Maps the local element describing the feed's place: city name, admin area and country as
 * code-plus-name pairs, coordinates and time zone. Every field is bound by its own name under
 * @Default(FIELD), so child element names must match these field names exactly.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * The place of the feed; timeZone is the offset from GMT in hours.
 */
@Root(name = "local", strict = false)
@Default(DefaultType.FIELD)
public class AccLocalEntity {
    private String city;

    /**
     * Bound to an adminArea child, read as an AccAreaEntity with an optional code and text name.
     */
    private AccAreaEntity adminArea;

    private AccAreaEntity country;

    /**
     * Latitude and longitude are doubles, parsed from the child text.
     */
    private double lat;

    private double lon;

    /**
     * An int, so it holds only whole-hour offsets, for example -5 or 8.
     */
    private int timeZone;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public AccAreaEntity getAdminArea() {
        return adminArea;
    }

    public void setAdminArea(AccAreaEntity adminArea) {
        this.adminArea = adminArea;
    }

    public AccAreaEntity getCountry() {
        return country;
    }

    public void setCountry(AccAreaEntity country) {
        this.country = country;
    }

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

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
