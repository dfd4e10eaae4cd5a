/*
 * Holds the fixed section layout of the weather page. For each view type it stores a layout
 * resource and a list position, with a reverse map from position back to type.
 */
package com.brinedor.app.radarweather.ui.adapter;

import android.util.SparseIntArray;

import com.brinedor.weather.widget.elegance.R;

public class ViewTypeRegistry {

    public static final int TYPE_CURRENT = 0;
    public static final int TYPE_HOURLY = 1;
    public static final int TYPE_DAILY = 2;
    public static final int TYPE_DETAIL = 3;

    private SparseIntArray layoutIds = new SparseIntArray();    // <type, layout>
    private SparseIntArray indexByType = new SparseIntArray();  // <type, index>
    private SparseIntArray typeByIndex = new SparseIntArray();  // <index, type>
    private int nextIndex = 0;

    /**
     * Registration order sets the positions: current 0, hourly 1, detail 2, daily 3. As a result,
     * the detail and daily positions differ from their type constants.
     */
    public ViewTypeRegistry() {
        register(TYPE_CURRENT, nextIndex++, R.layout.item_weather_current);
        register(TYPE_HOURLY, nextIndex++, R.layout.item_weather_hourly);
        register(TYPE_DETAIL, nextIndex++, R.layout.item_weather_detail);
        register(TYPE_DAILY, nextIndex++, R.layout.item_weather_daily);
    }

    public void register(int type, int index, int layout) {
        layoutIds.put(type, layout);
        indexByType.put(type, index);
        typeByIndex.put(index, type);
    }

    /**
     * SparseIntArray returns 0 for an unknown key, so an unregistered index reads as TYPE_CURRENT.
     */
    public int typeForIndex(int index) {
        return typeByIndex.get(index);
    }

    public int indexForType(int type) {
        return indexByType.get(type);
    }

    public int layoutForType(int type) {
        return layoutIds.get(type);
    }

    /**
     * Counts the registered types, which equals the number of page sections.
     */
    public int getItemCount() {
        return layoutIds.size();
    }

    public void clear() {
        layoutIds.clear();
        indexByType.clear();
        typeByIndex.clear();
    }
}
