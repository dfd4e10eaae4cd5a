/*
 * Pairs a direction object with a speed object; both start null and are set separately.
 */
package com.brinedor.app.radarweather.cache.database.model.weather;

/**
 * Wind direction and speed.
 */
public class WindModel {

    /**
     * Either part can be null, so readers must check before using direction or speed.
     */
    private WindDirectionModel direction;
    private WindSpeedModel speed;

    public WindDirectionModel getDirection() {
        return direction;
    }

    public void setDirection(WindDirectionModel direction) {
        this.direction = direction;
    }

    public WindSpeedModel getSpeed() {
        return speed;
    }

    public void setSpeed(WindSpeedModel speed) {
        this.speed = speed;
    }
}
