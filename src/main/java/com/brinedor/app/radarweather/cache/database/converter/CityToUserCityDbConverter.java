package com.brinedor.app.radarweather.cache.database.converter;

import com.alibaba.fastjson.JSON;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;

/**
 * CityModel → saved-city row: cityId is the city table id (DeleteCityTask deletes by it), city the
 * local name (AddCityTask looks duplicates up by it), data the model as JSON.
 */
public class CityToUserCityDbConverter {

    public UserCityDbModel toUserCityDbModel(CityModel city) {
        UserCityDbModel userCityDbModel = new UserCityDbModel();
        userCityDbModel.setCityId(city.getId());
        if (city.getCity() != null) {
            userCityDbModel.setCity(city.getCity().getLocalName());
        }
        userCityDbModel.setData(JSON.toJSONString(city));
        return userCityDbModel;
    }
}
