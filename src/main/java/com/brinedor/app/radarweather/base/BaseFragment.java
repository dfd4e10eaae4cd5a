/*
 * Gives fragments the same template as the activity base. Arguments go to initData in onCreate,
 * and the layout from getLayoutId is inflated in onCreateView. In onViewCreated, views are bound
 * and an optional toolbar becomes the host activity's action bar. initListeners runs last, in
 * onActivityCreated. The toolbar and status bar helpers return the fragment for chaining and do
 * nothing without a toolbar or below Lollipop.
 */
package com.brinedor.app.radarweather.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.common.android.library.util.StatusBarUtils;
import com.brinedor.weather.widget.elegance.R;

/**
 * 功能描述: Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    public String tag = getClass().getSimpleName();
    /**
     * Null when the current layout has no view with id toolbar, which turns the toolbar helpers
     * into no-ops.
     */
    private Toolbar toolbar;

    public abstract int getLayoutId();

    /**
     * 数据初始化
     *
     * @param bundle bundle
     */
    public abstract void initData(Bundle bundle);

    public abstract void initViews(View rootView, Bundle savedInstanceState);

    public abstract void initListeners();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData is skipped entirely when the fragment was created without arguments, so
        // subclasses cannot count on it running.
        if (getArguments() != null) {
            initData(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens on the inflated view before initViews, so bound fields are usable inside
        // initViews.
        ButterKnife.bind(this, view);
        initToolbar(view);
        initViews(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached after onViewCreated has run, so the views prepared in initViews
        // already exist.
        initListeners();
    }

    private void initToolbar(View view) {
        // Looked up on every view creation, so the reference follows the current view.
        toolbar = view.findViewById(R.id.toolbar);
        // The cast below requires the host to be an AppCompatActivity; the fragment's toolbar then
        // replaces the activity's action bar.
        if (toolbar != null) {
            toolbar.setTitle("");
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public BaseFragment setToolbarMenu(int menuRes, Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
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
     * @return BaseFragment
     */
    public BaseFragment setToolbarTitle(String title) {
        if (toolbar != null) {
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            if (textView != null) {
                textView.setText(title);
            }
        }
        return this;
    }

    public BaseFragment setToolbarTitleRes(int title) {
        // Values of 0 or below are ignored, so passing 0 leaves the title unchanged.
        if (toolbar != null && title > 0) {
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            if (textView != null) {
                textView.setText(title);
            }
        }
        return this;
    }

    public BaseFragment enableOptionsMenu() {
        // Required before the host will call this fragment's options menu callbacks.
        setHasOptionsMenu(true);
        return this;
    }

    /**
     * 增加MarginTop ToolBar StatusBar
     *
     * @return BaseFragment
     */
    public BaseFragment applyStatusBarMargin() {
        // Uses the same margin logic as the activity helper, but gated on Lollipop. The toolbar is
        // pushed down by the status bar height only when it sits in an AppBarLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && toolbar != null &&
                toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
            toolbar.setLayoutParams(params);
        }
        return this;
    }

    /**
     * 设置透明 StatusBar
     *
     * @return BaseFragment
     */
    public BaseFragment applyTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarTransparent(getActivity());
        }
        return this;
    }

    /**
     * 设置 StatusBar Color
     *
     * @return BaseFragment
     */
    public BaseFragment applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.tintStatusBar(getActivity());
        }
        return this;
    }

    public void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sets a fixed color taken from the colorPrimaryDark resource.
            StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    protected void showToast(String message) {
        // getActivity() is null once the fragment is detached, so this must be called while the
        // fragment is attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


}
