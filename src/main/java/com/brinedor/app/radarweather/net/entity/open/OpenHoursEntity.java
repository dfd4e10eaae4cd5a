/*
 * Wraps an hourly forecast response by mapping the JSON array under list onto hourlyList, as
 * OpenDaysEntity does for days. Callers must handle a null list when the key is missing.
 */
package com.brinedor.app.radarweather.net.entity.open;

import com.brinedor.app.radarweather.net.entity.open.hours.OpenHourlyEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OpenHoursEntity {
    @SerializedName("list")
    private List<OpenHourlyEntity> hourlyList;

    public List<OpenHourlyEntity> getHourlyList() {
        return hourlyList;
    }

    public void setHourlyList(List<OpenHourlyEntity> hourlyList) {
        this.hourlyList = hourlyList;
    }
}
