/*
 * Maps a forecast element into a list of daily entries and a list of hourly entries, which Simple
 * XML fills as it parses.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "forecast", strict = false)
@Default(DefaultType.FIELD)
public class AccForecastEntity {

    /**
     * inline = true means the daily entries sit directly under forecast with no wrapper element.
     * Each entry is matched by the element name Simple takes for AccDailyEntity, and the list is
     * required by default.
     */
    @ElementList(inline = true, type = AccDailyEntity.class)
    private List<AccDailyEntity> dailyList;

    /**
     * Unlike the daily entries, the hourly ones are wrapped in an hourly element, and that wrapper
     * is required by default.
     */
    @ElementList(name = "hourly")
    private List<AccHourlyEntity> hourlyList;

    public List<AccDailyEntity> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<AccDailyEntity> dailyList) {
        this.dailyList = dailyList;
    }

    public List<AccHourlyEntity> getHourlyList() {
        return hourlyList;
    }

    public void setHourlyList(List<AccHourlyEntity> hourlyList) {
        this.hourlyList = hourlyList;
    }
}
