/*
 * Holds one current-conditions JSON object as Gson binds it. Each field's @SerializedName gives
 * the exact JSON key, and Gson fills the fields directly by reflection, so the getters and setters
 * play no part in parsing. Nested readings such as temperature, wind, pressure tendency and the
 * precipitation and temperature summaries are bound to their own entity types. A key missing from
 * the response leaves its field at the Java default: null for objects and strings, 0 for numbers,
 * false for the flag. After parsing, callers read values through the getters; the setters only
 * overwrite fields and check nothing.
 */
package com.brinedor.app.radarweather.net.entity.accapi;

import com.brinedor.app.radarweather.net.entity.accapi.current.AccApiPrecipitationSummaryEntity;
import com.brinedor.app.radarweather.net.entity.accapi.current.AccApiPressureTendencyEntity;
import com.brinedor.app.radarweather.net.entity.accapi.current.AccApiTemperatureSummaryEntity;
import com.brinedor.app.radarweather.net.entity.accapi.current.AccApiWindCurrentEntity;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitMetricImperialEntity;
import com.google.gson.annotations.SerializedName;

public class AccApiCurrentConditionEntity {

    /**
     * The key string must match the JSON exactly, including case. If it is changed or misspelt,
     * Gson skips the value without error and the field stays null. The Java field name can be
     * renamed freely.
     */
    @SerializedName("LocalObservationDateTime")
    private String localObservationDataTime;
    /**
     * The whole-number epoch value is read into a long. An absent key leaves 0, which cannot be
     * told apart from a real 0.
     */
    @SerializedName("EpochTime")
    private long epochTime;
    @SerializedName("WeatherText")
    private String weatherDesc;
    /**
     * Declared as String, so Gson keeps a numeric icon code in the JSON as its text rather than as
     * a number. Compare values here as strings.
     */
    @SerializedName("WeatherIcon")
    private String iconId;
    /**
     * Gson matches the IsDayTime key to this field directly and ignores the accessor names
     * isDayTime and setDayTime, so renaming those does not affect parsing.
     */
    @SerializedName("IsDayTime")
    private boolean isDayTime;
    /**
     * Each temperature-like reading is a nested JSON object bound to
     * AccApiUnitMetricImperialEntity, not a bare number. The field is null when the key is missing
     * or its value is JSON null, so check it before reading into it.
     */
    @SerializedName("Temperature")
    private AccApiUnitMetricImperialEntity temperature;
    @SerializedName("RealFeelTemperature")
    private AccApiUnitMetricImperialEntity realFeelTemperature;
    @SerializedName("RealFeelTemperatureShade")
    private AccApiUnitMetricImperialEntity realFeelTemperatureShade;
    /**
     * The int fields take whole numbers only. A value with a fraction, such as 45.5, makes Gson's
     * int reading fail and ends the parse. A missing key leaves 0, the same as a reported 0.
     */
    @SerializedName("RelativeHumidity")
    private int relativeHumidity;
    @SerializedName("DewPoint")
    private AccApiUnitMetricImperialEntity dewPoint;
    @SerializedName("Wind")
    private AccApiWindCurrentEntity wind;
    /**
     * WindGust is bound to the same type as Wind, so both nested objects are read with one shape.
     * The field name windGustBean is repeated in its getter and setter.
     */
    @SerializedName("WindGust")
    private AccApiWindCurrentEntity windGustBean;
    @SerializedName("UVIndex")
    private int uvIndex;
    /**
     * The text form is kept alongside the numeric uvIndex. Nothing here keeps the two consistent,
     * so each holds whatever the response sent.
     */
    @SerializedName("UVIndexText")
    private String uvIndexStr;
    @SerializedName("Visibility")
    private AccApiUnitMetricImperialEntity visibility;
    @SerializedName("CloudCover")
    private int cloudCover;
    @SerializedName("Ceiling")
    private AccApiUnitMetricImperialEntity ceiling;
    @SerializedName("Pressure")
    private AccApiUnitMetricImperialEntity pressure;
    /**
     * Pressure tendency and the two summaries below are bound to their own nested types rather
     * than the unit type used by the other readings.
     */
    @SerializedName("PressureTendency")
    private AccApiPressureTendencyEntity pressureTendency;
    @SerializedName("Past24HourTemperatureDeparture")
    private AccApiUnitMetricImperialEntity past24HourTemperatureDeparture;
    @SerializedName("WindChillTemperature")
    private AccApiUnitMetricImperialEntity windChillTemperature;
    @SerializedName("WetBulbTemperature")
    private AccApiUnitMetricImperialEntity wetBulbTemperature;
    @SerializedName("Precip1hr")
    private AccApiUnitMetricImperialEntity precip1hr;
    @SerializedName("PrecipitationSummary")
    private AccApiPrecipitationSummaryEntity precipitationSummary;
    @SerializedName("TemperatureSummary")
    private AccApiTemperatureSummaryEntity temperatureSummary;

