/*
 * Connects RadarFragmentBak's view fields to views found by id in its inflated layout, and clears
 * them again. The constructor fills all nine fields at once, and unbind may then run once, after
 * which the fragment's null checks keep late callbacks from touching the released views.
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

public class RadarFragmentBak_ViewBinding implements Unbinder {
  private RadarFragmentBak target;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class for the typed lookups,
   * throws with the quoted field description in the message.
   */
  @UiThread
  public RadarFragmentBak_ViewBinding(RadarFragmentBak target, View source) {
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
   * target is cleared first, so a second call throws IllegalStateException. Then every bound field
   * is nulled, so the fragment no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadarFragmentBak target = this.target;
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
