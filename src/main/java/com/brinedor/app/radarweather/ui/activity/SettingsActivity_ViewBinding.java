/*
 * Finds SettingsActivity's list and four option rows by id under a root view and stores them in
 * the activity; unbind sets them back to null. The single-argument constructor searches from the
 * window's decor view. A second unbind throws, because the first one drops the activity reference.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity activity;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity activity) {
    // The decor view spans the whole window, so the layout's ids can be found under it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity activity, View source) {
    this.activity = activity;

    // A missing view, or one of another type, makes the lookup fail, naming the field from the
    // string.
    activity.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rv_container'",
        RecyclerView.class);
    activity.item_temperature_unit = Utils.findRequiredViewAsType(source, R.id.item_temperature_unit, "field 'item_temperature_unit'",
        LinearLayout.class);
    activity.item_wind_speed_unit = Utils.findRequiredViewAsType(source, R.id.item_wind_speed_unit, "field 'item_wind_speed_unit'",
        LinearLayout.class);
    activity.item_rate_us = Utils.findRequiredViewAsType(source, R.id.item_rate_us, "field 'item_rate_us'", LinearLayout.class);
    activity.item_privacy_policy = Utils.findRequiredViewAsType(source, R.id.item_privacy_policy, "field 'item_privacy_policy'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.activity;
    // Nulling the reference first marks the binding as cleared for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rv_container = null;
    target.item_temperature_unit = null;
    target.item_wind_speed_unit = null;
    target.item_rate_us = null;
    target.item_privacy_policy = null;
  }
}
