/*
 * Row shape of the stored city table: a nullable id, name fields used for matching, the full city
 * as JSON text in data, and a creation time. Plain accessors only; nothing here parses data or
 * checks that it matches the name fields.
 */
package com.brinedor.app.radarweather.cache.database.model.db;

/**
 * A stored city: English names for lookups, the whole CityModel as JSON in data.
 */
public class CityDbModel {

    /**
     * A Long, so it stays null until an id is assigned, unlike the primitive createTime.
     */
    private Long id;
    /**
     * City, state, area and country are independent strings; none is required here.
     */
    private String city;
    private String state;
    private String area;
    private String country;
    private String data;
    /**
     * Primitive, so an unset row reads 0 rather than null.
     */
    private long createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
