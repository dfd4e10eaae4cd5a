/*
 * Delivers a lookup outcome: onResult with a value, or onEmpty when nothing was found.
 */
package com.brinedor.app.radarweather.cache.service.base;

public interface ResultCallback<T> {

    void onResult(T result);

    void onEmpty();
}
