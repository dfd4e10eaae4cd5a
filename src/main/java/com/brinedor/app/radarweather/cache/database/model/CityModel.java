/*
 * Holds one city as plain fields: nested name models, a location, a time zone and two flags. It
 * crosses Android component boundaries by writing itself into a Parcel as one fastjson string,
 * which CREATOR parses back into a new instance. Both directions use fastjson's bean mapping, so
 * what survives a round trip depends on the getters and setters.
 */
package com.brinedor.app.radarweather.cache.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * A city: its id in the city table, names, position and time zone. Parcelled as its JSON, the
 * same form the database keeps.
 */
public class CityModel implements Parcelable {

    /**
     * Null until the city has a row in the city table; CityToUserCityDbConverter copies it into
     * the saved-city row's cityId.
     */
    private Long id;
    /**
     * Each NameModel may be null; the city converters then leave the matching column unset.
     */
    private NameModel city;
    private NameModel state;
    private NameModel area;
    private NameModel country;
    private LocationModel location;
    private TimeZoneModel timeZoneModel;
    private boolean isDefault;
    private boolean favor;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public NameModel getCity() {
        return city;
    }

    public void setCity(NameModel city) {
        this.city = city;
    }

    public NameModel getState() {
        return state;
    }

    public void setState(NameModel state) {
        this.state = state;
    }

    public NameModel getArea() {
        return area;
    }

    public NameModel getCountry() {
        return country;
    }

    public void setCountry(NameModel country) {
        this.country = country;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public TimeZoneModel getTimeZoneModel() {
        return timeZoneModel;
    }

    public void setTimeZoneModel(TimeZoneModel timeZoneModel) {
        this.timeZoneModel = timeZoneModel;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string, so createFromParcel must read exactly one back; any extra
        // write here needs a matching read there, in the same order.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel source) {
            // Builds a new CityModel from the JSON string; it is a separate object from the one
            // that was written.
            return JSON.parseObject(source.readString(), CityModel.class);
        }

        @Override
        public CityModel[] newArray(int size) {
            // Used by Parcel when it unpacks arrays of cities; the array starts out all null.
            return new CityModel[size];
        }
    };
}
