/*
 * Maps UserCityDbModel entities to USER_CITY_DB_MODEL for greenDAO: a row id, a city id, a city
 * name and a data string. Unlike the other tables it has no creation time, so every column but _id
 * is nullable, and bindValues binds each one only when it is set. The static createTable and
 * dropTable serve the schema code. The instance methods are the callbacks AbstractDao uses to
 * bind, read and key entities, and their indexes must stay in step with the Properties ordinals
 * and the column order.
 */
package com.brinedor.app.radarweather.cache.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brinedor.app.radarweather.cache.database.model.db.UserCityDbModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_CITY_DB_MODEL" (written by hand in the form greenDAO generates).
 */
public class UserCityDbModelDao extends AbstractDao<UserCityDbModel, Long> {

    public static final String TABLENAME = "USER_CITY_DB_MODEL";

    /**
     * Properties of entity UserCityDbModel; the names are the ones the repositories query by.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds a city id as a nullable Long; the schema declares no foreign key, so nothing in
         * the database ties it to CITY_DB_MODEL.
         */
        public final static Property cityIdProperty = new Property(1, Long.class, "cityId", false, "CITY_ID");
        /**
         * Nullable text, filled by CityToUserCityDbConverter only when the model has a city name.
         */
        public final static Property cityProperty = new Property(2, String.class, "city", false, "CITY");
        /**
         * DATA carries the whole city model as one JSON text; SQLite checks neither its size nor
         * its shape.
         */
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
    }

    public UserCityDbModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, so a row holding only its id is valid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CITY_DB_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CITY_ID\" INTEGER ," +
                "\"CITY\" TEXT ," +
                "\"DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CITY_DB_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCityDbModel entity) {
        // Without this clear, a reused statement would keep the previous entity's value for any
        // field skipped below as null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound id on insert lets SQLite assign the next AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(2, cityId);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCityDbModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserCityDbModel readEntity(Cursor cursor, int offset) {
        UserCityDbModel entity = new UserCityDbModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserCityDbModel entity, int offset) {
        // Offsets 0 to 3 follow the Properties ordinals; with offset 0, DATA is column 3. Every
        // column is nullable, so each is guarded by isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserCityDbModel entity, long rowId) {
        // Writes the assigned id back so that hasKey becomes true and later updates or deletes
        // target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserCityDbModel entity) {
        // Returns null for a null entity, while hasKey throws on one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserCityDbModel entity) {
        // A set id marks the entity as stored, so greenDAO's save updates it instead of inserting
        // it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates by key.
        return true;
    }
}
