/*
 * Holds a day's heating and cooling degree-day values as Gson maps them. Each is a single
 * AccApiUnitValueEntity rather than a metric and imperial pair.
 */
package com.brinedor.app.radarweather.net.entity.accapi.days;

import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 度数总结
 */
public class AccApiDegreeDaySummaryEntity {
    /**
     * Bound to "Heating" and "Cooling"; either stays null when its key is absent.
     */
    @SerializedName("Heating")
    private AccApiUnitValueEntity heating;

    @SerializedName("Cooling")
    private AccApiUnitValueEntity cooling;

    public AccApiUnitValueEntity getHeating() {
        return heating;
    }

    public void setHeating(AccApiUnitValueEntity heating) {
        this.heating = heating;
    }

    public AccApiUnitValueEntity getCooling() {
        return cooling;
    }

    public void setCooling(AccApiUnitValueEntity cooling) {
        this.cooling = cooling;
    }
}
