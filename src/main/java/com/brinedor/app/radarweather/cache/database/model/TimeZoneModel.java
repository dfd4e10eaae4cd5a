package com.brinedor.app.radarweather.cache.database.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * A city's time zone: its name and its offset from GMT in hours.
 */
public class TimeZoneModel {

    private String name;
    private float gmtOffset;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getGmtOffset() {
        return gmtOffset;
    }

    public void setGmtOffset(float gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    @JSONField(serialize = false)
    public TimeZone getTimeZone() {
        return new SimpleTimeZone(Math.round(gmtOffset * 3600000), name != null ? name : "GMT");
    }
}
