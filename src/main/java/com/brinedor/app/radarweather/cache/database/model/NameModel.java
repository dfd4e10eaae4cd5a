package com.brinedor.app.radarweather.cache.database.model;

/**
 * A place name in English and in the user's language.
 */
public class NameModel {

    private String englishName;
    private String localName;

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }
}
