/*
 * Holds the English and localized country names nested under Country in a city record; the fields
 * mirror AccApiAdministrativeAreaEntity, and either stays null when its key is missing.
 */
package com.brinedor.app.radarweather.net.entity.accapi.city;

import com.google.gson.annotations.SerializedName;

public class AccApiCountryEntity {
    @SerializedName("EnglishName")
    private String englishName;

    @SerializedName("LocalizedName")
    private String localizedName;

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
}
