/*
 * Maps WeatherPageDbModel entities to WEATHER_PAGE_DB_MODEL for greenDAO: a row id, a city id, the
 * page as one DATA text and a creation time. The static createTable and dropTable serve the schema
 * code. The instance methods are AbstractDao's callbacks that bind an entity into a statement,
 * rebuild one from a cursor row and record the id SQLite assigns on insert. Bind indexes count
 * from 1 and cursor offsets from 0, both in Properties order, so a new column must be added in
 * every place at once.
 */
package com.brinedor.app.radarweather.cache.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brinedor.app.radarweather.cache.database.model.db.WeatherPageDbModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEATHER_PAGE_DB_MODEL" (written by hand in the form greenDAO generates).
 */
public class WeatherPageDbModelDao extends AbstractDao<WeatherPageDbModel, Long> {

    public static final String TABLENAME = "WEATHER_PAGE_DB_MODEL";

    /**
     * Properties of entity WeatherPageDbModel; the names are the ones the repositories query by.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A nullable Long that ties a page to a city by value only; the table declares no foreign
         * key.
         */
        public final static Property cityId = new Property(1, Long.class, "cityId", false, "CITY_ID");
        /**
         * The whole page is stored as one text value, so reading any part of it means reading all
         * of DATA.
         */
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        /**
         * A primitive long matching the NOT NULL column: it is always bound, never null, and 0 if
         * never set.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
    }

    public WeatherPageDbModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only CREATE_TIME is NOT NULL, so a page row with no city or data is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_PAGE_DB_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CITY_ID\" INTEGER ," +
                "\"DATA\" TEXT ," +
                "\"CREATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_PAGE_DB_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherPageDbModel entity) {
        // Clearing first makes a null cityId or data become NULL instead of the previous entity's
        // bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite assigns the next AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(2, cityId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
        // Bind index 4 is the fourth column, CREATE_TIME; it is primitive, so it is bound without
        // a check.
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherPageDbModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WeatherPageDbModel readEntity(Cursor cursor, int offset) {
        WeatherPageDbModel entity = new WeatherPageDbModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeatherPageDbModel entity, int offset) {
        // Reads columns offset+0 to offset+3; with offset 0, DATA comes from column 2 and
        // CREATE_TIME from column 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(WeatherPageDbModel entity, long rowId) {
        // Puts the row id SQLite chose onto the entity, so it counts as stored from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeatherPageDbModel entity) {
        // Returns null for a null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WeatherPageDbModel entity) {
        // greenDAO's save updates when this is true and inserts when it is false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates by key.
        return true;
    }
}
