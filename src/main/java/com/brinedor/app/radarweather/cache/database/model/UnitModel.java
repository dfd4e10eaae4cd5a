/*
 * Pairs a float with the unit string that names it; the class converts nothing, so the unit is
 * only carried along.
 */
package com.brinedor.app.radarweather.cache.database.model;

/**
 * A value with its unit, e.g. 1013 "hPa".
 */
public class UnitModel {

    private float value;
    private String unit;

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
}
