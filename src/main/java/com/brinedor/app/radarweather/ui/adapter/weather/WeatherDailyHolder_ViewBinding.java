/*
 * ButterKnife binding for WeatherDailyHolder: the constructor looks up recyclerView by id and
 * type, and unbind clears it once.
 */
package com.brinedor.app.radarweather.ui.adapter.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;

public class WeatherDailyHolder_ViewBinding implements Unbinder {
  private WeatherDailyHolder target;

  @UiThread
  public WeatherDailyHolder_ViewBinding(WeatherDailyHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WeatherDailyHolder target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
