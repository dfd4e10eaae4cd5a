/*
 * Carries a single display setting, the temperature unit, across processes as a Parcelable.
 */
package com.brinedor.weather.ipc.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Display settings shared by the main weather app with its widgets. temperatureUnit 0 is Celsius,
 * any other value Fahrenheit.
 */
public class WeatherConfig implements Parcelable {
    private int temperatureUnit;

    public WeatherConfig(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    /**
     * Reads the single int that writeToParcel writes, so the two must always change together.
     */
    protected WeatherConfig(Parcel in) {
        temperatureUnit = in.readInt();
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(temperatureUnit);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; the receiving side uses it to rebuild the object.
     */
    public static final Creator<WeatherConfig> CREATOR = new Creator<WeatherConfig>() {
        @Override
        public WeatherConfig createFromParcel(Parcel in) {
            return new WeatherConfig(in);
        }

        @Override
        public WeatherConfig[] newArray(int size) {
            return new WeatherConfig[size];
        }
    };
}
