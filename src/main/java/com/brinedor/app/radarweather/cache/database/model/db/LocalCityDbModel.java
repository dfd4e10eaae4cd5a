package com.brinedor.app.radarweather.cache.database.model.db;

/**
 * The located (default) city: points at a row of the city table.
 */
public class LocalCityDbModel {

    private Long id;
    private Long cityId;
    private long createTime;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
