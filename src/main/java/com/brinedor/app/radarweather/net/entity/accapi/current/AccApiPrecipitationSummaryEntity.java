/*
 * Holds the precipitation summary as Gson maps it from JSON: one overall amount plus seven running
 * totals over trailing windows from one to twenty-four hours. Each value is an
 * AccApiUnitMetricImperialEntity, so a reader picks a window getter and then its metric or
 * imperial half. Gson fills each field by its SerializedName key, so a key missing from the JSON
 * leaves that field null, and callers must check before reading into it.
 */
package com.brinedor.app.radarweather.net.entity.accapi.current;

import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitMetricImperialEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 降水总结
 */
public class AccApiPrecipitationSummaryEntity {

    /**
     * Bound to the "Precipitation" key and separate from the windowed totals below; nothing here
     * derives it from them or checks that they agree.
     */
    @SerializedName("Precipitation")
    private AccApiUnitMetricImperialEntity precipitation;

    /**
     * The windows are not evenly spaced: 1, 3, 6, 9, 12, 18 and 24 hours. Gson matches keys by
     * exact case, so "PastHour" and "Past3Hours" must stay as written or the field is left null.
     */
    @SerializedName("PastHour")
    private AccApiUnitMetricImperialEntity pastHour;

    @SerializedName("Past3Hours")
    private AccApiUnitMetricImperialEntity past3Hours;

    @SerializedName("Past6Hours")
    private AccApiUnitMetricImperialEntity past6Hours;

    @SerializedName("Past9Hours")
    private AccApiUnitMetricImperialEntity past9Hours;

    @SerializedName("Past12Hours")
    private AccApiUnitMetricImperialEntity past12Hours;

    @SerializedName("Past18Hours")
    private AccApiUnitMetricImperialEntity past18Hours;

    @SerializedName("Past24Hours")
    private AccApiUnitMetricImperialEntity past24Hours;

    /**
     * Getters return the stored object itself, so changing it through the returned reference also
     * changes this summary.
     */
    public AccApiUnitMetricImperialEntity getPrecipitation() {
        return precipitation;
    }

    /**
     * Setters store whatever they are given, including null, and later getters return it
     * unchanged.
     */
    public void setPrecipitation(AccApiUnitMetricImperialEntity precipitation) {
        this.precipitation = precipitation;
    }

    public AccApiUnitMetricImperialEntity getPastHour() {
        return pastHour;
    }

    public void setPastHour(AccApiUnitMetricImperialEntity pastHour) {
        this.pastHour = pastHour;
    }

    public AccApiUnitMetricImperialEntity getPast3Hours() {
        return past3Hours;
    }

    public void setPast3Hours(AccApiUnitMetricImperialEntity past3Hours) {
        this.past3Hours = past3Hours;
    }

    public AccApiUnitMetricImperialEntity getPast6Hours() {
        return past6Hours;
    }

    public void setPast6Hours(AccApiUnitMetricImperialEntity past6Hours) {
        this.past6Hours = past6Hours;
    }

    public AccApiUnitMetricImperialEntity getPast9Hours() {
        return past9Hours;
    }

    public void setPast9Hours(AccApiUnitMetricImperialEntity past9Hours) {
        this.past9Hours = past9Hours;
    }

    public AccApiUnitMetricImperialEntity getPast12Hours() {
        return past12Hours;
    }

    public void setPast12Hours(AccApiUnitMetricImperialEntity past12Hours) {
        this.past12Hours = past12Hours;
    }

    public AccApiUnitMetricImperialEntity getPast18Hours() {
        return past18Hours;
    }

    public void setPast18Hours(AccApiUnitMetricImperialEntity past18Hours) {
        this.past18Hours = past18Hours;
    }

    public AccApiUnitMetricImperialEntity getPast24Hours() {
        return past24Hours;
    }

    public void setPast24Hours(AccApiUnitMetricImperialEntity past24Hours) {
        this.past24Hours = past24Hours;
    }
}
