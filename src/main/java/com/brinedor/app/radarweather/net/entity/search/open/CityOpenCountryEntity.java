/*
 * Wraps a single country string from a search result; it stays null when absent.
 */
package com.brinedor.app.radarweather.net.entity.search.open;

public class CityOpenCountryEntity {
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
