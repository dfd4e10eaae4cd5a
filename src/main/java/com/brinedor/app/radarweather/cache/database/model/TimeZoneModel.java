package com.brinedor.app.radarweather.cache.database.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Locale;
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

    /**
     * Callers look the zone up again by its id: without a name the id is the offset's ("GMT-5:00").
     */
    @JSONField(serialize = false)
    public TimeZone getTimeZone() {
        int minutes = Math.round(gmtOffset * 60);
        String offsetId = String.format(Locale.US, "GMT%s%d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
        return new SimpleTimeZone(minutes * 60000, name != null && !name.isEmpty() ? name : offsetId);
    }
}
