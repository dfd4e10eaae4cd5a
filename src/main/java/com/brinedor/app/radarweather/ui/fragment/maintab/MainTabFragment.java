/*
 * Shows one city's weather in a tab: the city name, the current temperature with an animated
 * condition icon, icons and weekdays for the next three days, and an alert banner. On every
 * resume, onCityChanged asks the alert presenter for alerts and the weather-page presenter to
 * addPage for a city with no id or removePage for one with an id. The showPageRemoved and
 * showPageAdded callbacks both draw through refreshView. A page given to showPageRemoved is drawn
 * at once and fetched again through addPage when CacheExpiry reports it expired; a failed removal
 * also falls back to addPage. A host context that implements AlertStateListener is told whether
 * the banner is shown.
 */
package com.brinedor.app.radarweather.ui.fragment.maintab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.brinedor.app.radarweather.core.event.CityEvent;
import com.brinedor.app.radarweather.base.BaseFragment;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.cache.database.model.weather.TemperatureModel;
import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.brinedor.app.radarweather.presenter.alert.AlertContract;
import com.brinedor.app.radarweather.presenter.alert.AlertPresenterImpl;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPageContract;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPagePresenterImpl;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.app.radarweather.settings.WeatherConditions;
import com.brinedor.app.radarweather.ui.activity.EditLocationActivity;
import com.brinedor.app.radarweather.ui.activity.WeatherAlertDetailActivity;
import com.brinedor.app.radarweather.ui.activity.WeatherInfoActivity;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.CacheExpiry;
import com.brinedor.app.radarweather.util.DateFormatUtils;
import com.brinedor.weather.widget.elegance.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both presenters and as the WeatherRefreshListener. Taps on the three
 * containers are handled in onClick.
 */
