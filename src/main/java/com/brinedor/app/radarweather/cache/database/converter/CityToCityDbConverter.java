package com.brinedor.app.radarweather.cache.database.converter;

import com.alibaba.fastjson.JSON;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;

/**
 * CityModel → city table row: the English names fill the lookup columns, the whole model goes to
 * data as JSON (DefaultCityUseCase parses it back).
 */
public class CityToCityDbConverter {

    public CityDbModel toCityDbModel(CityModel city) {
        CityDbModel cityDbModel = new CityDbModel();
        cityDbModel.setId(city.getId());
        if (city.getCity() != null) {
            cityDbModel.setCity(city.getCity().getEnglishName());
        }
        if (city.getState() != null) {
            cityDbModel.setState(city.getState().getEnglishName());
        }
        if (city.getArea() != null) {
            cityDbModel.setArea(city.getArea().getEnglishName());
        }
        if (city.getCountry() != null) {
            cityDbModel.setCountry(city.getCountry().getEnglishName());
        }
        cityDbModel.setData(JSON.toJSONString(city));
        cityDbModel.setCreateTime(System.currentTimeMillis());
        return cityDbModel;
    }
}
