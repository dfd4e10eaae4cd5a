/*
 * Maps one block of forecast text, icon, temperature range, wind, UV and precipitation amounts,
 * which the Simple XML framework fills from child elements. Every annotated field is optional, so
 * a missing element leaves the field at its Java default: null for the strings and 0 for the
 * numbers. A caller cannot tell that 0 apart from a reported zero. The single unannotated field,
 * tstormprob, is the exception and must be present.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip children not mapped here. The field-level default pulls in
 * tstormprob even though it carries no annotation.
 */
@Root(strict = false)
@Default(DefaultType.FIELD)
public class AccDayTimeEntity {

    // 天气描述
    @Element(name = "txtshort", required = false)
    private String descShort;
    /**
     * txtshort and txtlong are independent optional texts, so either one may be null while the
     * other is set.
     */
    @Element(name = "txtlong", required = false)
    private String descLong;

    // 图标
    @Element(name = "weathericon", required = false)
    private String weatherIcon;

    // 最高气温
    @Element(name = "hightemperature", required = false)
    private float maxTemp;
    // 最低气温
    @Element(name = "lowtemperature", required = false)
    private float minTemp;
    // 最高实感气温
    @Element(name = "realfeelhigh", required = false)
    private float maxFeelTemp;
    // 最低实感气温
    @Element(name = "realfeellow", required = false)
    private float minFeelTemp;

    // 风速
    @Element(name = "windspeed", required = false)
    private float windSpeed;
    // 风向
    @Element(name = "winddirection", required = false)
    private String windDirection;
    // 阵风
    @Element(name = "windgust", required = false)
    private float windGust;

    // 紫外线指数
    @Element(name = "maxuv", required = false)
    private int maxUv;
    // 雨量
    @Element(name = "rainamount", required = false)
    private float rainAmount;
    // 雪量
    @Element(name = "snowamount", required = false)
    private float snowAmount;
    // 结冰量
    @Element(name = "iceamount", required = false)
    private float iceAmount;
    // 降水量
    @Element(name = "precipamount", required = false)
    private float precipAmount;
    // 雷阵雨几率
    private int tstormprob;

    public String getDescShort() {
        return descShort;
    }

    public void setDescShort(String descShort) {
        this.descShort = descShort;
    }

    public String getDescLong() {
        return descLong;
    }

    public void setDescLong(String descLong) {
        this.descLong = descLong;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    /**
     * Without hightemperature or lowtemperature both getters return 0, so a 0-to-0 range can mean
     * missing data rather than a real reading.
     */
    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public float getMaxFeelTemp() {
        return maxFeelTemp;
    }

    public void setMaxFeelTemp(float maxFeelTemp) {
        this.maxFeelTemp = maxFeelTemp;
    }

    public float getMinFeelTemp() {
        return minFeelTemp;
    }

    public void setMinFeelTemp(float minFeelTemp) {
        this.minFeelTemp = minFeelTemp;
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

    /**
     * Stored as a float here, while current conditions keep gusts as a string.
     */
    public float getWindGust() {
        return windGust;
    }

    public void setWindGust(float windGust) {
        this.windGust = windGust;
    }

    /**
     * maxuv is parsed as an int, so element text with a decimal point fails the parse instead of
     * being rounded.
     */
    public int getMaxUv() {
        return maxUv;
    }

    public void setMaxUv(int maxUv) {
        this.maxUv = maxUv;
    }

    public float getRainAmount() {
        return rainAmount;
    }

    public void setRainAmount(float rainAmount) {
        this.rainAmount = rainAmount;
    }

    public float getSnowAmount() {
        return snowAmount;
    }

    public void setSnowAmount(float snowAmount) {
        this.snowAmount = snowAmount;
    }

    public float getIceAmount() {
        return iceAmount;
    }

    public void setIceAmount(float iceAmount) {
        this.iceAmount = iceAmount;
    }

    /**
     * precipamount is read from its own element and is not summed from rain, snow and ice. The
     * four amounts come straight from the XML and are not checked against each other.
     */
    public float getPrecipAmount() {
        return precipAmount;
    }

    public void setPrecipAmount(float precipAmount) {
        this.precipAmount = precipAmount;
    }


    /**
     * Mapped only through the field-level default, so it is read from a child named tstormprob.
     * Unlike every other field in this class it is required, and a block without it fails
     * deserialization.
     */
    public int getTstormprob() {
        return tstormprob;
    }

    public void setTstormprob(int tstormprob) {
        this.tstormprob = tstormprob;
    }
}
