/*
 * ButterKnife binding for WeatherHourlyHolder: the constructor assigns recyclerView and chartView
 * from the item view by id, and unbind clears both once.
 */
package com.brinedor.app.radarweather.ui.adapter.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.app.radarweather.ui.view.WeatherHoursChartView;
import com.brinedor.weather.widget.elegance.R;

public class WeatherHourlyHolder_ViewBinding implements Unbinder {
  private WeatherHourlyHolder target;

  @UiThread
  public WeatherHourlyHolder_ViewBinding(WeatherHourlyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.view_hours_chart, "field 'chartView'", WeatherHoursChartView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WeatherHourlyHolder target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails here instead
    // of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.chartView = null;
  }
}
