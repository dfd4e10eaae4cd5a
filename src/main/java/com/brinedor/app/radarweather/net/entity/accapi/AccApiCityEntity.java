/*
 * Holds one city record from the accapi location response; Gson fills each field from the JSON key
 * named in its @SerializedName, and the nested Country, AdministrativeArea, TimeZone and
 * GeoPosition objects become the entity types of the city package. The getters and setters only
 * read and write fields, with no checks. A key missing from the JSON leaves its field null, so
 * callers must test before dereferencing.
 */
package com.brinedor.app.radarweather.net.entity.accapi;

import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiAdministrativeAreaEntity;
import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiCountryEntity;
import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiGeoPositionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiTimeZoneEntity;
import com.google.gson.annotations.SerializedName;

/**
 * City found for a position; Key names it in the current, hourly and daily requests.
 */
public class AccApiCityEntity {
    /**
     * Stored as text exactly as sent; nothing here checks that it is present or non-empty.
     */
    @SerializedName("Key")
    private String key;

    @SerializedName("EnglishName")
    private String englishName;

    /**
     * LocalizedName and EnglishName are kept side by side; nothing here picks one, so the display
     * choice falls to the caller.
     */
    @SerializedName("LocalizedName")
    private String localizedName;

    @SerializedName("Country")
    private AccApiCountryEntity country;

    @SerializedName("AdministrativeArea")
    private AccApiAdministrativeAreaEntity administrativeArea;

    /**
     * The nested GmtOffset counts hours, unlike CityGoEntity.timeZone, which holds milliseconds as
     * text.
     */
    @SerializedName("TimeZone")
    private AccApiTimeZoneEntity timeZone;

    /**
     * An absent GeoPosition leaves this reference null rather than a zero position.
     */
    @SerializedName("GeoPosition")
    private AccApiGeoPositionEntity geoPosition;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public AccApiCountryEntity getCountry() {
        return country;
    }

    public void setCountry(AccApiCountryEntity country) {
        this.country = country;
    }

    public AccApiAdministrativeAreaEntity getAdministrativeArea() {
        return administrativeArea;
    }

    public void setAdministrativeArea(AccApiAdministrativeAreaEntity administrativeArea) {
        this.administrativeArea = administrativeArea;
    }

    public AccApiTimeZoneEntity getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(AccApiTimeZoneEntity timeZone) {
        this.timeZone = timeZone;
    }

    public AccApiGeoPositionEntity getGeoPosition() {
        return geoPosition;
    }

    public void setGeoPosition(AccApiGeoPositionEntity geoPosition) {
        this.geoPosition = geoPosition;
    }
}
