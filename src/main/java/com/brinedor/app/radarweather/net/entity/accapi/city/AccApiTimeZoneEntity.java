/*
 * Holds the zone name and offset nested under TimeZone; the float offset allows fractions, so 5.5
 * hours times 3,600,000 gives 19,800,000 ms, the unit CityGoEntity uses.
 */
package com.brinedor.app.radarweather.net.entity.accapi.city;

import com.google.gson.annotations.SerializedName;

/**
 * GmtOffset is in hours.
 */
public class AccApiTimeZoneEntity {
    @SerializedName("Name")
    private String name;

    @SerializedName("GmtOffset")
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
}
