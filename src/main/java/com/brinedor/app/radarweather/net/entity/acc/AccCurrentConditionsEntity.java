/*
 * Maps a currentconditions XML element into a plain bean that the Simple XML framework fills
 * through its fields, not through the setters. Numeric readings such as temperature, real feel,
 * wind speed and dew point are primitive floats parsed from element text. Humidity, gusts, wind
 * direction, cloud cover, precipitation and observation time are kept as raw strings. Pressure and
 * UV index are nested objects that their own mapped classes parse.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With field-level defaults every field is mapped, so observationtime, pressure, temperature,
 * visibility and precip, which carry no annotation, are read from child elements spelled exactly
 * like the field names. Those fields, like the annotated ones, are required by default, so a
 * missing element makes deserialization fail. strict = false only lets the parser skip elements
 * and attributes that are not mapped here.
 */
@Default(DefaultType.FIELD)
@Root(name = "currentconditions", strict = false)
public class AccCurrentConditionsEntity {
    // 是否为白天
    @Attribute
    private boolean daylight;
    // 天气图标
    @Element(name = "weathericon")
    private String weatherIcon;
    // 天气描述
    @Element(name = "weathertext")
    private String weatherDesc;
    // 实感温度
    @Element(name = "realfeel")
    private float realfeel;
    // 体感温度
    @Element(name = "apparenttemp")
    private float apparentTemp;
    // 观察时间
    private String observationtime;
    // 气压
    private AccPressureEntity pressure;
    // 实时温度
    private float temperature;
    // 湿度
    @Element(name = "humidity")
    private String humidity;
    // 风速
    @Element(name = "windspeed")
    private float windSpeed;
    // 阵风
    @Element(name = "windgusts")
    private String windGusts;
    // 紫外线指数
    @Element(name = "uvindex")
    private AccUVIndexEntity uvindex;
    // 风向
    @Element(name = "winddirection")
    private String windDirection;
    // 能见度
    private float visibility;
    // 降水量
    private String precip;
    // 露点温度
    @Element(name = "dewpoint")
    private float dewpoint;
    // 云量
    @Element(name = "cloudcover")
    private String cloudCover;
    // 风寒温度
    @Element(name = "windchill")
    private float windChill;

    /**
     * Read from the daylight attribute on the currentconditions element itself, not from a child
     * element, and required like the other members.
     */
    public boolean isDaylight() {
        return daylight;
    }

    public void setDaylight(boolean daylight) {
        this.daylight = daylight;
    }

    public String getObservationtime() {
        return observationtime;
    }

    public void setObservationtime(String observationtime) {
        this.observationtime = observationtime;
    }


    /**
     * Filled from a child element named pressure by the field-level default and parsed into its
     * own AccPressureEntity, whose layout is defined there.
     */
    public AccPressureEntity getPressure() {
        return pressure;
    }

    public void setPressure(AccPressureEntity pressure) {
        this.pressure = pressure;
    }

    /**
     * The primitive float readings never start out null. Element text that is not a number fails
     * the parse instead of leaving 0.
     */
    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getRealfeel() {
        return realfeel;
    }

    public void setRealfeel(float realfeel) {
        this.realfeel = realfeel;
    }

    /**
     * Humidity stays as the element's text with no numeric parsing, so any conversion is left to
     * the caller.
     */
    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(String weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    /**
     * Gusts are kept as a string here, while the daily block stores its windgust reading as a
     * float.
     */
    public String getWindGusts() {
        return windGusts;
    }

    public void setWindGusts(String windGusts) {
        this.windGusts = windGusts;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public float getVisibility() {
        return visibility;
    }

    public void setVisibility(float visibility) {
        this.visibility = visibility;
    }

    public String getPrecip() {
        return precip;
    }

    public void setPrecip(String precip) {
        this.precip = precip;
    }

    public float getDewpoint() {
        return dewpoint;
    }

    public void setDewpoint(float dewpoint) {
        this.dewpoint = dewpoint;
    }

    public String getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(String cloudCover) {
        this.cloudCover = cloudCover;
    }

    public float getApparentTemp() {
        return apparentTemp;
    }

    public void setApparentTemp(float apparentTemp) {
        this.apparentTemp = apparentTemp;
    }

    /**
     * uvindex is a nested element parsed into AccUVIndexEntity rather than a plain number.
     */
    public AccUVIndexEntity getUvindex() {
        return uvindex;
    }

    public void setUvindex(AccUVIndexEntity uvindex) {
        this.uvindex = uvindex;
    }

    public float getWindChill() {
        return windChill;
    }

    public void setWindChill(float windChill) {
        this.windChill = windChill;
    }
}
