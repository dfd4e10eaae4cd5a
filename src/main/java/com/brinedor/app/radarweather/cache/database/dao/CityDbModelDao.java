/*
 * Maps CityDbModel entities to the CITY_DB_MODEL table through greenDAO's AbstractDao, keyed by a
 * nullable Long row id. The static createTable and dropTable are run by the schema code before any
 * DAO exists. The instance methods are the callbacks AbstractDao invokes: bindValues when writing,
 * readKey and readEntity when reading a cursor row, and updateKeyAfterInsert once SQLite has
 * assigned an id. Column positions must agree in four places: the Properties ordinals, the CREATE
 * TABLE column order, the one-based bind indexes and the zero-based cursor offsets.
 */
package com.brinedor.app.radarweather.cache.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brinedor.app.radarweather.cache.database.model.db.CityDbModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_DB_MODEL" (written by hand in the form greenDAO generates).
 */
public class CityDbModelDao extends AbstractDao<CityDbModel, Long> {

    public static final String TABLENAME = "CITY_DB_MODEL";

    /**
     * Properties of entity CityDbModel; the names are the ones the repositories query by.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the key that readKey reads; its column is
         * "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property cityProperty = new Property(1, String.class, "city", false, "CITY");
        public final static Property State = new Property(2, String.class, "state", false, "STATE");
        public final static Property Area = new Property(3, String.class, "area", false, "AREA");
        public final static Property countryProperty = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property Data = new Property(5, String.class, "data", false, "DATA");
        /**
         * Typed as primitive long to match the NOT NULL CREATE_TIME column, so it is bound and
         * read without a null check.
         */
        public final static Property createTimeProperty = new Property(6, long.class, "createTime", false, "CREATE_TIME");
    }

    public CityDbModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after a delete, so a city
        // id stored elsewhere cannot later name a different row.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_DB_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CITY\" TEXT ," +
                "\"STATE\" TEXT ," +
                "\"AREA\" TEXT ," +
                "\"COUNTRY\" TEXT ," +
                "\"DATA\" TEXT ," +
                "\"CREATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_DB_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityDbModel entity) {
        // A compiled statement can be reused, and null fields below are skipped rather than bound.
        // Clearing first makes a skipped field NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(3, state);
        }
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(4, area);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
        // createTime is primitive, so it is bound every time; a model whose time was never set
        // stores 0.
        stmt.bindLong(7, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityDbModel entity) {
        // Wraps the raw Android statement so both bindValues overloads share one body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is always the
        // first of them.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CityDbModel readEntity(Cursor cursor, int offset) {
        CityDbModel entity = new CityDbModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityDbModel entity, int offset) {
        // Each index is offset plus the Properties ordinal; with offset 0, DATA comes from column
        // 5. The isNull guards keep NULL columns as null rather than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArea(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // CREATE_TIME is NOT NULL, so no isNull check is needed here.
        entity.setCreateTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(CityDbModel entity, long rowId) {
        // Writes the row id SQLite chose back into the entity, so afterwards hasKey returns true
        // and later updates or deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityDbModel entity) {
        // Returns null for a null entity, while hasKey below has no such guard.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CityDbModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows by key instead of only inserting.
        return true;
    }
}
