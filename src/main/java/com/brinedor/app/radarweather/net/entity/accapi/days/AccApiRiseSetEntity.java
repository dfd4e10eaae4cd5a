/*
 * Holds one rise and set pair as longs; multiplying by 1000 gives milliseconds for java.util time
 * APIs, so 3,600 becomes 3,600,000. Phase stays null when its key is absent.
 */
package com.brinedor.app.radarweather.net.entity.accapi.days;

import com.google.gson.annotations.SerializedName;

/**
 * Rise and set in epoch seconds; Phase is sent for the moon only.
 */
public class AccApiRiseSetEntity {
    @SerializedName("EpochRise")
    private long epochRise;

    @SerializedName("EpochSet")
    private long epochSet;

    @SerializedName("Phase")
    private String phase;

    public long getEpochRise() {
        return epochRise;
    }

    public void setEpochRise(long epochRise) {
        this.epochRise = epochRise;
    }

    public long getEpochSet() {
        return epochSet;
    }

    public void setEpochSet(long epochSet) {
        this.epochSet = epochSet;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }
}
