/*
 * Holds one hourly-forecast JSON object as Gson binds it, with each field taking the value under
 * its @SerializedName key. Unlike the current-conditions entity, measured values here use
 * AccApiUnitValueEntity, wind uses AccApiWindEntity, and the icon code is an int. Gson fills the
 * fields directly, so the accessors serve only code that reads or edits the entity after parsing.
 * Absent keys leave null, 0 or false.
 */
package com.brinedor.app.radarweather.net.entity.accapi;

import com.brinedor.app.radarweather.net.entity.accapi.hours.AccApiWindEntity;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.google.gson.annotations.SerializedName;

public class AccApiHoursEntity {

    /**
     * DateTime is kept as the raw text from the response; no date parsing happens here.
     */
    @SerializedName("DateTime")
    private String dateTime;
    /**
     * Stored as int. Gson's int reading rejects a value with a fraction or one beyond the int
     * range, and that error ends parsing of the whole response rather than leaving 0.
     */
    @SerializedName("EpochDateTime")
    private int epochDateTime;
    /**
     * Here the icon code is an int, so a key holding a non-numeric string fails Gson's int
     * reading. An absent key leaves 0.
     */
    @SerializedName("WeatherIcon")
    private int weatherIcon;
    @SerializedName("IconPhrase")
    private String iconPhrase;
    /**
     * The field is exposed through isDaylight() and setDaylight(). Gson uses only the IsDaylight
     * key and the field, never these accessor names.
     */
    @SerializedName("IsDaylight")
    private boolean isDaylight;
    /**
     * Nested value objects stay null when their key is missing or JSON null, so read them only
     * after a null check.
     */
    @SerializedName("Temperature")
    private AccApiUnitValueEntity temperature;
    @SerializedName("RealFeelTemperature")
    private AccApiUnitValueEntity realFeelTemperature;
    @SerializedName("WetBulbTemperature")
    private AccApiUnitValueEntity wetBulbTemperature;
    @SerializedName("DewPoint")
    private AccApiUnitValueEntity dewPoint;
    @SerializedName("Wind")
    private AccApiWindEntity wind;
    /**
     * Wind and WindGust both bind to AccApiWindEntity, so both nested objects are expected in the
     * same shape.
     */
    @SerializedName("WindGust")
    private AccApiWindEntity windGust;
    @SerializedName("RelativeHumidity")
    private int relativeHumidity;
    @SerializedName("Visibility")
    private AccApiUnitValueEntity visibility;
    @SerializedName("Ceiling")
    private AccApiUnitValueEntity ceiling;
    @SerializedName("UVIndex")
    private int uvIndex;
    @SerializedName("UVIndexText")
    private String uvIndexText;
    /**
     * Rain, Snow and Ice are separate nested values, and each is null on its own when its key is
     * absent.
     */
    @SerializedName("Rain")
    private AccApiUnitValueEntity rain;
    @SerializedName("Snow")
    private AccApiUnitValueEntity snow;
    @SerializedName("Ice")
    private AccApiUnitValueEntity ice;
    /**
     * The four probability fields are separate ints read as sent. Nothing here relates the overall
     * PrecipitationProbability to the rain, snow and ice values, and a missing key leaves 0 in any
     * of them.
     */
    @SerializedName("PrecipitationProbability")
    private int precipitationProbability;
    @SerializedName("RainProbability")
    private int rainProbability;
    @SerializedName("SnowProbability")
    private int snowProbability;
    @SerializedName("IceProbability")
    private int iceProbability;
    @SerializedName("CloudCover")
    private int cloudCover;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getEpochDateTime() {
        return epochDateTime;
    }

    public void setEpochDateTime(int epochDateTime) {
        this.epochDateTime = epochDateTime;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getIconPhrase() {
        return iconPhrase;
    }

    public void setIconPhrase(String iconPhrase) {
        this.iconPhrase = iconPhrase;
    }

    public boolean isDaylight() {
        return isDaylight;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this.
     */
    public void setDaylight(boolean daylight) {
        isDaylight = daylight;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvIndexText() {
        return uvIndexText;
    }

    public void setUvIndexText(String uvIndexText) {
        this.uvIndexText = uvIndexText;
    }

    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

    public void setPrecipitationProbability(int precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }

    public int getRainProbability() {
        return rainProbability;
    }

    public void setRainProbability(int rainProbability) {
        this.rainProbability = rainProbability;
    }

    public int getSnowProbability() {
        return snowProbability;
    }

    public void setSnowProbability(int snowProbability) {
        this.snowProbability = snowProbability;
    }

    public int getIceProbability() {
        return iceProbability;
    }

    public void setIceProbability(int iceProbability) {
        this.iceProbability = iceProbability;
    }

    public int getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    /**
     * Getters return the stored nested object itself rather than a copy, so a caller's edits reach
     * this entity.
     */
    public AccApiUnitValueEntity getTemperature() {
        return temperature;
    }

    /**
     * Setters store the reference unchecked, including null, with no copy.
     */
    public void setTemperature(AccApiUnitValueEntity temperature) {
        this.temperature = temperature;
    }

    public AccApiUnitValueEntity getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public void setRealFeelTemperature(AccApiUnitValueEntity realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public AccApiUnitValueEntity getWetBulbTemperature() {
        return wetBulbTemperature;
    }

    public void setWetBulbTemperature(AccApiUnitValueEntity wetBulbTemperature) {
        this.wetBulbTemperature = wetBulbTemperature;
    }

    public AccApiUnitValueEntity getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(AccApiUnitValueEntity dewPoint) {
        this.dewPoint = dewPoint;
    }

    public AccApiWindEntity getWind() {
        return wind;
    }

    public void setWind(AccApiWindEntity wind) {
        this.wind = wind;
    }

    public AccApiWindEntity getWindGust() {
        return windGust;
    }

    public void setWindGust(AccApiWindEntity windGust) {
        this.windGust = windGust;
    }

    public AccApiUnitValueEntity getVisibility() {
        return visibility;
    }

    public void setVisibility(AccApiUnitValueEntity visibility) {
        this.visibility = visibility;
    }

    public AccApiUnitValueEntity getCeiling() {
        return ceiling;
    }

    public void setCeiling(AccApiUnitValueEntity ceiling) {
        this.ceiling = ceiling;
    }

    public AccApiUnitValueEntity getRain() {
        return rain;
    }

    public void setRain(AccApiUnitValueEntity rain) {
        this.rain = rain;
    }

    public AccApiUnitValueEntity getSnow() {
        return snow;
    }

    public void setSnow(AccApiUnitValueEntity snow) {
        this.snow = snow;
    }

    public AccApiUnitValueEntity getIce() {
        return ice;
    }

    public void setIce(AccApiUnitValueEntity ice) {
        this.ice = ice;
    }
}
