/*
 * Declares entity storage keyed by class: init with a Context, then insert, update, load, list,
 * delete, query by raw where clause or greenDAO QueryBuilder, and clear.
 */
package com.common.android.lib.support.db;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据存储接口
 *
 */

public interface EntityStore {

    /**
     * Receives the Context that implementations set themselves up with.
     */
    void init(Context context);



    <T> void delete(T entity);


    <T> void deleteAll(Class<T> entityClass);
    <T> long insert(T entity);

    <T> long update(T entity);
    <T> T load(Class<T> entityClass, Long key);
    <T> List<T> loadAll(Class<T> entityClass);
    <T> List<T> queryRaw(Class<T> entityClass, String where, String ... selectionArgs);
    /**
     * 建立查询。
     */
    <T> QueryBuilder<T> queryBuilder(Class<T> entityClass);

   void clear();
}
