/*
 * Gson target for one store entry, filled by reflection.
 */
package com.brinedor.weather.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One widget of the store list.
 */
public class WidgetsBean {
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String name;

    public String getPackageX() {
        return packageX;
    }

    public String getName() {
        return name;
    }
}
