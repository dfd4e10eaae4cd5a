/*
 * Holds sunrise and sunset as longs; multiplying by 1000 gives milliseconds, so 3,600 becomes
 * 3,600,000. A missing key reads as 0.
 */
package com.brinedor.app.radarweather.net.entity.open.current;

/**
 * Epoch seconds.
 */
public class OpenSysEntity {
    private long sunrise;

    private long sunset;

    public long getSunrise() {
        return sunrise;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }
}
