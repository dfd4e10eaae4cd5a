/*
 * Settings screen with a city list and rows for units, rating and the policy page. List row 0 is a
 * blank CityModel that opens EditLocationActivity. The default city goes at row 1 and the saved
 * cities follow. Tapping a city posts a type 4 event with the row index minus one and closes, so
 * MainActivity selects that tab. A type 1 event marks the list for a reload on the next onResume.
 * A unit choice is saved through PreferenceHelper and announced with a type 2 or type 3 event.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.android.lib.adapter.recycler.RecyclerAdapter;
import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.common.android.lib.util.RateUtil;
import com.brinedor.app.radarweather.base.BaseActivity;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.core.event.CityEvent;
import com.brinedor.app.radarweather.presenter.city.ManageContract;
import com.brinedor.app.radarweather.presenter.city.ManagePresenterImpl;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.app.radarweather.ui.adapter.CitySettingsAdapter;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.PermissionDialogs;
import com.brinedor.weather.widget.elegance.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, ManageContract.ManageView {


    @BindView(R.id.rv_container)
    RecyclerView rv_container;

    @BindView(R.id.item_temperature_unit)
    LinearLayout item_temperature_unit;

    @BindView(R.id.item_wind_speed_unit)
    LinearLayout item_wind_speed_unit;

    @BindView(R.id.item_rate_us)
    LinearLayout item_rate_us;

    @BindView(R.id.item_privacy_policy)
    LinearLayout item_privacy_policy;


    private CitySettingsAdapter adapter;
    private ManagePresenterImpl presenter;
    private List<CityModel> cityList = new ArrayList<>();
    private CityModel defaultCity;
    private boolean loaded = false;
    private boolean pendingRefresh = false;
    /**
     * Set by a type 1 event and cleared when onResume reloads the list.
     */
    private boolean cityChanged = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.settings)
                .applyTranslucentStatusBar()
                .applyStatusBarMargin()
                .enableHomeAsUp();
        EventBus.getDefault().register(this);
        Analytics.logEvent("进入设置页面");

        // The adapter holds cityList itself. Every change to the list is followed by
        // notifyDataSetChanged.
        adapter = new CitySettingsAdapter(cityList);
        rv_container.setAdapter(adapter);
        rv_container.setLayoutManager(new LinearLayoutManager(this));
        rv_container.setNestedScrollingEnabled(false);

        // The blank model keeps row 0 for the location editor. It also lets showDefaultCity insert
        // at index 1.
        cityList.add(new CityModel());
        adapter.notifyDataSetChanged();

        adapter.attachClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerViewHolder holder, int position) {
                if (position == 0) {
                    EditLocationActivity.start(SettingsActivity.this);
                } else {
                    // Row 1 maps to tab 0. Row 3, for example, posts position 2.
                    EventBus.getDefault().post(new CityEvent(4, position - 1));
                    SettingsActivity.this.finish();
                }
            }
        });

        item_temperature_unit.setOnClickListener(this);
        item_wind_speed_unit.setOnClickListener(this);
        item_rate_us.setOnClickListener(this);
        item_privacy_policy.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        presenter = new ManagePresenterImpl();
        presenter.attachView(this);
        presenter.loadDefaultCity();
        presenter.loadCities();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityEvent event) {
        switch (event.type) {
            case 1:
                cityChanged = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (presenter != null && cityChanged) {
                // The list is reset to the blank row before reloading, so the replies fill it
                // again instead of adding duplicates.
                cityChanged = false;
                cityList.clear();
                cityList.add(new CityModel());
                adapter.notifyDataSetChanged();
                presenter.loadDefaultCity();
                presenter.loadCities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including back and the close after a city tap, leaves with the
        // slide-out-to-right animation.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);
    }
    public static void start(Activity activity){
        Intent intent = new Intent(activity,SettingsActivity.class);
        intent.putExtras(new Bundle());

        activity.startActivity(intent);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDefaultCity(CityModel model) {
        model.setDefault(true);
        // The default city goes just after the blank row, whether the saved cities arrived before
        // or after it.
        cityList.add(1, model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDefaultCityError() {

    }

    @Override
    public void showCities(List<CityModel> cities) {
        cityList.addAll(cities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFavorSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_temperature_unit:
                Analytics.logEvent("设置天气温度单位");
                PermissionDialogs.showSingleChoiceDialog(this, R.array.temp_unit, PreferenceHelper.getTempUnitIndex(this), new PermissionDialogs.OptionListener() {
                    @Override
                    public void onOptionSelected(DialogInterface dialog, int index) {
                        // Index 0 stores "F" and any other index stores "C". The type 2 event
                        // reports the new temperature unit.
                        PreferenceHelper.setTempUnit(SettingsActivity.this, index == 0 ? "F" : "C");
                        EventBus.getDefault().post(new CityEvent(2));
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.item_wind_speed_unit:
                Analytics.logEvent("设置天气风速单位");
                PermissionDialogs.showSingleChoiceDialog(this, R.array.wind_unit, PreferenceHelper.getWindUnitIndex(SettingsActivity.this), new PermissionDialogs.OptionListener() {
                    @Override
                    public void onOptionSelected(DialogInterface dialog, int index) {
                        // An index outside 0 to 2 keeps "mph".
                        String windUnit = "mph";
                        switch (index) {
                            case 0:
                                windUnit = "mph";
                                break;
                            case 1:
                                windUnit = "km/h";
                                break;
                            case 2:
                                windUnit = "m/s";
                                break;
                        }
                        PreferenceHelper.setWindUnit(SettingsActivity.this, windUnit);
                        // The type 3 event reports the new wind unit.
                        EventBus.getDefault().post(new CityEvent(3));
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.item_rate_us:
                Analytics.logEvent("点击去评分");
                RateUtil.openMarket(RateUtil.getAppPackageName(this), this);
                break;

            case R.id.item_privacy_policy:
                // A failure to open the page, such as no app to view it, is caught and only
                // printed.
                try {
                    Analytics.logEvent("点击服务条款");
                    Uri uri = Uri.parse("http://privacy.example/weather.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
