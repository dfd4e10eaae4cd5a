/*
 * Assigns the nine view fields of RadarFragment from views found by id in the inflated layout, and
 * releases them on unbind. Binding happens once in the constructor; unbind is allowed once after
 * it.
 */
package com.brinedor.app.radarweather.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class RadarFragment_ViewBinding implements Unbinder {
  private RadarFragment target;

  /**
   * All lookups are required, so a missing id or a view of the wrong class for a typed lookup
   * throws, naming the field through the quoted description.
   */
  @UiThread
  public RadarFragment_ViewBinding(RadarFragment target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.fragment_radar_load, "field 'mProgress'", ProgressWheel.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mContainer'", FrameLayout.class);
    target.view_fail = Utils.findRequiredView(source, R.id.view_fail, "field 'view_fail'");
    target.left_menu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'left_menu'", LinearLayout.class);
    target.menu_map = Utils.findRequiredView(source, R.id.menu_map, "field 'menu_map'");
    target.menu_settings = Utils.findRequiredView(source, R.id.menu_settings, "field 'menu_settings'");
    target.menu_container = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'menu_container'", FrameLayout.class);
    target.touch_overlay = Utils.findRequiredViewAsType(source, R.id.touch_overlay, "field 'touch_overlay'", FrameLayout.class);
    target.rg_menu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rg_menu'", RadioGroup.class);
  }

  /**
   * Clearing target before the fields makes a repeated call fail with IllegalStateException. Every
   * field bound in the constructor is then set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mContainer = null;
    target.view_fail = null;
    target.left_menu = null;
    target.menu_map = null;
    target.menu_settings = null;
    target.menu_container = null;
    target.touch_overlay = null;
    target.rg_menu = null;
  }
}
