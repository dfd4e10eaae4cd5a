/*
 * Maps one day element. @Default(FIELD) binds each unannotated field to a child element with the
 * same name, and the two annotated fields rename daytime and nighttime. Dates and times stay as
 * raw strings; nothing here parses them.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One forecast day: obsdate MM/dd/yyyy, sunrise and sunset h:mm a.
 */
@Root(name = "day", strict = false)
@Default(DefaultType.FIELD)
public class AccDailyEntity {
    /**
     * Kept as the feed's text, for example "03/14/2021"; converting it is up to the reader.
     */
    private String obsdate;

    /**
     * Sunrise and sunset are clock text such as "6:45 AM", with no date attached.
     */
    private String sunrise;

    private String sunset;

    @Element(name = "daytime")
    private AccDayTimeEntity dayLightWeather;

    /**
     * Same rule as daytime: the nighttime child must be present.
     */
    @Element(name = "nighttime")
    private AccDayTimeEntity nightWeather;

    public String getObsdate() {
        return obsdate;
    }

    public void setObsdate(String obsdate) {
        this.obsdate = obsdate;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public AccDayTimeEntity getDayLightWeather() {
        return dayLightWeather;
    }

    public void setDayLightWeather(AccDayTimeEntity dayLightWeather) {
        this.dayLightWeather = dayLightWeather;
    }

    public AccDayTimeEntity getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(AccDayTimeEntity nightWeather) {
        this.nightWeather = nightWeather;
    }
}