public class MainTabFragment extends BaseFragment implements View.OnClickListener ,
        AlertContract.AlertView, WeatherPageContract.WeatherPageView, WeatherRefreshListener {
    /**
     * Bundle key under which newInstance stores the city and initData reads it back.
     */
    private static final String ARGUMENT_KEY = "key_param";

    /**
     * Create the tab through this factory so that initData finds the city in the arguments.
     */
    public static MainTabFragment newInstance(CityModel city) {
        MainTabFragment fragment = new MainTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_KEY, city);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * MainTabFragment_ViewBinding fills these fields from the layout and sets them back to null on
     * unbind, which is why onPause and refreshView test iv_weather_icon for null.
     */
    @BindView(R.id.ll_city_info_container)
    LinearLayout ll_city_info_container;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.ll_weather_info_container)
    LinearLayout ll_weather_info_container;
    @BindView(R.id.tv_weather_temp)
    TextView tv_weather_temp;
    @BindView(R.id.iv_weather_icon)
    LottieAnimationView iv_weather_icon;
    @BindView(R.id.iv_location)
    ImageView iv_location;

    /**
     * The three forecast slots are filled from dailyList positions 1, 2 and 3 in refreshView.
     */
    @BindView(R.id.iv_weather_icon_after1)
    ImageView iv_weather_icon_after1;
    @BindView(R.id.tv_weather_date_week_after1)
    TextView tv_weather_date_week_after1;

    @BindView(R.id.iv_weather_icon_after2)
    ImageView iv_weather_icon_after2;
    @BindView(R.id.tv_weather_date_week_after2)
    TextView tv_weather_date_week_after2;

    @BindView(R.id.iv_weather_icon_after3)
    ImageView iv_weather_icon_after3;
    @BindView(R.id.tv_weather_date_week_after3)
    TextView tv_weather_date_week_after3;

    /**
     * The banner is hidden with INVISIBLE, so it keeps its layout space, and it is clickable only
     * while showAlerts has an alert to show.
     */
    @BindView(R.id.ll_alert_container)
    LinearLayout ll_alert_container;
    @BindView(R.id.tv_alert_content)
    TextView tv_alert_content;

    /**
     * Holds the list from the last successful showAlerts and is passed to the detail screen on a
     * banner tap. showEmpty leaves it as it is.
     */
    private ArrayList<AlertEntity> alerts = new ArrayList<>();
    /**
     * Set from the city's time zone by refreshView or showAlerts, whichever runs first with a
     * zone; it stays null until then.
     */
    private String alertTimeZoneId = null;
    private AlertStateListener alertStateListener;
    /**
     * Last banner state sent to the host. showAlerts sets it true only after the banner is
     * visible, showEmpty sets it false, and a failed showAlerts leaves it unchanged.
     */
    private boolean alertShown = false;

    private WeatherPagePresenterImpl cityPresenter;
    private AlertPresenterImpl alertPresenter;

    /**
     * Replaced by onCityChanged, and for the default city by the page's cached location in
     * refreshView.
     */
    private CityModel city;
    /**
     * Last page drawn. onWeatherRefresh uses it to decide whether to fetch again, and event type 2
     * redraws it.
     */
    private WeatherPageModel weatherPage;
    private boolean firstLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    @Override
    public void initData(Bundle bundle) {
        city = bundle.getParcelable(ARGUMENT_KEY);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The alert container gets no listener here; showAlerts attaches one only when there is an
        // alert to open.
        ll_city_info_container.setOnClickListener(this);
        ll_weather_info_container.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Registration lets onRefreshEvent receive CityEvent on the main thread until
            // onDestroy unregisters. A failure is printed and the fragment carries on without
            // events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city_info_container:
                EditLocationActivity.start(getActivity());
                break;
            case R.id.ll_weather_info_container:
                Logger.d("===========================" + JSON.toJSONString(city));
                // The info screen opens only for a city with an id; until refreshView copies one
                // from a cached page, the tap does nothing.
                if (city != null && city.getId() != null) {
                    WeatherInfoActivity.start(getActivity(), city);
                }
                break;
            case R.id.ll_alert_container:
                // Passes the alert list and zone id kept from the latest showAlerts.
                WeatherAlertDetailActivity.start(getActivity(), alerts, alertTimeZoneId);
                break;
        }
    }

    @Override
    public void initListeners() {
        // Both presenters are created and attached before onResume uses them through
        // onCityChanged, and they are detached in onDestroy.
        cityPresenter = new WeatherPagePresenterImpl();
        cityPresenter.attachView(this);
        alertPresenter = new AlertPresenterImpl();
        alertPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("===================onResume============" + JSON.toJSONString(city));
        // Runs on every resume, including a return from the screens opened in onClick, so alerts
        // and the page are requested again each time.
        onCityChanged(city);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("=============onPause=============" + JSON.toJSONString(city));
        // The view may already be unbound at this point, so it is checked before its animation is
        // stopped.
        if (iv_weather_icon != null) {
            iv_weather_icon.cancelAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before initListeners created the presenters.
        if (cityPresenter != null) {
            cityPresenter.detachView();
        }

        if (alertPresenter != null) {
            alertPresenter.detachView();
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host that implements AlertStateListener receives banner state; with any other
        // host, notifyAlertState does nothing.
        if (context instanceof AlertStateListener) {
            alertStateListener = (AlertStateListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that a late notifyAlertState cannot reach a host that is no longer attached.
        alertStateListener = null;
        super.onDetach();
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Draws the given page first so that data appears immediately, then asks addPage for a new
     * page when the page's creation time is past CacheExpiry's limit.
     */
    @Override
    public void showPageRemoved(WeatherPageModel weatherPage) {
        refreshView(weatherPage);

        if (CacheExpiry.isExpired(weatherPage.getCreateTime())) {
            if (cityPresenter != null) {
                cityPresenter.addPage(city);
            }
        }
    }

    /**
     * With no page to show, this goes straight to addPage for the current city.
     */
    @Override
    public void showRemoveError() {
        Logger.d("====onWeatherCacheLoadError====");
        if (cityPresenter != null) {
            cityPresenter.addPage(city);
        }
    }

    @Override
    public void showPageAdded(WeatherPageModel weatherPage) {
        Logger.d("=========showWeatherLatest===========getLocation===="+JSON.toJSONString(weatherPage.getLocation()));
        refreshView(weatherPage);
    }

    @Override
    public void showAddError() {

    }

    /**
     * Merges the page's location into city, then draws the header, temperature, icon and the
     * forecast row; a null page changes nothing. Each section checks its own data, so a page
     * without current weather still updates the forecast row.
     */
    private void refreshView(WeatherPageModel weatherPage) {
        if (weatherPage != null) {
            Logger.d("=========refreshView===========getLocation===="+JSON.toJSONString(weatherPage.getLocation()));
            this.weatherPage = weatherPage;

            if (weatherPage.getLocation() != null) {
                CityModel cacheCity = weatherPage.getLocation();

                // A city without an id takes the cached location's id. After that, onCityChanged
                // calls removePage instead of addPage, and the info screen can open.
                if (city.getId() == null) {
                    city.setId(cacheCity.getId());
                }

                // For the default city, the whole cached location replaces city, with the default
                // flag set again so the location pin stays visible.
                if (city.isDefault()) {
                    cacheCity.setDefault(true);
                    city = cacheCity;
                } else {  // 非默认城市只更新位置和时区，其它信息仍取传入的city
                    city.setLocation(cacheCity.getLocation());
                    city.setTimeZoneModel(cacheCity.getTimeZoneModel());
                }
            }


            iv_location.setVisibility(city.isDefault() ? View.VISIBLE : View.GONE);

            if (city.getCity() != null) {
                tv_city_name.setText(city.getCity().getLocalName());
            }

            WeatherDailyModel curWeather = weatherPage.getCurrent();
            if (curWeather != null) {
                TemperatureModel temp = curWeather.getTemperature();
                if (temp != null) {
                    String tempUnit = PreferenceHelper.getTempUnit(getActivity());
                    // Fahrenheit is the fallback, and only a stored unit of exactly "C" switches
                    // to Celsius. For example, with a reading of 21.6 and unit C the tab shows 22;
                    // any other unit shows the rounded Fahrenheit value.
                    String tempValue = String.valueOf(Math.round(temp.getFahrenheit()));

                    if ("C".equals(tempUnit)) {
                        tempValue = String.valueOf(Math.round(temp.getCelsius()));
                    }

                    tv_weather_temp.setText(getResources().getString(R.string.weather_temp_unit, tempValue));
                }

                try {
                    if (iv_weather_icon != null) {
                        String lottieAnimation = WeatherConditions.getLottieAnimation(curWeather.getWeatherType());

                        // The old animation is stopped before the new one loads. When the weather
                        // type maps to no animation, the icon is simply left stopped.
                        iv_weather_icon.cancelAnimation();
                        if (lottieAnimation != null) {
                            iv_weather_icon.setAnimation(lottieAnimation);
                            iv_weather_icon.playAnimation();
                        }
                    }
                } catch (Exception e) {
                    // An animation failure is logged with the weather name and type, and the rest
                    // of the page is still drawn.
                    e.printStackTrace();

                    String weatherName = curWeather.getName();
                    String weatherType = curWeather.getWeatherType();
                    Analytics.logEvent("异常信息", tag + ":324", "weather_name:"+weatherName+", weather_type:"+weatherType);
                }
            }

            List<WeatherDailyModel> dailyList = weatherPage.getDailyList();
            String timeZoneId = null;

            // Without a zone the forecast row keeps its earlier content, because weekdays are
            // formatted in the city's zone.
            if (city.getTimeZoneModel() != null) {
                timeZoneId = city.getTimeZoneModel().getTimeZone().getID();
                // Alerts can arrive before the page that brings the city's zone.
                alertTimeZoneId = timeZoneId;
            }

            // 显示最近的未来3天数据，忽略当天
            if (timeZoneId != null && dailyList != null) {
                try {
                    // Each of positions 1 to 3 fills its slot only if the list reaches it. For
                    // example, a list of size 2 fills only the first slot and leaves the other two
                    // as they were.
                    if (dailyList.size() > 0) {
                        if (dailyList.size() > 1) {
                            WeatherDailyModel daily = dailyList.get(1);
                            int iconResId = WeatherConditions.getIconResId(daily.getWeatherType());
                            iv_weather_icon_after1.setImageResource(iconResId);

                            String dateWeek = DateFormatUtils.formatDate(daily.getDateTime(), "E", timeZoneId);
                            tv_weather_date_week_after1.setText(dateWeek.toUpperCase());
                        }

                        if (dailyList.size() > 2) {
                            WeatherDailyModel daily = dailyList.get(2);
                            int iconResId = WeatherConditions.getIconResId(daily.getWeatherType());
                            iv_weather_icon_after2.setImageResource(iconResId);

                            String dateWeek = DateFormatUtils.formatDate(daily.getDateTime(), "E", timeZoneId);
                            tv_weather_date_week_after2.setText(dateWeek.toUpperCase());
                        }

                        if (dailyList.size() > 3) {
                            WeatherDailyModel daily = dailyList.get(3);
                            int iconResId = WeatherConditions.getIconResId(daily.getWeatherType());
                            iv_weather_icon_after3.setImageResource(iconResId);

                            String dateWeek = DateFormatUtils.formatDate(daily.getDateTime(), "E", timeZoneId);
                            tv_weather_date_week_after3.setText(dateWeek.toUpperCase());
                        }
                    }
                } catch (Exception e) {
                    // A failure part-way leaves the slots already filled in place. The first
                    // entries of the list are then logged with name and type, and this logging has
                    // its own guard.
                    e.printStackTrace();

                    try {
                        // Caps the number of logged entries at three: a size of 5 gives 3, and a
                        // size of 2 gives 2.
                        int count = dailyList.size() > 3 ? 3 : dailyList.size();
                        for (int idx = 0; idx < count; idx++) {
                            WeatherDailyModel daily = dailyList.get(idx);

                            String weatherType = daily.getWeatherType();
                            String weatherName = daily.getName();
                            Analytics.logEvent("异常信息", tag + ":367", "weather_name:"+weatherName+", weather_type:"+weatherType);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public void onCityChanged(CityModel city) {
        Logger.d("=============update============="+ JSON.toJSONString(city));

        if (city != null) {
            this.city = city;

            if (alertPresenter != null) {
                alertPresenter.loadAlerts(city);
            }

            if (cityPresenter != null) {
                if (city.getId() == null) {
                    cityPresenter.addPage(city);
                } else {
                    cityPresenter.removePage(city);
                }
            }
        }
    }

    @Override
    public void onWeatherRefresh() {
        notifyAlertState();

        if (city != null) {
            if (alertPresenter != null) {
                alertPresenter.loadAlerts(city);
            }

            if (cityPresenter != null) {
                if (weatherPage == null) {
                    cityPresenter.addPage(city);
                } else if (CacheExpiry.isExpired(weatherPage.getCreateTime())) {
                    cityPresenter.addPage(city);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CityEvent event) {
        // Only type 2 redraws, reusing the stored page without a request; if no page is stored,
        // refreshView does nothing.
        switch (event.type) {
            case 2:
                refreshView(weatherPage);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAlerts(List<AlertEntity> alerts) {
        try {
            this.alerts.clear();
            this.alerts.addAll(alerts);
            AlertEntity alert = alerts.get(0);

            ll_alert_container.setVisibility(View.VISIBLE);
            ll_alert_container.setOnClickListener(this);

            if (city != null && city.getTimeZoneModel() != null) {
                alertTimeZoneId = city.getTimeZoneModel().getTimeZone().getID();
            }
            tv_alert_content.setText(getResources().getString(R.string.weather_alert_holder_new, alert.getAlertSummary()));

            // 统计警报展示次数
            Analytics.logEvent("天气警报Alert 展示次数");

            // Failures while building the city label for analytics are caught here, so the banner
            // still counts as shown.
            try {
                if (city != null) {
                    NameModel country = city.getCountry();
                    NameModel state = city.getState();
                    NameModel cityName = city.getCity();
                    Analytics.logEvent("天气警报Alert 展示成功", "城市信息", country.getEnglishName()+"-"+state.getEnglishName()+"-"+cityName.getEnglishName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            alertShown = true;
            notifyAlertState();
        } catch (Exception e) {
            e.printStackTrace();

            ll_alert_container.setOnClickListener(null);
            ll_alert_container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // The click is disabled along with hiding the banner, so the older list still held in
        // alerts can no longer be opened.
        ll_alert_container.setOnClickListener(null);
        ll_alert_container.setVisibility(View.INVISIBLE);

        alertShown = false;
        notifyAlertState();
    }

    /**
     * Reports the last recorded state; the same value may be sent more than once, as
     * onWeatherRefresh does.
     */
    public void notifyAlertState() {
        if (alertStateListener != null) {
            alertStateListener.onAlertStateChanged(alertShown);
        }
    }

    /**
     * Implemented by the host context to learn whether this tab currently shows an alert banner.
     */
    public interface AlertStateListener {
        void onAlertStateChanged(boolean showAlert);
    }
}
