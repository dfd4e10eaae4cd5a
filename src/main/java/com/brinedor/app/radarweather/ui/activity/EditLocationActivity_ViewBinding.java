/*
 * Binds the views of EditLocationActivity by id into its package-visible fields, and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root view. unbind nulls the same thirteen fields and can succeed only once
 * per binding.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;

public class EditLocationActivity_ViewBinding implements Unbinder {
    private EditLocationActivity target;

    @UiThread
    public EditLocationActivity_ViewBinding(EditLocationActivity target) {
        // The decor view is the root of the activity's window, so every view set through the
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditLocationActivity_ViewBinding(EditLocationActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view has a different type,
        // and the error message names the field. The two containers use findRequiredView because
        // their fields are plain View.
        target.coordinator_layout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinator_layout'", CoordinatorLayout.class);
        target.lin_current_location = Utils.findRequiredViewAsType(source, R.id.lin_current_location, "field 'lin_current_location'", LinearLayout.class);
        target.fl_action = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'fl_action'", FrameLayout.class);
        target.iv_action_icon = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'iv_action_icon'", ImageView.class);
        target.et_keyword_input = Utils.findRequiredViewAsType(source, R.id.et_keyword_input, "field 'et_keyword_input'", EditText.class);
        target.search_container = Utils.findRequiredView(source, R.id.search_container, "field 'search_container'");
        target.record_container = Utils.findRequiredView(source, R.id.record_container, "field 'record_container'");
        target.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rv_container'", RecyclerView.class);
        target.tv_current_location = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
        target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
        target.ll_history_container = Utils.findRequiredViewAsType(source, R.id.ll_history_container, "field 'll_history_container'", LinearLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.tv_enter_tip = Utils.findRequiredViewAsType(source, R.id.tv_enter_tip, "field 'tv_enter_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditLocationActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        target.coordinator_layout = null;
        target.lin_current_location = null;
        target.fl_action = null;
        target.iv_action_icon = null;
        target.et_keyword_input = null;
        target.search_container = null;
        target.record_container = null;
        target.rv_container = null;
        target.tv_current_location = null;
        target.iv_refresh = null;
        target.ll_history_container = null;
        target.recycler_view = null;
        target.tv_enter_tip = null;
    }
}
