/*
 * Groups everything shown for one city: the place, one current reading, the daily and hourly
 * lists, and a creation time. Every setter keeps the reference it is given and every getter hands
 * the same one back, so a list changed after setting shows up here too.
 */
package com.brinedor.app.radarweather.cache.database.model;

import java.util.List;

/**
 * One city's weather page: current conditions, hourly and daily lists, and when it was fetched.
 */
public class WeatherPageModel {

    private CityModel location;
    /**
     * The current reading uses the same WeatherDailyModel type as each entry of the daily list.
     */
    private WeatherDailyModel current;
    private List<WeatherDailyModel> dailyList;
    private List<WeatherHourlyModel> hourlyList;
    /**
     * Defaults to 0 when never set, which reads as the earliest possible time.
     */
    private long createTime;

    public CityModel getLocation() {
        return location;
    }

    public void setLocation(CityModel location) {
        this.location = location;
    }

    public WeatherDailyModel getCurrent() {
        return current;
    }

    public void setCurrent(WeatherDailyModel current) {
        this.current = current;
    }

    public List<WeatherDailyModel> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<WeatherDailyModel> dailyList) {
        this.dailyList = dailyList;
    }

    public List<WeatherHourlyModel> getHourlyList() {
        return hourlyList;
    }

    public void setHourlyList(List<WeatherHourlyModel> hourlyList) {
        this.hourlyList = hourlyList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
