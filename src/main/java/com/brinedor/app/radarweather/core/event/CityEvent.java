package com.brinedor.app.radarweather.core.event;

/**
 * EventBus message about the city tabs. Type 1: the city list changed (data: optional local name
 * of the city to open); type 2: the temperature unit changed; type 3: the wind unit changed;
 * type 4: select a tab (data: Integer position).
 */
public class CityEvent {
    public int type;
    public Object data;

    public CityEvent(int type) {
        this(type, null);
    }

    public CityEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
