/*
 * Binds SplashActivity's content_view and tv_version from a view tree and clears them again in
 * unbind. When only the activity is given, the window's decor view is searched. Both lookups are
 * required, so a layout without either id fails at bind time.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.weather.widget.elegance.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.content_view = Utils.findRequiredView(source, R.id.content_view, "field 'content_view'");
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, since target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.content_view = null;
        target.tv_version = null;
    }
}
