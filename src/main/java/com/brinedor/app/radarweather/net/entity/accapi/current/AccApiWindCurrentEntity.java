/*
 * Holds one wind reading mapped by Gson: a speed in both metric and imperial units, and a
 * direction of the same type that AccApiWindEntity uses.
 */
package com.brinedor.app.radarweather.net.entity.accapi.current;

import com.brinedor.app.radarweather.net.entity.accapi.hours.AccApiDirectionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitMetricImperialEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 风向风速
 */
public class AccApiWindCurrentEntity {
    /**
     * Unlike AccApiWindEntity, speed carries both unit halves, so read it through
     * getSpeed().getMetric() or getSpeed().getImperial().
     */
    @SerializedName("Speed")
    private AccApiUnitMetricImperialEntity speed;

    @SerializedName("Direction")
    private AccApiDirectionEntity direction;

    public AccApiDirectionEntity getDirection() {
        return direction;
    }

    public void setDirection(AccApiDirectionEntity direction) {
        this.direction = direction;
    }

    public AccApiUnitMetricImperialEntity getSpeed() {
        return speed;
    }

    public void setSpeed(AccApiUnitMetricImperialEntity speed) {
        this.speed = speed;
    }
}
