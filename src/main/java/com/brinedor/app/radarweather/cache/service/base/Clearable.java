/*
 * Contract for objects whose held contents can be emptied with one call.
 */
package com.brinedor.app.radarweather.cache.service.base;

public interface Clearable {

    void clear();
}
