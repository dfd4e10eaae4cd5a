/*
 * Binds a daily-forecast JSON response with Gson: a Headline object plus a DailyForecasts array,
 * which is read into a List of per-day entities.
 */
package com.brinedor.app.radarweather.net.entity.accapi;

import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiDailyForecastEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiHeadLineEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccApiDaysEntity {

    @SerializedName("Headline")
    private AccApiHeadLineEntity headline;
    @SerializedName("DailyForecasts")
    private List<AccApiDailyForecastEntity> dailyForecasts;

    public AccApiHeadLineEntity getHeadline() {
        return headline;
    }

    public void setHeadline(AccApiHeadLineEntity headline) {
        this.headline = headline;
    }

    /**
     * Returns the list Gson created, not a copy, so a caller's changes alter this entity. It is
     * null when the DailyForecasts key is absent.
     */
    public List<AccApiDailyForecastEntity> getDailyForecasts() {
        return dailyForecasts;
    }

    public void setDailyForecasts(List<AccApiDailyForecastEntity> dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

}
