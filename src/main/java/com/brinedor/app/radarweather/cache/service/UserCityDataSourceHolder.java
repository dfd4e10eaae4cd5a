/*
 * Declares the user-city store on top of EntityRepository, adding a name lookup that yields a list
 * and a deletion by key reported as a String.
 */
package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;
import com.brinedor.app.radarweather.cache.service.base.EntityRepository;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;

import java.util.List;

public class UserCityDataSourceHolder {
    public interface UserCityDao extends EntityRepository<UserCityDbModel> {
        void findByName(String name, ResultCallback<List<UserCityDbModel>> callback);

        void deleteByKey(Long key, ResultCallback<String> callback);

    }
}
