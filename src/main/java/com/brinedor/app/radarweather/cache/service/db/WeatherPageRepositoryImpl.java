/*
 * Caches weather pages per city as WeatherPageDbModel rows through the shared DbManager, reporting
 * reads via ResultCallback. findByCityId is the core lookup: it selects rows whose cityId equals
 * the given id and maps null or empty results to onEmpty. deleteByCityId and upsertPage both build
 * on it, the first removing each match and the second rewriting the first match or inserting the
 * new page when none exists. getInstance hands out one lazily created shared instance.
 */
package com.brinedor.app.radarweather.cache.service.db;

import com.brinedor.app.radarweather.cache.service.base.ResultCallback;
import com.brinedor.app.radarweather.cache.database.dao.WeatherPageDbModelDao;
import com.brinedor.app.radarweather.cache.database.model.db.WeatherPageDbModel;
import com.brinedor.app.radarweather.cache.service.WeatherApiHolder;
import com.library.database.helper.core.manager.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Tells the IDE to skip its duplicate-code inspection for this class, whose callback adapters
 * repeat the pattern of the other repositories.
 */
@SuppressWarnings("Duplicates")
public class WeatherPageRepositoryImpl implements WeatherApiHolder.WeatherPageDataSource {

    private static WeatherPageRepositoryImpl instance;

    public static WeatherPageRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new WeatherPageRepositoryImpl();
        }
        return instance;
    }

    @Override
    public void save(final WeatherPageDbModel model, final ResultCallback<Long> resultCallback) {
        DbManager.getInstance().insert(model, new DbManager.Callback<Long>() {
            @Override
            public void onResult(Long aLong) {
                if (resultCallback != null) {
                    // A null insert id becomes onEmpty; otherwise the new row id is passed on.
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
    public void update(final WeatherPageDbModel model, final ResultCallback<String> resultCallback) {
        // Passes the update's string straight to the caller, which is also how upsertPage reports
        // an update.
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
    public void getById(Long id, final ResultCallback<WeatherPageDbModel> resultCallback) {
    }

    @Override
    @Deprecated
    public void getAll(final ResultCallback<List<WeatherPageDbModel>> resultCallback) {
        DbManager.getInstance().loadAll(WeatherPageDbModel.class, new DbManager.Callback<List<WeatherPageDbModel>>() {
            @Override
            public void onResult(List<WeatherPageDbModel> weatherPageDbModels) {
                if (resultCallback != null) {
                    // Null and empty both map to onEmpty.
                    if (weatherPageDbModels == null) {
                        resultCallback.onEmpty();
                    } else if (weatherPageDbModels.size() == 0) {
                        resultCallback.onEmpty();
                    } else {
                        resultCallback.onResult(weatherPageDbModels);
                    }
                }
            }
        });
    }

    @Override
    @Deprecated
    public void delete(WeatherPageDbModel model) {
        // With a null callback the caller learns nothing about the outcome.
        DbManager.getInstance().delete(model, null);
    }

    @Override
    @Deprecated
    public void deleteAll() {

    }

    @Override
    public void findByCityId(Long id, final ResultCallback<List<WeatherPageDbModel>> resultCallback) {
        QueryBuilder query = DbManager.getInstance().queryBuilder(WeatherPageDbModel.class);
        // Filters only on cityId and sets no ordering, so the order of several matches is not
        // fixed.
        DbManager.getInstance().query(query.where(WeatherPageDbModelDao.Properties.cityId.eq(id)),
                new DbManager.Callback<List<WeatherPageDbModel>>() {
            @Override
            public void onResult(List<WeatherPageDbModel> list) {
                if (resultCallback != null) {
                    // Null or empty results go to onEmpty, so onResult always receives at least
                    // one page.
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

    @Override
    public void deleteByCityId(final Long id) {
        // When no page exists, findByCityId calls onEmpty, which does nothing here; otherwise
        // every matching page is deleted one at a time.
        findByCityId(id, new ResultCallback<List<WeatherPageDbModel>>() {
            @Override
            public void onResult(List<WeatherPageDbModel> result) {
                if (result.size() > 0) {
                    for (WeatherPageDbModel weatherPageDbModel : result) {
                        delete(weatherPageDbModel);
                    }
                }
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Updates the stored page of the city, or inserts the page when none is stored yet.
     */
    @Override
    public void upsertPage(final WeatherPageDbModel page, final ResultCallback<String> resultCallback) {
        findByCityId(page.getCityId(), new ResultCallback<List<WeatherPageDbModel>>() {
            @Override
            public void onResult(List<WeatherPageDbModel> result) {
                // Only the first match is rewritten: its id stays, only data and createTime are
                // copied from the new page, and any further pages for the same city stay as
                // stored.
                WeatherPageDbModel model = result.get(0);
                model.setData(page.getData());
                model.setCreateTime(page.getCreateTime());
                // The caller's callback receives update's string result directly.
                update(model, resultCallback);
            }

            @Override
            public void onEmpty() {
                // The insert runs with no callback, so the caller gets "" here without the new row
                // id and whether or not the insert produced one.
                save(page, null);
                if (resultCallback != null) {
                    resultCallback.onResult("");
                }
            }
        });
    }
}
