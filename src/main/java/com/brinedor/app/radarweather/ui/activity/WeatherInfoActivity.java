/*
 * Shows one city's weather as a list and acts as the view for a WeatherPagePresenterImpl. The city
 * arrives as a parcelable through start. initListeners asks the presenter to remove the city's
 * page, and swipe-to-refresh asks it to add the page. Both answers, showPageRemoved and
 * showPageAdded, pass through applyWeatherPage, which updates the kept city, the toolbar and the
 * adapter. The refreshing flag links a swipe to its answer, so the spinner stops on success or on
 * an add error.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brinedor.app.radarweather.base.BaseActivity;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPageContract;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPagePresenterImpl;
import com.brinedor.app.radarweather.ui.adapter.WeatherAdapter;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.weather.widget.elegance.R;

public class WeatherInfoActivity extends BaseActivity implements WeatherPageContract.WeatherPageView {
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.rv_container)
    RecyclerView rv_container;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    private static final String KEY_PARAM = "key_param";

    /**
     * Set by a swipe and cleared by the next add result or add error; a result stops the spinner
     * only while this flag is set.
     */
    private boolean refreshing = false;// 当前是否正在刷新
    private WeatherPagePresenterImpl presenter;
    private CityModel city;
    private WeatherAdapter adapter;
    private int pageIndex = 0;
    private int cityIndex = 0;
    private int dayIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        applyTranslucentStatusBar().applyStatusBarMargin().enableHomeAsUp();
        Analytics.logEvent("进入天气详情页面");
        // Without a city extra nothing below runs: there is no adapter, no refresh listener and no
        // presenter, so no presenter callbacks ever arrive.
        if (getIntent().getExtras() != null) {
            city = getIntent().getExtras().getParcelable(KEY_PARAM);
        }
        if (city != null) {
            initToolbar();
            rv_container.setLayoutManager(new LinearLayoutManager(this));
            adapter = new WeatherAdapter();
            rv_container.setAdapter(adapter);
            srl_refresh.setColorSchemeResources(R.color.colorAccent);
            srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Set before addPage, so an answer delivered during that call still sees the
                    // flag set.
                    refreshing = true;
                    if (presenter != null) {
                        if (city != null) {
                            presenter.addPage(city);
                        }
                    }
                }
            });
            presenter = new WeatherPagePresenterImpl();
            // Attached only after the adapter exists, because answers go through applyWeatherPage,
            // which uses the adapter.
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        // presenter is null when no city came in, and then this does nothing; otherwise the answer
        // arrives in showPageRemoved, which fills the list.
        if (presenter != null) {
            presenter.removePage(city);
        }
    }

    public static void start(Activity activity, CityModel cityModel) {
        Intent intent = new Intent(activity, WeatherInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PARAM, cityModel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPageRemoved(WeatherPageModel page) {
        applyWeatherPage(page);
    }

    @Override
    public void showPageAdded(WeatherPageModel page) {
        if (refreshing) {
            refreshing = false;
            if (srl_refresh != null) {
                srl_refresh.setRefreshing(false);
            }
        }
        applyWeatherPage(page);
    }

    @Override
    public void showRemoveError() {

    }

    @Override
    public void showAddError() {
        if (refreshing) {
            refreshing = false;
            srl_refresh.setRefreshing(false);
        }
    }

    private void initToolbar() {
        if (city != null) {
            if (city.getCity() != null) {
                setToolbarTitle(city.getCity().getLocalName());
            }
            // The location icon marks the default city and is hidden for every other city.
            iv_location.setVisibility(city.isDefault() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * For the default city, the page's city model replaces the kept one and is marked default
     * again. For any other city, only location and time zone are copied onto the kept model. This
     * assumes city is non-null, which holds because the presenter exists only when a city came in.
     */
    private void applyWeatherPage(WeatherPageModel weatherPageModel) {
        if (weatherPageModel.getLocation() != null) {
            CityModel refreshCityModel = weatherPageModel.getLocation();
            if (city.isDefault()) {
                refreshCityModel.setDefault(true);
                city = refreshCityModel;
            } else {
                city.setLocation(refreshCityModel.getLocation());
                city.setTimeZoneModel(refreshCityModel.getTimeZoneModel());
            }
        }
        // Redrawn after city may have been replaced, so the title and location icon follow the new
        // model.
        initToolbar();
        adapter.setWeatherPage(weatherPageModel);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);
    }
}
