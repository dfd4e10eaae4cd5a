/*
 * Binds WeatherInfoActivity's srl_refresh, rv_container and iv_location from a view tree, and
 * clears them in unbind. When only the activity is given, the window's decor view is searched.
 * Each lookup is required and checked against its class. A missing id or the wrong view type
 * therefore fails at bind time, before initData uses the fields.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;

public class WeatherInfoActivity_ViewBinding implements Unbinder {
    private WeatherInfoActivity target;

    @UiThread
    public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target, View source) {
        this.target = target;
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'",
                SwipeRefreshLayout.class);
        target.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rv_container'",
                RecyclerView.class);
        target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherInfoActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.srl_refresh = null;
        target.rv_container = null;
        target.iv_location = null;
    }
}
