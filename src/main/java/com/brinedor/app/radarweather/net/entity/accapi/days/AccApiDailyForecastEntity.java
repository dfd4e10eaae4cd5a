/*
 * Holds one day of a forecast as Gson maps it from JSON: the date, sun and moon data, three
 * min-max temperature sets, hours of sunshine, degree-day totals, separate day and night weather,
 * and a list of air and pollen entries. Shared types keep parallel data alike. Sun and moon both
 * use AccApiRiseSetEntity, the three temperature sets use AccApiTemperatureEntity, and day and
 * night use AccApiDayWeatherEntity.
 */
package com.brinedor.app.radarweather.net.entity.accapi.days;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 每一天的预测
 */
public class AccApiDailyForecastEntity {

    /**
     * Kept as the raw JSON string. Nothing here parses it, so callers get whatever format the
     * response sends.
     */
    @SerializedName("Date")
    private String date;
    /**
     * Read as an int. If the JSON number lies outside int range, Gson fails the whole parse
     * instead of wrapping the value, and a missing key leaves 0.
     */
    @SerializedName("EpochDate")
    private int epochDate;
    @SerializedName("Sun")
    private AccApiRiseSetEntity sun;
    @SerializedName("Moon")
    private AccApiRiseSetEntity moon;

    /**
     * The three temperature fields use different keys but the same type, and each gives a minimum
     * and a maximum.
     */
    @SerializedName("Temperature")
    private AccApiTemperatureEntity temperature;

    @SerializedName("RealFeelTemperature")
    private AccApiTemperatureEntity realFeelTemperature;

    @SerializedName("RealFeelTemperatureShade")
    private AccApiTemperatureEntity realFeelTemperatureShade;

    /**
     * A primitive float, so a missing key leaves 0, which looks the same as a day with no sun.
     * Fractional values such as 7.5 are kept.
     */
    @SerializedName("HoursOfSun")
    private float hoursOfSun;

    @SerializedName("DegreeDaySummary")
    private AccApiDegreeDaySummaryEntity degreeDaySummary;

    /**
     * 白天
     */
    @SerializedName("Day")
    private AccApiDayWeatherEntity dayWeather;

    /**
     * 夜晚
     */
    @SerializedName("Night")
    private AccApiDayWeatherEntity nightWeather;

    /**
     * 空气质量和花粉数
     */
    @SerializedName("AirAndPollen")
    private List<AccApiAirAndPollenEntity> airAndPollen;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getEpochDate() {
        return epochDate;
    }

    public void setEpochDate(int epochDate) {
        this.epochDate = epochDate;
    }

    public AccApiRiseSetEntity getSun() {
        return sun;
    }

    public void setSun(AccApiRiseSetEntity sun) {
        this.sun = sun;
    }

    public AccApiRiseSetEntity getMoon() {
        return moon;
    }

    public void setMoon(AccApiRiseSetEntity moon) {
        this.moon = moon;
    }

    public AccApiTemperatureEntity getTemperature() {
        return temperature;
    }

    public void setTemperature(AccApiTemperatureEntity temperature) {
        this.temperature = temperature;
    }

    public AccApiTemperatureEntity getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public void setRealFeelTemperature(AccApiTemperatureEntity realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public AccApiTemperatureEntity getRealFeelTemperatureShade() {
        return realFeelTemperatureShade;
    }

    public void setRealFeelTemperatureShade(AccApiTemperatureEntity realFeelTemperatureShade) {
        this.realFeelTemperatureShade = realFeelTemperatureShade;
    }

    public float getHoursOfSun() {
        return hoursOfSun;
    }

    public void setHoursOfSun(float hoursOfSun) {
        this.hoursOfSun = hoursOfSun;
    }

    public AccApiDegreeDaySummaryEntity getDegreeDaySummary() {
        return degreeDaySummary;
    }

    public void setDegreeDaySummary(AccApiDegreeDaySummaryEntity degreeDaySummary) {
        this.degreeDaySummary = degreeDaySummary;
    }

    public AccApiDayWeatherEntity getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(AccApiDayWeatherEntity dayWeather) {
        this.dayWeather = dayWeather;
    }

    public AccApiDayWeatherEntity getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(AccApiDayWeatherEntity nightWeather) {
        this.nightWeather = nightWeather;
    }

    /**
     * Returns the stored list itself, not a copy. It is null, not empty, when the JSON has no
     * "AirAndPollen" key.
     */
    public List<AccApiAirAndPollenEntity> getAirAndPollen() {
        return airAndPollen;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getAirAndPollen.
     */
    public void setAirAndPollen(List<AccApiAirAndPollenEntity> airAndPollen) {
        this.airAndPollen = airAndPollen;
    }
}
