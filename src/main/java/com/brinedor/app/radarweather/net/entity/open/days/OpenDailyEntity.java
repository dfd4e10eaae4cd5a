/*
 * Holds one day of the daily forecast list: dt as a long, the nested OpenTempEntity temperatures,
 * humidity, pressure, wind as flat deg and speed fields, and a list of OpenWeatherEntity
 * conditions. Only weatherList is renamed through @SerializedName; every other field relies on its
 * name matching the JSON key.
 */
package com.brinedor.app.radarweather.net.entity.open.days;

import com.brinedor.app.radarweather.net.entity.open.current.OpenWeatherEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OpenDailyEntity {
    private long dt;

    private OpenTempEntity temp;

    private int humidity;

    private float pressure;

    /**
     * A list, so a caller wanting one condition must pick an element, and must handle null or an
     * empty list before calling get(0).
     */
    @SerializedName("weather")
    private List<OpenWeatherEntity> weatherList;

    /**
     * Unlike OpenWindEntity, direction and speed sit directly on the day rather than in a nested
     * wind object.
     */
    private float deg;

    private float speed;

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public OpenTempEntity getTemp() {
        return temp;
    }

    public void setTemp(OpenTempEntity temp) {
        this.temp = temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public List<OpenWeatherEntity> getWeatherList() {
        return weatherList;
    }

    public void setWeatherList(List<OpenWeatherEntity> weatherList) {
        this.weatherList = weatherList;
    }

    public float getDeg() {
        return deg;
    }

    public void setDeg(float deg) {
        this.deg = deg;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
