/*
 * Wraps the list of CityOpenEntity search results; the field is null, not empty, when absent.
 */
package com.brinedor.app.radarweather.net.entity.search.open;

import java.util.List;

public class CityOpenListEntity {
    private List<CityOpenEntity> list;

    public List<CityOpenEntity> getList() {
        return list;
    }

    public void setList(List<CityOpenEntity> list) {
        this.list = list;
    }
}
