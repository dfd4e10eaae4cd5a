/*
 * Keeps LocalCityDbModel rows through the shared DbManager and answers reads via ResultCallback.
 * The working read path is loadAll, which queries every row ordered newest first by createTime and
 * maps null or empty results to onEmpty; getFirst builds on it to return the most recent row.
 * Inserts report their id or onEmpty, update forwards its string, and deleteAll clears the whole
 * table without reporting back. getInstance hands out one lazily created shared instance.
 */
package com.brinedor.app.radarweather.cache.service.db;

import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.database.dao.LocalCityDbModelDao;
import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.service.LocalCityDataSourceHolder;
import com.library.database.helper.core.manager.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocalCityRepositoryImpl implements LocalCityDataSourceHolder.LocalCityDataSource {

    private static LocalCityRepositoryImpl instance;

    public static LocalCityRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new LocalCityRepositoryImpl();
        }
        return instance;
    }

    @Override
    public void save(final LocalCityDbModel model, final ResultCallback<Long> resultCallback) {
        // A null insert result becomes onEmpty; otherwise the new row id is passed on.
        DbManager.getInstance().insert(model, new DbManager.Callback<Long>() {
            @Override
            public void onResult(Long aLong) {
                if (resultCallback != null) {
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
    @Deprecated
    public void update(final LocalCityDbModel model, final ResultCallback<String> resultCallback) {
        // The update's string result is forwarded as is, even when null.
        DbManager.getInstance().update(model, new DbManager.Callback<String>() {
            @Override
            public void onResult(String result) {
                if (resultCallback != null) {
                    resultCallback.onResult(result);
                }
            }
        });
    }

    @Override
    @Deprecated
    public void getById(Long id, final ResultCallback<LocalCityDbModel> resultCallback) {
    }

    @Override
    @Deprecated
    public void getAll(final ResultCallback<List<LocalCityDbModel>> resultCallback) {

    }

    @Override
    @Deprecated
    public void delete(LocalCityDbModel model) {
    }

    @Override
    public void deleteAll() {
        // Removes every LocalCityDbModel row; with a null callback the caller gets no completion
        // signal.
        DbManager.getInstance().deleteAll(LocalCityDbModel.class, null);
    }

    @Override
    public void getFirst(final ResultCallback<LocalCityDbModel> resultCallback) {
        // Takes element 0 of loadAll's list: since loadAll sorts by createTime descending and
        // calls onResult only with a non-empty list, this is the newest row and the index always
        // exists, e.g. rows created at 100 and 200 yield the one at 200.
        loadAll(new ResultCallback<List<LocalCityDbModel>>() {
            @Override
            public void onResult(List<LocalCityDbModel> result) {
                if (resultCallback != null) {
                    resultCallback.onResult(result.get(0));
                }
            }

            @Override
            public void onEmpty() {
                if (resultCallback != null) {
                    resultCallback.onEmpty();
                }
            }
        });
    }

    @Override
    public void loadAll(final ResultCallback<List<LocalCityDbModel>> resultCallback) {
        QueryBuilder query = DbManager.getInstance().queryBuilder(LocalCityDbModel.class);
        // Descending createTime puts the most recent entry at index 0, which getFirst depends on.
        query.orderDesc(LocalCityDbModelDao.Properties.createTimeProperty);
        DbManager.getInstance().query(query, new DbManager.Callback<List<LocalCityDbModel>>() {
            @Override
            public void onResult(List<LocalCityDbModel> cityDbModels) {
                if (resultCallback != null) {
                    // Null and empty both become onEmpty, so getFirst never indexes into an empty
                    // list.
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
