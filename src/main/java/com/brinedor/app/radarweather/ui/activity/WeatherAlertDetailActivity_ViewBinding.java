/*
 * Binds WeatherAlertDetailActivity's rv_container from a view tree, using the window's decor view
 * when only the activity is given, and clears it in unbind. The lookup is required and checked
 * against RecyclerView, so a missing id or a different view class fails at bind time.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;

public class WeatherAlertDetailActivity_ViewBinding implements Unbinder {
    private WeatherAlertDetailActivity target;

    @UiThread
    public WeatherAlertDetailActivity_ViewBinding(WeatherAlertDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherAlertDetailActivity_ViewBinding(WeatherAlertDetailActivity target, View source) {
        this.target = target;
        target.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rv_container'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherAlertDetailActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_container = null;
    }
}
