/*
 * Holds a minimum and maximum temperature pair for a daily forecast, with each bound in a single
 * unit.
 */
package com.brinedor.app.radarweather.net.entity.accapi.days;

import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.google.gson.annotations.SerializedName;

public class AccApiTemperatureEntity {

    /**
     * The Java names tempMin and tempMax differ from the JSON keys "Minimum" and "Maximum".
     * SerializedName ties each field to its key, so the fields can be renamed freely but the key
     * strings cannot.
     */
    @SerializedName("Minimum")
    private AccApiUnitValueEntity tempMin;
    @SerializedName("Maximum")
    private AccApiUnitValueEntity tempMax;


    public AccApiUnitValueEntity getTempMin() {
        return tempMin;
    }

    public void setTempMin(AccApiUnitValueEntity tempMin) {
        this.tempMin = tempMin;
    }

    /**
     * Nothing here checks that the maximum is not below the minimum; both values come straight
     * from the response.
     */
    public AccApiUnitValueEntity getTempMax() {
        return tempMax;
    }

    public void setTempMax(AccApiUnitValueEntity tempMax) {
        this.tempMax = tempMax;
    }
}
