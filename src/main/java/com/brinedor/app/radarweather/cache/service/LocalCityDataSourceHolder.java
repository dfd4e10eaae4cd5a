/*
 * Declares the local-city data source: the EntityRepository operations plus loading every stored
 * local city or only the first, both answered through ResultCallback.
 */
package com.brinedor.app.radarweather.cache.service;

import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.service.base.EntityRepository;
import com.brinedor.app.radarweather.cache.service.base.ResultCallback;

import java.util.List;

public class LocalCityDataSourceHolder {
    public interface LocalCityDataSource extends EntityRepository<LocalCityDbModel> {
        void loadAll(ResultCallback<List<LocalCityDbModel>> result);

        void getFirst(ResultCallback<LocalCityDbModel> result);
    }
}
