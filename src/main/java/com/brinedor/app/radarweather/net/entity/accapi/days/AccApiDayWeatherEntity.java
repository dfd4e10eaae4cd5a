/*
 * Holds one half-day of an accapi daily forecast, filled by Gson from the keys in each
 * @SerializedName. Scalars carry the condition icon number, two phrases and five integer chances.
 * Wind reuses the hourly AccApiWindEntity, and Rain, Snow and Ice reuse AccApiUnitValueEntity, so
 * each amount keeps its own unit. Only field reads and writes happen here, and nothing relates the
 * values to each other.
 */
package com.brinedor.app.radarweather.net.entity.accapi.days;

import com.brinedor.app.radarweather.net.entity.accapi.hours.AccApiWindEntity;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.google.gson.annotations.SerializedName;

/**
 * The Day or Night half of one forecast day.
 */
public class AccApiDayWeatherEntity {
    /**
     * The icon number fits WeatherConditions.getConditionForAccuIcon: for example 18 maps to RAIN,
     * and a missing icon left at 0 falls to the default CLOUDY.
     */
    @SerializedName("Icon")
    private int icon;

    @SerializedName("IconPhrase")
    private String iconPhrase;

    @SerializedName("ShortPhrase")
    private String shortPhrase;

    /**
     * Read separately from the rain, snow, ice and thunderstorm chances; nothing here derives it
     * from them or checks any of their ranges.
     */
    @SerializedName("PrecipitationProbability")
    private int precipitationProbability;

    @SerializedName("ThunderstormProbability")
    private int thunderstormProbability;

    @SerializedName("RainProbability")
    private int rainProbability;

    @SerializedName("SnowProbability")
    private int snowProbability;

    @SerializedName("IceProbability")
    private int iceProbability;

    /**
     * Shared with the hourly entity type, so any change to AccApiWindEntity also changes how this
     * half-day reads its wind.
     */
    @SerializedName("Wind")
    private AccApiWindEntity wind;

    /**
     * Rain, Snow and Ice are separate unit-value objects, so a Rain of 2.4 and a Snow of 1.0 may
     * carry different Unit strings; a missing key leaves the reference null.
     */
    @SerializedName("Rain")
    private AccApiUnitValueEntity rain;

    @SerializedName("Snow")
    private AccApiUnitValueEntity snow;

    @SerializedName("Ice")
    private AccApiUnitValueEntity ice;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconPhrase() {
        return iconPhrase;
    }

    public void setIconPhrase(String iconPhrase) {
        this.iconPhrase = iconPhrase;
    }

    public String getShortPhrase() {
        return shortPhrase;
    }

    public void setShortPhrase(String shortPhrase) {
        this.shortPhrase = shortPhrase;
    }

    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

    public void setPrecipitationProbability(int precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }

    public int getThunderstormProbability() {
        return thunderstormProbability;
    }

    public void setThunderstormProbability(int thunderstormProbability) {
        this.thunderstormProbability = thunderstormProbability;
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

    public AccApiWindEntity getWind() {
        return wind;
    }

    public void setWind(AccApiWindEntity wind) {
        this.wind = wind;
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
