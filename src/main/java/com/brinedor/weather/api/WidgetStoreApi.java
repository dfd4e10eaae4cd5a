/*
 * Retrofit description of the widget store's list request.
 */
package com.brinedor.weather.api;

import com.brinedor.weather.api.model.WidgetsBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The maker's store of downloadable widgets.
 */
public interface WidgetStoreApi {
    String BASE_URL = "http://widget.brinedor.com/";

    /**
     * An absolute URL here replaces the base URL given to Retrofit.
     */
    @GET("http://widget.brinedor.com/api/widgets")
    Call<List<WidgetsBean>> getWidgets();
}
