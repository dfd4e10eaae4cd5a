/*
 * Finds MainActivity's five view fields by id under a root view and stores them in the activity;
 * unbind sets them back to null. The single-argument constructor uses the window's decor view as
 * that root. A binding clears once: a second unbind throws.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // The decor view covers the whole window, so every id in the layout can be found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails when the view is missing or of another type, and the field name in the
    // string is used in that error.
    activity.coordinator_layout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinator_layout'",
        CoordinatorLayout.class);
    activity.weather_tab_container = Utils.findRequiredViewAsType(source, R.id.weather_tab_container, "field 'weather_tab_container'",
        FrameLayout.class);
    activity.vp_weather_tab = Utils.findRequiredViewAsType(source, R.id.vp_weather_tab, "field 'vp_weather_tab'", ViewPager.class);
    activity.tab_indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tab_indicator'", CircleIndicator.class);
    activity.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.activity;
    // A cleared binding holds no activity, so a repeat call is reported instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.coordinator_layout = null;
    target.weather_tab_container = null;
    target.vp_weather_tab = null;
    target.tab_indicator = null;
    target.map_container = null;
  }
}
