package com.brinedor.app.radarweather.cache.database.model.weather;

/**
 * Rise and set times (ms) of the sun or the moon, with the phase.
 */
public class PlanetModel {

    private long riseTime;
    private long setTime;
    private String phase;

    public long getRiseTime() {
        return riseTime;
    }

    public void setRiseTime(long riseTime) {
        this.riseTime = riseTime;
    }

    public long getSetTime() {
        return setTime;
    }

    public void setSetTime(long setTime) {
        this.setTime = setTime;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }
}
