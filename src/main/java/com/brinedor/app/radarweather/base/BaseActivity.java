/*
 * Supplies a template for screens: onCreate inflates the layout a subclass names, binds its views
 * with ButterKnife, wires up an optional toolbar with id toolbar, then calls the subclass's
 * initData and initListeners in that order. The toolbar and status bar helpers return the activity
 * so calls can be chained. Each does nothing when no toolbar was found or the platform is below
 * KitKat. The translucentStatusBar flag set by setTranslucentStatusBar is read again on every
 * focus change. Fragment and toast helpers wrap the support fragment manager and Toast for
 * subclasses.
 */
package com.brinedor.app.radarweather.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.common.android.library.util.StatusBarUtils;
import com.brinedor.weather.widget.elegance.R;

/**
 * 功能描述: Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    public String tag = getClass().getSimpleName();
    private Toolbar toolbar;
    /**
     * Becomes true only through setTranslucentStatusBar; while it is set, onWindowFocusChanged
     * reapplies translucency.
     */
    private boolean translucentStatusBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind and the toolbar lookup, because
        // both search the inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The toolbar is ready before initData runs, so subclasses can call the toolbar helpers
        // from initData.
        initToolbar();
        initData(savedInstanceState);
        initListeners();
    }

    private void initToolbar() {
        // The lookup happens once. A layout without a view of id toolbar leaves the field null,
        // and every toolbar helper then does nothing.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                // The toolbar's own title is blanked; visible text goes through the toolbar_title
                // TextView in setToolbarTitle and setToolbarTitleRes.
                toolbar.setTitle("");
                setSupportActionBar(toolbar);
            }
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public BaseActivity setToolbarMenu(int menuRes, Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        if (toolbar != null) {
            toolbar.inflateMenu(menuRes);
            toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        }
        return this;
    }

    /**
     * 设置toolbar的title
     *
     * @param title 文字
     * @return BaseActivity
     */
    public BaseActivity setToolbarTitle(String title) {
        if (toolbar != null) {
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            if (textView != null) {
                textView.setText(title);
            }
        }
        return this;
    }

    public BaseActivity setToolbarTitleRes(int title) {
        // Values of 0 or below are ignored, so passing 0 leaves the title unchanged.
        if (toolbar != null && title > 0) {
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            if (textView != null) {
                textView.setText(title);
            }
        }
        return this;
    }

    public void setToolbarNavigation(int resId, int contentDescription, View.OnClickListener onClickListener) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(resId);
            toolbar.setNavigationContentDescription(contentDescription);
            toolbar.setNavigationOnClickListener(onClickListener);
        }
    }

    public BaseActivity enableHomeAsUp() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        return this;
    }

    /**
     * 增加MarginTop ToolBar StatusBar
     *
     * @return BaseActivity
     */
    public BaseActivity applyStatusBarMargin() {
        // The instanceof test guards the cast below. The top margin equals the status bar height,
        // so the toolbar starts just under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && toolbar != null &&
                toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.topMargin = StatusBarUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(params);
        }
        return this;
    }

    /**
     * 设置透明 StatusBar
     *
     * @return BaseActivity
     */
    public BaseActivity applyTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setStatusBarTransparent(this);
        }
        return this;
    }

    /**
     * 设置 StatusBar Color
     *
     * @return BaseActivity
     */
    public BaseActivity applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.tintStatusBar(this);
        }
        return this;
    }

    public BaseActivity setTranslucentStatusBar(boolean translucentStatusBar) {
        this.translucentStatusBar = translucentStatusBar;
        // Translucency is applied at once when enabled. Passing false makes no StatusBarUtils call
        // here; it only stops onWindowFocusChanged from reapplying translucency.
        if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucentStatus(this, true);
        }
        return this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hasFocus is passed straight through, so translucency is requested as true on gaining
        // focus and false on losing it.
        if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucentStatus(this, hasFocus);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Receives the saved state, which is null on a first launch, after the toolbar is set up and
     * before initListeners.
     */
    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment);
        // commitAllowingStateLoss lets the transaction run even after state is saved, but the
        // change is dropped if the activity is later restored from that state.
        ft.commitAllowingStateLoss();
    }

    protected void showFragment(int containerId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Adding only when not yet added lets the same fragment be shown repeatedly without a
        // second add; show then makes a hidden fragment visible.
        if (!fragment.isAdded()) {
            ft.add(containerId, fragment);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    protected void showToast(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastRes(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastDelayed(final CharSequence message, long delay) {
        final Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The toast is cancelled after delay milliseconds,
        // which cuts it short if delay is under the short toast duration.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, delay);
    }

    protected void showToastResDelayed(final int message, long delay) {
        showToastDelayed(getResources().getText(message), delay);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button; returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
