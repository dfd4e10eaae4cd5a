/*
 * Maps one hour element. The time attribute and the renamed children are bound through
 * annotations; the rest go by field name under @Default(FIELD). Numbers are parsed as floats, and
 * text such as the short description and icon code is kept as given.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One forecast hour, <hour time="3 PM">; precip is a fraction.
 */
@Root(name = "hour", strict = false)
@Default(DefaultType.FIELD)
public class AccHourlyEntity {
    /**
     * Required attribute holding the clock label, for example "3 PM"; an hour without it fails to
     * parse.
     */
    @Attribute
    private String time;

    /**
     * The only optional child; when absent, obsDate stays null.
     */
    @Element(name = "obsdate", required = false)
    private String obsDate;

    /**
     * Bound by field name to a temperature child and parsed as a float.
     */
    private float temperature;

    /**
     * The realfeel child, renamed to match this field.
     */
    @Element(name = "realfeel")
    private float realFeelTemp;

    /**
     * The direction stays as the feed's text, not degrees.
     */
    @Element(name = "winddirection")
    private String windDir;

    /**
     * The windspeed child is parsed as a float, with no unit attached here.
     */
    @Element(name = "windspeed")
    private float windSpeed;

    private float precip;

    /**
     * The txtshort child holds the short description.
     */
    @Element(name = "txtshort")
    private String desc;

    /**
     * Held as text, not a number, so any leading zeros are kept.
     */
    @Element(name = "weathericon")
    private String weatherIcon;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getObsDate() {
        return obsDate;
    }

    public void setObsDate(String obsDate) {
        this.obsDate = obsDate;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getRealFeelTemp() {
        return realFeelTemp;
    }

    public void setRealFeelTemp(float realFeelTemp) {
        this.realFeelTemp = realFeelTemp;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public float getPrecip() {
        return precip;
    }

    public void setPrecip(float precip) {
        this.precip = precip;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }
}
