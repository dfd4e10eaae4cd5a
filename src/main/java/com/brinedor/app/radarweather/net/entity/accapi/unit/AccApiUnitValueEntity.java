/*
 * Pairs a float amount with its unit label and a numeric unit type, copied from the keys in
 * @SerializedName. Nothing here converts between units, so a caller comparing two values must
 * first check Unit or UnitType. A missing Value reads as 0.0.
 */
package com.brinedor.app.radarweather.net.entity.accapi.unit;

import com.google.gson.annotations.SerializedName;

/**
 * One value with its unit, e.g. {"Value":2.4,"Unit":"km","UnitType":6}.
 */
public class AccApiUnitValueEntity {
    @SerializedName("Value")
    private float value;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("UnitType")
    private int unitType;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
