/*
 * Wraps a daily forecast response; @SerializedName maps the JSON array under list onto dailyList,
 * keeping the order sent. A missing list leaves dailyList null, not empty.
 */
package com.brinedor.app.radarweather.net.entity.open;

import com.brinedor.app.radarweather.net.entity.open.days.OpenDailyEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OpenDaysEntity {
    @SerializedName("list")
    private List<OpenDailyEntity> dailyList;

    public List<OpenDailyEntity> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<OpenDailyEntity> dailyList) {
        this.dailyList = dailyList;
    }
}
