/*
 * Generic persistence contract for one entity type: save reports the new Long id, update reports a
 * String, and reads hand their entities to a ResultCallback instead of returning them, while the
 * two delete methods report nothing back.
 */
package com.brinedor.app.radarweather.cache.service.base;

import java.util.List;

public interface EntityRepository<T> {

    public void save(final T entity, final ResultCallback<Long> resultCallback);

    public void update(final T entity, final ResultCallback<String> resultCallback);

    public void getById(final Long id, final ResultCallback<T> resultCallback);

    public void getAll(final ResultCallback<List<T>> resultCallback);

    public void delete(final T entity);

    public void deleteAll();
}
