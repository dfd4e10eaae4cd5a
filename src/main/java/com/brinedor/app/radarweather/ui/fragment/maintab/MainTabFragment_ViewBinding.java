/*
 * Connects MainTabFragment to its layout. The constructor looks up each of the fourteen views by
 * id under the given root and stores it in the matching fragment field, and unbind later sets
 * every one of those fields back to null. Each lookup is given a field description for the error
 * raised when a view is missing or has another type. The fragment's view fields are usable only
 * between construction and unbind, and unbind may run only once.
 */
package com.brinedor.app.radarweather.ui.fragment.maintab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brinedor.weather.widget.elegance.R;

public class MainTabFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MainTabFragment target;

  @UiThread
  public MainTabFragment_ViewBinding(MainTabFragment target, View source) {
    this.target = target;

    target.ll_city_info_container = Utils.findRequiredViewAsType(source, R.id.ll_city_info_container, "field 'll_city_info_container'", LinearLayout.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.ll_weather_info_container = Utils.findRequiredViewAsType(source, R.id.ll_weather_info_container, "field 'll_weather_info_container'", LinearLayout.class);
    target.tv_weather_temp = Utils.findRequiredViewAsType(source, R.id.tv_weather_temp, "field 'tv_weather_temp'", TextView.class);
    target.iv_weather_icon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'iv_weather_icon'", LottieAnimationView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.iv_weather_icon_after1 = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon_after1, "field 'iv_weather_icon_after1'", ImageView.class);
    target.tv_weather_date_week_after1 = Utils.findRequiredViewAsType(source, R.id.tv_weather_date_week_after1, "field 'tv_weather_date_week_after1'", TextView.class);
    target.iv_weather_icon_after2 = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon_after2, "field 'iv_weather_icon_after2'", ImageView.class);
    target.tv_weather_date_week_after2 = Utils.findRequiredViewAsType(source, R.id.tv_weather_date_week_after2, "field 'tv_weather_date_week_after2'", TextView.class);
    target.iv_weather_icon_after3 = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon_after3, "field 'iv_weather_icon_after3'", ImageView.class);
    target.tv_weather_date_week_after3 = Utils.findRequiredViewAsType(source, R.id.tv_weather_date_week_after3, "field 'tv_weather_date_week_after3'", TextView.class);
    target.ll_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'll_alert_container'", LinearLayout.class);
    target.tv_alert_content = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'tv_alert_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the fragment.
    this.target = null;

    // After this, any fragment code that runs later finds null in these fields and must check
    // them, as onPause and refreshView do for the icon.
    target.ll_city_info_container = null;
    target.tv_city_name = null;
    target.ll_weather_info_container = null;
    target.tv_weather_temp = null;
    target.iv_weather_icon = null;
    target.iv_location = null;
    target.iv_weather_icon_after1 = null;
    target.tv_weather_date_week_after1 = null;
    target.iv_weather_icon_after2 = null;
    target.tv_weather_date_week_after2 = null;
    target.iv_weather_icon_after3 = null;
    target.tv_weather_date_week_after3 = null;
    target.ll_alert_container = null;
    target.tv_alert_content = null;
  }
}
