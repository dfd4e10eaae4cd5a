/*
 * Holds a low and a high for a reading, each given in both metric and imperial units.
 */
package com.brinedor.app.radarweather.net.entity.accapi.unit;

/**
 * 包含度量单位的最小值和最大值
 */
public class AccApiUnitMinMaxEntity {

    /**
     * These fields have no SerializedName, so Gson's field naming policy decides their keys; under
     * the default policy the keys are exactly "min" and "max".
     */
    private AccApiUnitMetricImperialEntity min;

    private AccApiUnitMetricImperialEntity max;

    public AccApiUnitMetricImperialEntity getMin() {
        return min;
    }

    public void setMin(AccApiUnitMetricImperialEntity min) {
        this.min = min;
    }

    public AccApiUnitMetricImperialEntity getMax() {
        return max;
    }

    public void setMax(AccApiUnitMetricImperialEntity max) {
        this.max = max;
    }
}
