/*
 * Row shape of a stored weather page: its own id, the owning city id, the page JSON and when it
 * was written.
 */
package com.brinedor.app.radarweather.cache.database.model.db;

/**
 * A city's weather page as JSON, with the time it was stored.
 */
public class WeatherPageDbModel {

    /**
     * Both ids are Long and stay null until set.
     */
    private Long id;
    private Long cityId;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    private String data;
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
