/*
 * Holds past temperature ranges that Gson reads from JSON for three trailing windows of six,
 * twelve and twenty-four hours. Each range is an AccApiUnitMinMaxEntity with a low and a high in
 * both unit systems.
 */
package com.brinedor.app.radarweather.net.entity.accapi.current;

import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitMinMaxEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 过去的温度
 */
public class AccApiTemperatureSummaryEntity {

    /**
     * A typical read is getPast6HourRange().getMin().getMetric(), and each step can be null when
     * the JSON omits that part.
     */
    @SerializedName("Past6HourRange")
    private AccApiUnitMinMaxEntity past6HourRange;

    @SerializedName("Past12HourRange")
    private AccApiUnitMinMaxEntity past12HourRange;

    @SerializedName("Past24HourRange")
    private AccApiUnitMinMaxEntity past24HourRange;

    public AccApiUnitMinMaxEntity getPast6HourRange() {
        return past6HourRange;
    }

    public void setPast6HourRange(AccApiUnitMinMaxEntity past6HourRange) {
        this.past6HourRange = past6HourRange;
    }

    public AccApiUnitMinMaxEntity getPast12HourRange() {
        return past12HourRange;
    }

    public void setPast12HourRange(AccApiUnitMinMaxEntity past12HourRange) {
        this.past12HourRange = past12HourRange;
    }

    public AccApiUnitMinMaxEntity getPast24HourRange() {
        return past24HourRange;
    }

    public void setPast24HourRange(AccApiUnitMinMaxEntity past24HourRange) {
        this.past24HourRange = past24HourRange;
    }
}
