/*
 * Main screen that shows a radar map under a row of swipeable weather tabs, one per city. At start
 * a presenter loads the cached default city and the saved cities, and a location request runs. The
 * flags localCacheLoaded, cityListLoaded and needsRefresh let those replies arrive in either order
 * and decide when setupMainTab rebuilds the tabs. A location fix or a tab swipe reloads the radar
 * map at that city's coordinates. Once the map has loaded, the tab bar slides in or out by
 * translation. City events from other screens mark the tabs for a rebuild on the next onResume, or
 * select a tab directly.
 */
package com.brinedor.app.radarweather.ui.activity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.common.android.lib.util.RateUtil;
import com.orhanobut.logger.Logger;
import com.brinedor.app.radarweather.base.BaseActivity;
import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.core.event.CityEvent;
import com.brinedor.app.radarweather.location.PermissionHelper;
import com.brinedor.app.radarweather.core.location.SettingsIntents;
import com.brinedor.app.radarweather.presenter.city.ManageContract;
import com.brinedor.app.radarweather.presenter.city.ManagePresenterImpl;
import com.brinedor.app.radarweather.ui.fragment.RadarFragment;
import com.brinedor.app.radarweather.ui.fragment.maintab.MainTabFragment;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.LocationUtils;
import com.brinedor.app.radarweather.util.PermissionDialogs;
import com.brinedor.app.radarweather.util.SnackbarUtils;
import com.brinedor.weather.widget.elegance.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PermissionsDispatcher routes the location permission flow through MainActivityPermissions to the
 * annotated methods below. The activity is also the location callback, the presenter's view, the
 * radar callback and the alert listener.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity implements PermissionHelper.LocationCallback, ManageContract.ManageView, RadarFragment.RadarCallback, MainTabFragment.AlertStateListener {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinator_layout;
    /**
     * Starts shifted up by tabHeight, which hides it. animateTabBar moves it between -tabHeight
     * and 0.
     */
    @BindView(R.id.weather_tab_container)
    FrameLayout weather_tab_container;
    @BindView(R.id.vp_weather_tab)
    ViewPager vp_weather_tab;
    @BindView(R.id.tab_indicator)
    CircleIndicator tab_indicator;

    @BindView(R.id.map_container)
    FrameLayout map_container;
    private RadarFragment radarFragment;

    private ManagePresenterImpl presenter;

    /**
     * Rebuilt by setupMainTab from cityList. onPageSelected uses one page position to index both
     * lists.
     */
    private List<MainTabFragment> tabFragments = new ArrayList<>();
    private List<CityModel> cityList = new ArrayList<>();

    /**
     * Tab 0's city. It comes from the cache in showDefaultCity, or is created in onLocationFound
     * when there is no cache, and it is placed ahead of the saved cities on every rebuild.
     */
    private CityModel currentCity;

    private boolean localCacheLoaded = false;  // 本地是否已有城市缓存
    private boolean cityListLoaded = false; // 用户收藏的城市是否加载完成
    private boolean locating = false; // 是否正在定位
    private boolean needsRefresh = false; //  是否需要刷新TAB视图
    private boolean userSwitchedCity = false; // 用户是否选择了其他的城市
    private boolean hasTargetCity = false; // 从其他页面返回来，是否需要打开其他城市
    private boolean mapLoaded = false; // 地图是否加载完毕
    private String targetLocalName; // 目标城市名称
    /**
     * Page to show after a rebuild. It is set by a swipe, by selectTab or by a matched target
     * name, kept across rebuilds, and checked against the new tab count before use.
     */
    private int currentIndex = 0;
    /**
     * Pixel height of the tab bar. The hidden position is -tabHeight.
     */
    private int tabHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        applyTranslucentStatusBar().applyStatusBarMargin().setTranslucentStatusBar(true);
        EventBus.getDefault().register(this);
        Analytics.logEvent("进入主页面");

        tabHeight = getResources().getDimensionPixelSize(R.dimen.weather_tab_height);
        // Hidden until onMapLoaded slides the bar in.
        weather_tab_container.setTranslationY(-tabHeight);
        radarFragment = RadarFragment.newInstance();
        // The radar fragment reports back through RadarCallback: onMapLoaded and onMenuToggled.
        addFragment(R.id.map_container, radarFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The next onResume reloads the cities, and showCities then rebuilds the tabs even when
        // the cache flag is unset.
        needsRefresh = true;
    }

    @Override
    protected void initListeners() {
        presenter = new ManagePresenterImpl();
        presenter.attachView(this);
        // Both loads are asked for here, and their replies may come back in either order.
        // showDefaultCity and showCities each check the other's flag before building tabs.
        presenter.loadDefaultCity();
        presenter.loadCities();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Type 1 stores the city name to open, or clears it when data is
     * null, and marks the tabs for a rebuild on the next onResume. Type 4 carries an Integer page
     * position; SettingsActivity sends it with the row index minus one. Data that is null or not
     * an Integer throws inside the try and is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityEvent event) {
        switch (event.type) {
            case 1:
                try {
                    if (event.data != null) {
                        targetLocalName = (String) event.data;
                        hasTargetCity = true;
                    } else {
                        targetLocalName = null;
                    }
                    needsRefresh = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    int position = (Integer) event.data;
                    selectTab(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when flagged. showCities then clears needsRefresh and rebuilds the tabs.
        if (presenter != null && needsRefresh) {
            presenter.loadCities();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed here, so the system's default back handling never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return handleBackPress();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 处理返回按钮事件
    private boolean handleBackPress() {
        // 处理下拉菜单显示时的返回按钮
        boolean handled = radarFragment != null && radarFragment.closeMenuIfOpen();
        // When no radar menu was closed, a quick second press finishes the activity. The first
        // press only shows the delayed hint for RateUtil.EXIT_INTERVAL.
        if (!handled) {
            // 处理点两次退出的事件
            if (RateUtil.isDoubleClick()) {
                finish();
            } else {
                showToastResDelayed(R.string.press_again_exit_application, RateUtil.EXIT_INTERVAL);
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MainActivityPermissions maps the result to requestLocationPermission when granted, or to
        // onLocationPermissionDenied otherwise.
        MainActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // 需要 ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION 两个权限，授予后开始定位
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void requestLocationPermission() {
        // Runs once both location permissions are held. It restarts the location request, so
        // onLocationFound or a failure callback follows.
        PermissionHelper.startLocation(this, this);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showLocationRationale(final PermissionRequest request) {
        PermissionDialogs.showConfirmDialog(this, R.string.msg_location_permission, new PermissionDialogs.PermissionDialogListener() {
            @Override
            public void onConfirm() {
                request.proceed();
            }

            @Override
            public void onCancel() {
                request.cancel();
            }
        });
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationPermissionDenied() {
        // The snackbar action opens this app's settings, where a permission denied for good is granted.
        SnackbarUtils.show(coordinator_layout, R.string.msg_miss_location_permission,
                R.string.go_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SettingsIntents.buildAppSettingsIntent(MainActivity.this));
                    }
                });
    }


    /**
     * 加载失败
     */
    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideLoading() {

    }


    /**
     * 显示默认城市信息
     */
    @Override
    public void showDefaultCity(CityModel cityModel) {
        Logger.i("Local有缓存");
        Logger.d(JSON.toJSONString(cityModel));

        // The cached city becomes tab 0. Tabs are built here only if the saved list already
        // arrived; otherwise showCities builds them. A location fix is asked for either way and
        // may move tab 0 later.
        localCacheLoaded = true;
        currentCity = cityModel;
        currentCity.setDefault(true);

        if (cityListLoaded) {
            setupMainTab(); // 本地有缓存 && 城市列表已加载
        }
        requestLocation();
    }

    /**
     * 加载默认城市失败
     */
    @Override
    public void showDefaultCityError() {
        // With no cache, the tabs wait for a location fix, which builds them in onLocationFound.
        localCacheLoaded = false;
        Logger.d("没有缓存");
        requestLocation();
    }

    @Override
    public void showCities(List<CityModel> cities) {
        Logger.d("***************showUserCityList**************************");
        Logger.d(JSON.toJSONString(cities));

        cityListLoaded = true;
        // Without a cache or a pending refresh, building waits for showDefaultCity or a location
        // fix. Clearing needsRefresh stops onResume from reloading again.
        if (localCacheLoaded || needsRefresh) {
            needsRefresh = false;
            setupMainTab();
        }
    }

    @Override
    public void onFavorSuccess() {
        // Follows the same build rule as showCities.
        cityListLoaded = true;
        if (localCacheLoaded || needsRefresh) {
            needsRefresh = false;
            setupMainTab();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onUpdateSuccess() {

    }


    @Override
    public void onLocationFound(LocationModel location) {
        locating = false;
        Logger.i("定位成功");
        Logger.d(JSON.toJSONString(location));
        Analytics.logEvent("定位成功");

        // Without currentCity, a new default city is made from the fix and needRefresh stays true.
        // With one, needRefresh is true only when LocationUtils.isLocationChanged reports a move.
        boolean needRefresh = true;
        if (currentCity != null) {  // 之前已经获取位置，或者使用默认位置
            needRefresh = LocationUtils.isLocationChanged(currentCity.getLocation(), location);
            // A move takes tab 0's city to the new position.
            if (needRefresh) {
                currentCity.setLocation(location);
            }
        } else { // 之前没有获取到位置
            currentCity = new CityModel();
            currentCity.setLocation(location);
            currentCity.setDefault(true);
        }

        if (needRefresh) {
            // The radar is not recentred once onPageSelected has set userSwitchedCity, so the map
            // stays on the city the user picked.
            if (!userSwitchedCity) {
                refreshRadar(location);
            }
            // 本地无缓存，需要手动建立TAB视图
            if (!localCacheLoaded) {
                // No cache means no tabs yet, so they are built now with the new city at index 0.
                setupMainTab();
            }
            // 本地有缓存，刷新视图
            else if (tabFragments.size() > 0) {
                // With tabs already built, only tab 0 is told of its new position; nothing is
                // rebuilt.
                tabFragments.get(0).onCityChanged(currentCity);
            }
        }
    }

    @Override
    public void onLocationNeedPermission() {
        // Each failure callback clears locating, so requestLocation can start a new attempt.
        locating = false;
        Logger.d("定位失败 onNeedPermission");
        Analytics.logEvent("定位失败", "原因", "onNeedPermission");
        MainActivityPermissions.requestLocationPermission(this);
    }

    @Override
    public void onLocationNeedService() {
        locating = false;
        Logger.d("定位失败 onNeedPositionService");
        Analytics.logEvent("定位失败", "原因", "onNeedPositionService");
        SnackbarUtils.show(coordinator_layout, R.string.msg_location_service_closed, R.string.go_to_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingsIntents.buildLocationSettingsIntent());
            }
        });
    }

    @Override
    public void onLocationFailed() {
        locating = false;
        Logger.d("定位失败 isLocalCityCacheLoaded = " + localCacheLoaded);
        Analytics.logEvent("定位失败", "原因", "error");
        // The toast appears only without a cache, because with one the tabs already show the
        // cached city.
        if (!localCacheLoaded) {
            showToastRes(R.string.msg_get_location_fail);
        }
    }


    @Override
    public void onMenuToggled(boolean menuVisible) {
        // Ignored until the map has loaded. Tabs show only when the menu is closed and at least
        // one tab exists.
        if (mapLoaded) {
            boolean tabsVisible = !menuVisible && tabFragments.size() > 0;
            animateTabBar(tabsVisible);
        }
    }

    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        boolean tabsVisible = tabFragments.size() > 0;
        animateTabBar(tabsVisible);
    }

    /**
     * Returns early when the bar is already at the target offset. Otherwise it animates across the
     * full range, not from the current offset. With tabHeight 56, showing runs from -56 to 0 and
     * hiding from 0 to -56.
     */
    private void animateTabBar(boolean show) {
        if (weather_tab_container == null) return;
        if (show && weather_tab_container.getTranslationY() >= 0) {
            return;
        }
        if (!show && weather_tab_container.getTranslationY() <= -tabHeight) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(show ? -tabHeight : 0, show ? 0 : -tabHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float translation = (Float) animation.getAnimatedValue();
                weather_tab_container.setTranslationY(translation);
            }
        });
        animator.start();
    }


    ///////////////////////////////// 辅助方法 /////////////////////////////////

    private void requestLocation() {
        // The guard stops a second request while one is running. Each location callback clears it
        // again.
        if (!locating) {
            locating = true;
            PermissionHelper.startLocation(this, this);
        }
    }

    // 刷新雷达图
    private void refreshRadar(LocationModel location) {
        if (radarFragment != null) {
            // Always loads with the fragment's first overlay.
            radarFragment.loadMap(location.getLatitude(), location.getLongitude(), radarFragment.overlays[0]);
        }
    }


    /**
     * Rebuilds the city list and a fresh fragment per city, then sets a new adapter, indicator and
     * page listener. Any exception is printed and leaves the tabs partly rebuilt.
     */
    private void setupMainTab() {
        try {
            Logger.d("***************setupMainTab**************************");
            cityList.clear();
            // currentCity, once known, is entry 0, ahead of the saved cities, so each entry has the
            // tab of its index. Null entries get no tab.
            if (currentCity != null) {
                cityList.add(currentCity);
            }
            List<CityModel> cities = MainApplication.getInstance().getCityList();
            cityList.addAll(cities);

            tabFragments.clear();
            for (int i = 0; i < cityList.size(); i++) {
                CityModel city = cityList.get(i);
                if (city == null) {
                    continue;
                }
                // The first city whose local name equals targetLocalName becomes the page to open.
                // hasTargetCity is cleared so later matches are ignored.
                if (hasTargetCity && city.getCity() != null) {
                    String localName = city.getCity().getLocalName();
                    if (!TextUtils.isEmpty(localName) && localName.equals(targetLocalName)) {
                        hasTargetCity = false;
                        currentIndex = i;
                    }
                }
                tabFragments.add(MainTabFragment.newInstance(city));
            }

            // The views and the listener are cleared before the new adapter is set, so pages and
            // listeners from the last build don't pile up.
            vp_weather_tab.removeAllViews();
            // The listener added below replaces the one of the previous build.
            vp_weather_tab.clearOnPageChangeListeners();
            vp_weather_tab.setAdapter(new MainTabPagerAdapter(getSupportFragmentManager(), this.tabFragments));
            tab_indicator.setViewPager(vp_weather_tab);
            // A stale index is ignored. With 3 tabs and currentIndex 4, the pager keeps its own
            // default page.
            if (currentIndex >= 0 && currentIndex < tabFragments.size()) {
                vp_weather_tab.setCurrentItem(currentIndex);
            }

            // One tab needs no page dots.
            tab_indicator.setVisibility(tabFragments.size() > 1 ? View.VISIBLE : View.GONE);
            vp_weather_tab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe refreshes that tab's weather and recentres the radar on its city.
                    currentIndex = position;
                    userSwitchedCity = true;
                    Analytics.logEvent("城市切换");
                    try {
                        tabFragments.get(position).onWeatherRefresh();
                        LocationModel location = cityList.get(position).getLocation();
                        refreshRadar(location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Positions outside the current tab range are ignored.
     */
    private void selectTab(int position) {
        if (position >= 0 && position < tabFragments.size()) {
            currentIndex = position;
            vp_weather_tab.setCurrentItem(currentIndex);
        }
    }

    /**
     * Holds the list it is given, and setupMainTab clears and refills that same list. That is why
     * each rebuild sets a new adapter.
     */
    private class MainTabPagerAdapter extends FragmentStatePagerAdapter {

        private List<MainTabFragment> fragments;

        MainTabPagerAdapter(FragmentManager fm, List<MainTabFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onAlertStateChanged(boolean showAlert) {
        setTranslucentStatusBar(showAlert);
        if (!showAlert)
            applyTranslucentStatusBar().applyStatusBarMargin();
    }
}
