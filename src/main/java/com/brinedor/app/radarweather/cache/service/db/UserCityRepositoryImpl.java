/*
 * Persists UserCityDbModel rows through the shared DbManager and turns each DbManager.Callback
 * into the caller's ResultCallback, mapping null or empty lookups to onEmpty. Besides the generic
 * CRUD methods it finds rows by exact city name and removes every row tied to a city id.
 * Single-row removal goes through delete, which clears the DbManager cache before each delete
 * request, so deleteByKey repeats that pair once per matching row. getInstance hands out one
 * lazily created shared instance.
 */
package com.brinedor.app.radarweather.cache.service.db;

import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.database.dao.UserCityDbModelDao;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;
import com.brinedor.app.radarweather.cache.service.UserCityDataSourceHolder;
import com.library.database.helper.core.manager.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserCityRepositoryImpl implements UserCityDataSourceHolder.UserCityDao {

    private static UserCityRepositoryImpl instance;

    public static UserCityRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new UserCityRepositoryImpl();
        }
        return instance;
    }

    @Override
    public void save(final UserCityDbModel model, final ResultCallback<Long> resultCallback) {
        DbManager.getInstance().insert(model, new DbManager.Callback<Long>() {
            @Override
            public void onResult(Long aLong) {
                if (resultCallback != null) {
                    // A null id from the insert is reported as onEmpty.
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
    public void update(final UserCityDbModel model, final ResultCallback<String> resultCallback) {
        DbManager.getInstance().update(model, new DbManager.Callback<String>() {
            @Override
            public void onResult(String result) {
                // Forwards the update's string unchanged; there is no onEmpty case.
                if (resultCallback != null) {
                    resultCallback.onResult(result);
                }
            }
        });
    }

    @Override
    public void getById(Long id, final ResultCallback<UserCityDbModel> resultCallback) {
        // Loads by primary key; a missing row arrives as null and becomes onEmpty.
        DbManager.getInstance().load(UserCityDbModel.class, id, new DbManager.Callback<UserCityDbModel>() {
            @Override
            public void onResult(UserCityDbModel userCityDbModel) {
                if (resultCallback != null) {
                    if (userCityDbModel == null) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(userCityDbModel);
                    }
                }
            }
        });
    }

    @Override
    public void getAll(final ResultCallback<List<UserCityDbModel>> resultCallback) {
        DbManager.getInstance().loadAll(UserCityDbModel.class, new DbManager.Callback<List<UserCityDbModel>>() {
            @Override
            public void onResult(List<UserCityDbModel> userCityDbModels) {
                if (resultCallback != null) {
                    // Null and empty lists both become onEmpty, so onResult never gets an empty
                    // list.
                    if (userCityDbModels == null) {
                        resultCallback.onEmpty();
                    } else if (userCityDbModels.size() == 0) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(userCityDbModels);
                    }
                }
            }
        });
    }

    @Override
    public void delete(UserCityDbModel model) {
        // The cache is cleared before the delete is requested on every call, including each call
        // made from deleteByKey.
        DbManager.getInstance().clearCache();
        DbManager.getInstance().delete(model, null);
    }

    @Override
    public void deleteAll() {
        // Removes all rows without clearing the cache first, unlike delete, and reports nothing to
        // the caller.
        DbManager.getInstance().deleteAll(UserCityDbModel.class, null);
    }

    @Override
    public void deleteByKey(Long id, final ResultCallback<String> resultCallback) {
        QueryBuilder query = DbManager.getInstance().queryBuilder(UserCityDbModel.class);
        // Matches on the cityId column, not the row's own primary key, so several rows can match.
        query.where(UserCityDbModelDao.Properties.cityIdProperty.eq(id));
        DbManager.getInstance().query(query, new DbManager.Callback<List<UserCityDbModel>>() {
            @Override
            public void onResult(List<UserCityDbModel> list) {
                // A null list skips both the deletes and the callback, while an empty list still
                // reports "" after deleting nothing; with three rows for cityId 7, delete runs
                // three times and then onResult("") fires once.
                if (list != null) {
                    for (UserCityDbModel model : list) {
                        delete(model);
                    }
                    if (resultCallback != null) {
                        // The empty string only signals that the deletes were issued; it carries
                        // no data.
                        resultCallback.onResult("");
                    }
                }
            }
        });
    }

    @Override
    public void findByName(String name, final ResultCallback<List<UserCityDbModel>> resultCallback) {
        QueryBuilder query = DbManager.getInstance().queryBuilder(UserCityDbModel.class);
        // Exact equality on the city column, with no wildcard matching.
        query.where(UserCityDbModelDao.Properties.cityProperty.eq(name));
        DbManager.getInstance().query(query, new DbManager.Callback<List<UserCityDbModel>>() {
            @Override
            public void onResult(List<UserCityDbModel> list) {
                if (resultCallback != null) {
                    // Null or empty results become onEmpty.
                    if (list == null) {
                        resultCallback.onEmpty();
                    } else if (list.size() == 0) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(list);
                    }
                }
            }
        });
    }
}
