/*
 * One Name/Value pair from a daily forecast; Value is an int, so a fractional number in the JSON
 * would not parse into it, and a missing key reads as 0.
 */
package com.brinedor.app.radarweather.net.entity.accapi.days;

import com.google.gson.annotations.SerializedName;

public class AccApiAirAndPollenEntity {
    @SerializedName("Name")
    private String name;

    @SerializedName("Value")
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