    /**
     * Returns the timestamp text exactly as sent. No date parsing happens in this class, so
     * handling the format is up to the caller.
     */
    public String getLocalObservationDataTime() {
        return localObservationDataTime;
    }

    public void setLocalObservationDataTime(String localObservationDataTime) {
        this.localObservationDataTime = localObservationDataTime;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public void setEpochTime(long epochTime) {
        this.epochTime = epochTime;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(String weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public boolean isDayTime() {
        return isDayTime;
    }

    /**
     * The parameter is named dayTime, so the assignment needs no this. It writes the same
     * isDayTime field that Gson fills.
     */
    public void setDayTime(boolean dayTime) {
        isDayTime = dayTime;
    }

    /**
     * Getters return the stored nested object itself, not a copy, so a caller's changes to it show
     * up in this entity.
     */
    public AccApiUnitMetricImperialEntity getTemperature() {
        return temperature;
    }

    /**
     * Setters store the given reference as is, including null, with no check or copy.
     */
    public void setTemperature(AccApiUnitMetricImperialEntity temperature) {
        this.temperature = temperature;
    }

    public AccApiUnitMetricImperialEntity getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public void setRealFeelTemperature(AccApiUnitMetricImperialEntity realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public AccApiUnitMetricImperialEntity getRealFeelTemperatureShade() {
        return realFeelTemperatureShade;
    }

    public void setRealFeelTemperatureShade(AccApiUnitMetricImperialEntity realFeelTemperatureShade) {
        this.realFeelTemperatureShade = realFeelTemperatureShade;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public AccApiUnitMetricImperialEntity getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(AccApiUnitMetricImperialEntity dewPoint) {
        this.dewPoint = dewPoint;
    }

    public AccApiWindCurrentEntity getWind() {
        return wind;
    }

    public void setWind(AccApiWindCurrentEntity wind) {
        this.wind = wind;
    }

    public AccApiWindCurrentEntity getWindGustBean() {
        return windGustBean;
    }

    public void setWindGustBean(AccApiWindCurrentEntity windGustBean) {
        this.windGustBean = windGustBean;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvIndexStr() {
        return uvIndexStr;
    }

    public void setUvIndexStr(String uvIndexStr) {
        this.uvIndexStr = uvIndexStr;
    }

    public AccApiUnitMetricImperialEntity getVisibility() {
        return visibility;
    }

    public void setVisibility(AccApiUnitMetricImperialEntity visibility) {
        this.visibility = visibility;
    }

    public int getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    public AccApiUnitMetricImperialEntity getCeiling() {
        return ceiling;
    }

    public void setCeiling(AccApiUnitMetricImperialEntity ceiling) {
        this.ceiling = ceiling;
    }

    public AccApiUnitMetricImperialEntity getPressure() {
        return pressure;
    }

    public void setPressure(AccApiUnitMetricImperialEntity pressure) {
        this.pressure = pressure;
    }

    public AccApiPressureTendencyEntity getPressureTendency() {
        return pressureTendency;
    }

    public void setPressureTendency(AccApiPressureTendencyEntity pressureTendency) {
        this.pressureTendency = pressureTendency;
    }

    public AccApiUnitMetricImperialEntity getPast24HourTemperatureDeparture() {
        return past24HourTemperatureDeparture;
    }

    public void setPast24HourTemperatureDeparture(AccApiUnitMetricImperialEntity past24HourTemperatureDeparture) {
        this.past24HourTemperatureDeparture = past24HourTemperatureDeparture;
    }

    public AccApiUnitMetricImperialEntity getWindChillTemperature() {
        return windChillTemperature;
    }

    public void setWindChillTemperature(AccApiUnitMetricImperialEntity windChillTemperature) {
        this.windChillTemperature = windChillTemperature;
    }

    public AccApiUnitMetricImperialEntity getWetBulbTemperature() {
        return wetBulbTemperature;
    }

    public void setWetBulbTemperature(AccApiUnitMetricImperialEntity wetBulbTemperature) {
        this.wetBulbTemperature = wetBulbTemperature;
    }

    public AccApiUnitMetricImperialEntity getPrecip1hr() {
        return precip1hr;
    }

    public void setPrecip1hr(AccApiUnitMetricImperialEntity precip1hr) {
        this.precip1hr = precip1hr;
    }

    public AccApiPrecipitationSummaryEntity getPrecipitationSummary() {
        return precipitationSummary;
    }

    public void setPrecipitationSummary(AccApiPrecipitationSummaryEntity precipitationSummary) {
        this.precipitationSummary = precipitationSummary;
    }

    public AccApiTemperatureSummaryEntity getTemperatureSummary() {
        return temperatureSummary;
    }

    public void setTemperatureSummary(AccApiTemperatureSummaryEntity temperatureSummary) {
        this.temperatureSummary = temperatureSummary;
    }

}
