/*
 * Wraps one measured quantity in two AccApiUnitValueEntity halves, metric and imperial, and Gson
 * binds each half to its own JSON key. The halves are parsed independently, and nothing here
 * converts one into the other or checks that they agree.
 */
package com.brinedor.app.radarweather.net.entity.accapi.unit;

import com.google.gson.annotations.SerializedName;

public class AccApiUnitMetricImperialEntity {
    /**
     * Metric : {"Value":2.4,"Unit":"km","UnitType":6}
     * Imperial : {"Value":1.5,"Unit":"mi","UnitType":2}
     */

    @SerializedName("Metric")
    private AccApiUnitValueEntity metric;

    /**
     * Either half can be null on its own when its key is missing from the JSON.
     */
    @SerializedName("Imperial")
    private AccApiUnitValueEntity imperial;

    public AccApiUnitValueEntity getMetric() {
        return metric;
    }

    public void setMetric(AccApiUnitValueEntity metric) {
        this.metric = metric;
    }

    public AccApiUnitValueEntity getImperial() {
        return imperial;
    }

    public void setImperial(AccApiUnitValueEntity imperial) {
        this.imperial = imperial;
    }
}
