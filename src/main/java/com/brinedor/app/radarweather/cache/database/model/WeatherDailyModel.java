/*
 * Groups one entry's readings: temperatures as TemperatureModel, measured amounts as UnitModel
 * with their units, probabilities and indexes as ints, and sun and moon as PlanetModel. The class
 * only stores values and checks or converts none of them. The one exception is the weather
 * condition, which comes in as an int code and is kept as text.
 */
package com.brinedor.app.radarweather.cache.database.model;

import com.brinedor.app.radarweather.cache.database.model.weather.PlanetModel;
import com.brinedor.app.radarweather.cache.database.model.weather.TemperatureModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindModel;

/**
 * The weather of one day, or the current conditions.
 */
public class WeatherDailyModel {

    /**
     * A long timestamp whose unit and zone this class does not fix; it stays 0 when never set.
     */
    private long dateTime;
    private String name;
    private String desc;
    private String weatherType;
    /**
     * The TemperatureModel fields are references that stay null when unset. Their getters return
     * the stored object itself, so changes made through it change this model.
     */
    private TemperatureModel temperature;
    private TemperatureModel temperatureRealFeel;
    private WindModel wind;
    /**
     * The int fields default to 0, so an unset humidity, index or probability cannot be told apart
     * from a real 0.
     */
    private int humidity;
    private int uvIndex;
    private int cloudCover;
    private int precipitationProbability;
    private int rainProbability;
    private int snowProbability;
    private int iceProbability;
    /**
     * Unlike the int fields, the UnitModel fields stay null when unset, so a caller must check for
     * null before reading value or unit.
     */
    private UnitModel visibility;
    private UnitModel pressure;
    private UnitModel dewPoint;
    private UnitModel rain;
    private TemperatureModel temperatureMin;
    private TemperatureModel temperatureMax;
    private TemperatureModel temperatureRealFeelMin;
    private TemperatureModel temperatureRealFeelMax;
    private PlanetModel sun;
    private PlanetModel moon;
    /**
     * Declared apart from the other probabilities but behaves the same way: 0 when unset.
     */
    private int thunderstormProbability;
    private int airQuality;
    /**
     * A float that defaults to 0.0 when the source gives no sunshine figure.
     */
    private float hoursOfSun;
    private UnitModel snow;
    private UnitModel ice;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the code as decimal text, so setWeatherType(3) yields "3"; it is null until the
     * setter has run.
     */
    public String getWeatherType() {
        return weatherType;
    }

    /**
     * Returns the stored reference, not a copy.
     */
    public TemperatureModel getTemperature() {
        return temperature;
    }

    public void setTemperature(TemperatureModel temperature) {
        this.temperature = temperature;
    }

    public TemperatureModel getTemperatureRealFeel() {
        return temperatureRealFeel;
    }

    public void setTemperatureRealFeel(TemperatureModel temperatureRealFeel) {
        this.temperatureRealFeel = temperatureRealFeel;
    }

    public WindModel getWind() {
        return wind;
    }

    public void setWind(WindModel wind) {
        this.wind = wind;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public int getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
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

    public UnitModel getVisibility() {
        return visibility;
    }

    public void setVisibility(UnitModel visibility) {
        this.visibility = visibility;
    }

    public UnitModel getPressure() {
        return pressure;
    }

    public void setPressure(UnitModel pressure) {
        this.pressure = pressure;
    }

    public UnitModel getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(UnitModel dewPoint) {
        this.dewPoint = dewPoint;
    }

    public UnitModel getRain() {
        return rain;
    }

    public void setRain(UnitModel rain) {
        this.rain = rain;
    }

    public TemperatureModel getTemperatureMin() {
        return temperatureMin;
    }

    public void setTemperatureMin(TemperatureModel temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public TemperatureModel getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(TemperatureModel temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public TemperatureModel getTemperatureRealFeelMin() {
        return temperatureRealFeelMin;
    }

    public void setTemperatureRealFeelMin(TemperatureModel temperatureRealFeelMin) {
        this.temperatureRealFeelMin = temperatureRealFeelMin;
    }

    public TemperatureModel getTemperatureRealFeelMax() {
        return temperatureRealFeelMax;
    }

    public void setTemperatureRealFeelMax(TemperatureModel temperatureRealFeelMax) {
        this.temperatureRealFeelMax = temperatureRealFeelMax;
    }

    public PlanetModel getSun() {
        return sun;
    }

    public void setSun(PlanetModel sun) {
        this.sun = sun;
    }

    public PlanetModel getMoon() {
        return moon;
    }

    public void setMoon(PlanetModel moon) {
        this.moon = moon;
    }

    public int getThunderstormProbability() {
        return thunderstormProbability;
    }

    public void setThunderstormProbability(int thunderstormProbability) {
        this.thunderstormProbability = thunderstormProbability;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public float getHoursOfSun() {
        return hoursOfSun;
    }

    public void setHoursOfSun(float hoursOfSun) {
        this.hoursOfSun = hoursOfSun;
    }

    public UnitModel getSnow() {
        return snow;
    }

    public void setSnow(UnitModel snow) {
        this.snow = snow;
    }

    public UnitModel getIce() {
        return ice;
    }

    public void setIce(UnitModel ice) {
        this.ice = ice;
    }

    /**
     * Takes the condition code from WeatherConditions; the screens read it back as text.
     */
    public void setWeatherType(int weatherType) {
        // String.valueOf gives the plain decimal form: 801 becomes "801" and -1 becomes "-1".
        this.weatherType = String.valueOf(weatherType);
    }
}
