package com.brinedor.app.radarweather.cache.database.converter;

import com.alibaba.fastjson.JSON;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;

/**
 * Saved-city row → CityModel, whose id is the city table id. Throws when data holds no city.
 */
public class UserCityDbToCityConverter {

    public CityModel toCityModel(UserCityDbModel userCityDbModel) {
        CityModel city = JSON.parseObject(userCityDbModel.getData(), CityModel.class);
        city.setId(userCityDbModel.getCityId());
        return city;
    }
}
