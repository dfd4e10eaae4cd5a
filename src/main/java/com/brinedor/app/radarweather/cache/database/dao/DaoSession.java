/*
 * Builds one DAO per entity class over a single shared Database and registers each DAO under its
 * entity class. Each DAO gets its own copy of the master's DaoConfig, with an identity scope of
 * the requested type, so entities cached by one session stay apart from those of another.
 */
package com.brinedor.app.radarweather.cache.database.dao;

import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;
import com.brinedor.app.radarweather.cache.database.model.db.WeatherPageDbModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the four DAOs (written by hand in the form greenDAO generates).
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Keying each DAO by its entity class lets AbstractDaoSession pick the right DAO from an
        // entity's type, as in insert(entity).
        registerDao(CityDbModel.class, new CityDbModelDao(config(daoConfigMap, CityDbModelDao.class, type), this));
        registerDao(LocalCityDbModel.class, new LocalCityDbModelDao(config(daoConfigMap, LocalCityDbModelDao.class, type), this));
        registerDao(UserCityDbModel.class, new UserCityDbModelDao(config(daoConfigMap, UserCityDbModelDao.class, type), this));
        registerDao(WeatherPageDbModel.class, new WeatherPageDbModelDao(config(daoConfigMap, WeatherPageDbModelDao.class, type), this));
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The clone leaves the master's shared config untouched. For a DAO class the map lacks,
        // get returns null and the clone call throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Gives this session's copy a fresh identity scope of the given type.
        config.initIdentityScope(type);
        return config;
    }
}
