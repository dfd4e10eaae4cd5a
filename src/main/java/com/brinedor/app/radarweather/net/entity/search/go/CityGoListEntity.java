/*
 * Holds the cities of a Go city search, each of which CityModelDataMapper can turn into a
 * CityModel.
 */
package com.brinedor.app.radarweather.net.entity.search.go;

import java.util.List;

public class CityGoListEntity {
    private List<CityGoEntity> cities;

    public List<CityGoEntity> getCities() {
        return cities;
    }

    public void setCities(List<CityGoEntity> cities) {
        this.cities = cities;
    }
}
