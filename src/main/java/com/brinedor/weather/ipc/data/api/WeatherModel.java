/*
 * Holds one city's current weather as a Parcelable whose five fields are written and read in a
 * fixed order.
 */
package com.brinedor.weather.ipc.data.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current weather of one city. Temperatures are given in Celsius and in Fahrenheit; the icon id is
 * a condition code from 0 to 19.
 */
public class WeatherModel implements Parcelable {
    /**
     * May be null when the page had no city name.
     */
    private String city;
    private String weatherDesc;
    private int weatherIconID;
    /**
     * currentTemp is in Celsius and currentTempFah in Fahrenheit. WeatherApi fills both from the
     * page's temperature, so no conversion happens in this class.
     */
    private double currentTemp;
    private double currentTempFah;

    public WeatherModel(String city, String weatherDesc, int weatherIconID, double currentTemp, double currentTempFah) {
        this.city = city;
        this.weatherDesc = weatherDesc;
        this.weatherIconID = weatherIconID;
        this.currentTemp = currentTemp;
        this.currentTempFah = currentTempFah;
    }

    protected WeatherModel(Parcel in) {
        // The field order must match writeToParcel exactly; readString returns null wherever a
        // null was written.
        city = in.readString();
        weatherDesc = in.readString();
        weatherIconID = in.readInt();
        currentTemp = in.readDouble();
        currentTempFah = in.readDouble();
    }

    public String getCity() {
        return city;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public int getWeatherIconID() {
        return weatherIconID;
    }

    public double getCurrentTemp() {
        return currentTemp;
    }

    public double getCurrentTempFah() {
        return currentTempFah;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(weatherDesc);
        dest.writeInt(weatherIconID);
        dest.writeDouble(currentTemp);
        dest.writeDouble(currentTempFah);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by WeatherSetModel through readParcelable to rebuild the current weather.
     */
    public static final Creator<WeatherModel> CREATOR = new Creator<WeatherModel>() {
        @Override
        public WeatherModel createFromParcel(Parcel in) {
            return new WeatherModel(in);
        }

        @Override
        public WeatherModel[] newArray(int size) {
            return new WeatherModel[size];
        }
    };
}
