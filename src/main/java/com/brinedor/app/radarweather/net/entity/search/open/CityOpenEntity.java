/*
 * Carries one city from the Open city search: a name, a coordinate entity and a sys entity whose
 * country value CityModelDataMapper copies into both country names, with no state or time zone.
 */
package com.brinedor.app.radarweather.net.entity.search.open;

public class CityOpenEntity {
    private String name;
    private CityOpenCoordEntity coord;
    private CityOpenCountryEntity sys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CityOpenCoordEntity getCoord() {
        return coord;
    }

    public void setCoord(CityOpenCoordEntity coord) {
        this.coord = coord;
    }

    public CityOpenCountryEntity getSys() {
        return sys;
    }

    public void setSys(CityOpenCountryEntity sys) {
        this.sys = sys;
    }
}
