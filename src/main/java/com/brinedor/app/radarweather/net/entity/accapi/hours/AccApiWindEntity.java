/*
 * Holds a wind forecast reading as Gson maps it: a speed in one unit and a direction.
 */
package com.brinedor.app.radarweather.net.entity.accapi.hours;

import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 风的预测
 */
public class AccApiWindEntity {
    /**
     * Speed is a single AccApiUnitValueEntity, unlike the metric and imperial pair in
     * AccApiWindCurrentEntity, so code moving between the two classes must change how it reads
     * speed.
     */
    @SerializedName("Speed")
    private AccApiUnitValueEntity speed;

    @SerializedName("Direction")
    private AccApiDirectionEntity direction;

    public AccApiDirectionEntity getDirection() {
        return direction;
    }

    public void setDirection(AccApiDirectionEntity direction) {
        this.direction = direction;
    }

    public AccApiUnitValueEntity getSpeed() {
        return speed;
    }

    public void setSpeed(AccApiUnitValueEntity speed) {
        this.speed = speed;
    }
}
