/*
 * Stores and queries CityDbModel rows through the shared DbManager, adapting each
 * DbManager.Callback into the caller's ResultCallback. Inserts and reads turn a null value into
 * onEmpty, and list reads treat an empty list the same way, so onResult only ever sees real data;
 * update passes its string straight through. A null ResultCallback is accepted everywhere and
 * simply drops the outcome, and the delete methods give the caller no outcome at all. getInstance
 * hands out one lazily created shared instance.
 */
package com.brinedor.app.radarweather.cache.service.db;

import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.database.dao.CityDbModelDao;
import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.service.CityApiHolder;
import com.library.database.helper.core.manager.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CityRepositoryImpl implements CityApiHolder.CityDataSource {

    private static CityRepositoryImpl instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CityRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new CityRepositoryImpl();
        }
        return instance;
    }

    @Override
    public void save(final CityDbModel model, final ResultCallback<Long> resultCallback) {
        DbManager.getInstance().insert(model, new DbManager.Callback<Long>() {
            @Override
            public void onResult(Long aLong) {
                if (resultCallback != null) {
                    // A null id from the insert is reported as onEmpty rather than passed on as a
                    // value.
                    if (aLong == null) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(aLong);
                    }
                }
            }
        });
    }

    @Override
    public void update(final CityDbModel model, final ResultCallback<String> resultCallback) {
        DbManager.getInstance().update(model, new DbManager.Callback<String>() {
            @Override
            public void onResult(String result) {
                if (resultCallback != null) {
                    // There is no onEmpty path here: whatever string the update yields, null
                    // included, goes to onResult.
                    resultCallback.onResult(result);
                }
            }
        });
    }

    @Override
    public void getById(Long id, final ResultCallback<CityDbModel> resultCallback) {
        DbManager.getInstance().load(CityDbModel.class, id, new DbManager.Callback<CityDbModel>() {
            @Override
            public void onResult(CityDbModel cityDbModel) {
                if (resultCallback != null) {
                    if (cityDbModel == null) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(cityDbModel);
                    }
                }
            }
        });
    }

    @Override
    @Deprecated
    public void getAll(final ResultCallback<List<CityDbModel>> resultCallback) {
        DbManager.getInstance().loadAll(CityDbModel.class, new DbManager.Callback<List<CityDbModel>>() {
            @Override
            public void onResult(List<CityDbModel> cityDbModels) {
                if (resultCallback != null) {
                    // Null and an empty list both become onEmpty, so onResult always receives at
                    // least one row.
                    if (cityDbModels == null) {
                        resultCallback.onEmpty();
                    } else if (cityDbModels.size() == 0) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(cityDbModels);
                    }
                }
            }
        });
    }

    @Override
    public void delete(CityDbModel model) {
        // The null callback means the caller is never told whether the delete succeeded.
        DbManager.getInstance().delete(model, null);
    }

    @Override
    public void deleteAll() {
        DbManager.getInstance().deleteAll(CityDbModel.class, null);
    }

    @Override
    public void findByFields(String city, String country, final ResultCallback<List<CityDbModel>> resultCallback) {
        QueryBuilder query = DbManager.getInstance().queryBuilder(CityDbModel.class);
        // City must match exactly, while country goes through SQL LIKE, so it may carry % or _
        // wildcards; in SQLite LIKE also ignores ASCII case, so "de" matches a stored "DE".
        query.where(query.and(CityDbModelDao.Properties.cityProperty.eq(city),
                CityDbModelDao.Properties.countryProperty.like(country)));
        // Newest rows come first: with rows created at 100 and 200, the one created at 200 is at
        // index 0.
        query.orderDesc(CityDbModelDao.Properties.createTimeProperty);
        DbManager.getInstance().query(query, new DbManager.Callback<List<CityDbModel>>() {
            @Override
            public void onResult(List<CityDbModel> cityDbModels) {
                if (resultCallback != null) {
                    // Same null-or-empty rule as getAll, so callers never get an empty list
                    // through onResult.
                    if (cityDbModels == null) {
                        resultCallback.onEmpty();
                    } else if (cityDbModels.size() == 0) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(cityDbModels);
                    }
                }
            }
        });
    }

}
