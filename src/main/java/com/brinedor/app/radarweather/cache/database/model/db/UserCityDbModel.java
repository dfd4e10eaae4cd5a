package com.brinedor.app.radarweather.cache.database.model.db;

/**
 * A city the user saved: the city table id, its local name, the CityModel as JSON in data.
 */
public class UserCityDbModel {

    private Long id;
    private Long cityId;
    private String city;
    private String data;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
