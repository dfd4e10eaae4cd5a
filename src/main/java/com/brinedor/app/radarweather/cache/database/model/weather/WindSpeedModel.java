/*
 * Holds one wind speed as two UnitModel values, one per unit system.
 */
package com.brinedor.app.radarweather.cache.database.model.weather;

import com.brinedor.app.radarweather.cache.database.model.UnitModel;

/**
 * Wind speed: metric holds km/h, imperial holds m/s.
 */
public class WindSpeedModel {

    /**
     * Set separately; nothing here derives one from the other, so either may be null.
     */
    private UnitModel metric;
    private UnitModel imperial;

    public UnitModel getMetric() {
        return metric;
    }

    public void setMetric(UnitModel metric) {
        this.metric = metric;
    }

    public UnitModel getImperial() {
        return imperial;
    }

    public void setImperial(UnitModel imperial) {
        this.imperial = imperial;
    }
}
