package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * Units of the feed: temp "C" or "F", pres "psi" or metric, speed "KPH" or "MPH".
 */
@Root(name = "units", strict = false)
@Default(DefaultType.FIELD)
public class AccUnitsEntity {
    private String temp;

    private String pres;

    private String speed;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getPres() {
        return pres;
    }

    public void setPres(String pres) {
        this.pres = pres;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
