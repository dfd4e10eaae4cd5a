/*
 * Carries the forecast as a list of per-day Parcelables. The outer model writes the list as a
 * typed list and rebuilds it through WeatherDailyInfo.CREATOR. For the list to survive, the nested
 * class must write and read its fields in the same order.
 */
package com.brinedor.weather.ipc.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The daily forecast, today first.
 */
public class WeatherDailyModel implements Parcelable {
    private List<WeatherDailyInfo> weathers;

    public WeatherDailyModel(List<WeatherDailyInfo> weathers) {
        this.weathers = weathers;
    }

    protected WeatherDailyModel(Parcel in) {
        // Rebuilds an ArrayList through WeatherDailyInfo.CREATOR; a list written as null comes
        // back as null.
        weathers = in.createTypedArrayList(WeatherDailyInfo.CREATOR);
    }

    public List<WeatherDailyInfo> getWeathers() {
        return weathers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count and then each day without class names, which is why reading needs the
        // CREATOR rather than a class loader.
        dest.writeTypedList(weathers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeatherDailyModel> CREATOR = new Creator<WeatherDailyModel>() {
        @Override
        public WeatherDailyModel createFromParcel(Parcel in) {
            return new WeatherDailyModel(in);
        }

        @Override
        public WeatherDailyModel[] newArray(int size) {
            return new WeatherDailyModel[size];
        }
    };

    /**
     * One day: dt is the day's time in seconds since the epoch.
     */
    public static class WeatherDailyInfo implements Parcelable {
        /**
         * Seconds, not milliseconds: WeatherApi divides the page's millisecond time by 1000.
         */
        private long dt;
        /**
         * tempMax and tempMin are in Celsius, and the two Fah fields hold the same extremes in
         * Fahrenheit. Both are taken from the page; nothing is converted here.
         */
        private double tempMax;
        private double tempMin;
        private double tempMaxFah;
        private double tempMinFah;
        /**
         * The widget icon code produced by WeatherApi.iconId.
         */
        private int weatherIconID;

        public WeatherDailyInfo(long dt, double tempMax, double tempMin, double tempMaxFah, double tempMinFah, int weatherIconID) {
            this.dt = dt;
            this.tempMax = tempMax;
            this.tempMin = tempMin;
            this.tempMaxFah = tempMaxFah;
            this.tempMinFah = tempMinFah;
            this.weatherIconID = weatherIconID;
        }

        protected WeatherDailyInfo(Parcel in) {
            // Reads in the same order as writeToParcel: the long, then the four doubles (maximum,
            // minimum, Fahrenheit maximum, Fahrenheit minimum), then the int. Changing one side
            // alone shifts every later field.
            dt = in.readLong();
            tempMax = in.readDouble();
            tempMin = in.readDouble();
            tempMaxFah = in.readDouble();
            tempMinFah = in.readDouble();
            weatherIconID = in.readInt();
        }

        public long getDt() {
            return dt;
        }

        public double getTempMax() {
            return tempMax;
        }

        public double getTempMin() {
            return tempMin;
        }

        public double getTempMaxFah() {
            return tempMaxFah;
        }

        public double getTempMinFah() {
            return tempMinFah;
        }

        public int getWeatherIconID() {
            return weatherIconID;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dt);
            dest.writeDouble(tempMax);
            dest.writeDouble(tempMin);
            dest.writeDouble(tempMaxFah);
            dest.writeDouble(tempMinFah);
            dest.writeInt(weatherIconID);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer model's createTypedArrayList.
         */
        public static final Creator<WeatherDailyInfo> CREATOR = new Creator<WeatherDailyInfo>() {
            @Override
            public WeatherDailyInfo createFromParcel(Parcel in) {
                return new WeatherDailyInfo(in);
            }

            @Override
            public WeatherDailyInfo[] newArray(int size) {
                return new WeatherDailyInfo[size];
            }
        };
    }
}
