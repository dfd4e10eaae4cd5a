/*
 * Maps LocalCityDbModel entities, which are only a row id, a city id and a creation time, to
 * LOCAL_CITY_DB_MODEL for greenDAO. The static createTable and dropTable serve the schema code.
 * The instance methods are AbstractDao's callbacks for binding on write, reading a cursor row and
 * storing the id SQLite assigns. The Properties ordinals, the column order, the one-based bind
 * indexes and the cursor offsets must stay in step.
 */
package com.brinedor.app.radarweather.cache.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brinedor.app.radarweather.cache.database.model.db.LocalCityDbModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_CITY_DB_MODEL" (written by hand in the form greenDAO generates).
 */
public class LocalCityDbModelDao extends AbstractDao<LocalCityDbModel, Long> {

    public static final String TABLENAME = "LOCAL_CITY_DB_MODEL";

    /**
     * Properties of entity LocalCityDbModel; the names are the ones the repositories query by.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Long rather than a long, so a row may hold no city; the CITY_ID column is nullable to
         * match.
         */
        public final static Property CityId = new Property(1, Long.class, "cityId", false, "CITY_ID");
        /**
         * A primitive long paired with the NOT NULL column, so every row has a time, which is 0 if
         * never set.
         */
        public final static Property createTimeProperty = new Property(2, long.class, "createTime", false, "CREATE_TIME");
    }

    public LocalCityDbModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only CREATE_TIME is NOT NULL, so a row without a city id is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_CITY_DB_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CITY_ID\" INTEGER ," +
                "\"CREATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_CITY_DB_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalCityDbModel entity) {
        // Clears the statement's previous bindings so that a null cityId becomes NULL, not the
        // last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When the id is left unbound on insert, SQLite assigns the next AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(2, cityId);
        }
        stmt.bindLong(3, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalCityDbModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's slice of the cursor.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LocalCityDbModel readEntity(Cursor cursor, int offset) {
        LocalCityDbModel entity = new LocalCityDbModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalCityDbModel entity, int offset) {
        // Offsets 0, 1 and 2 follow the Properties ordinals. isNull keeps a NULL CITY_ID as null,
        // since getLong would give 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalCityDbModel entity, long rowId) {
        // Stores the assigned id on the entity so later update or delete calls can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalCityDbModel entity) {
        // Returns null for a null entity; hasKey dereferences it without a check.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LocalCityDbModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place updates by key.
        return true;
    }
}
