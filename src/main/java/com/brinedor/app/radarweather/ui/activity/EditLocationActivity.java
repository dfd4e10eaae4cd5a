/*
 * Screen for managing saved locations: it shows the current location, a history list of saved
 * cities, and a keyword search whose results replace the history area. Three presenters are
 * created in initListeners and report back through the view callbacks, which refill the shared
 * lists and switch the visibility of the search and record containers. Picking a row posts a
 * CityEvent on the default EventBus and finishes the activity. Relocating goes through
 * PermissionHelper, and the permission prompt, rationale and denial are handled by the annotated
 * methods near the end.
 */
package com.brinedor.app.radarweather.ui.activity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.common.android.lib.adapter.recycler.RecyclerAdapter;
import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.common.android.lib.util.KeyboardUtils;
import com.orhanobut.logger.Logger;
import com.brinedor.app.radarweather.base.BaseActivity;
import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherPageModel;
import com.brinedor.app.radarweather.core.event.CityEvent;
import com.brinedor.app.radarweather.core.location.SettingsIntents;
import com.brinedor.app.radarweather.location.PermissionHelper;
import com.brinedor.app.radarweather.presenter.city.ManageContract;
import com.brinedor.app.radarweather.presenter.city.ManagePresenterImpl;
import com.brinedor.app.radarweather.presenter.city.SearchContract;
import com.brinedor.app.radarweather.presenter.city.SearchPresenterImpl;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPageContract;
import com.brinedor.app.radarweather.presenter.weatherpage.WeatherPagePresenterImpl;
import com.brinedor.app.radarweather.ui.adapter.CityFilterAdapter;
import com.brinedor.app.radarweather.ui.adapter.CityRecordAdapter;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.LocationCompareUtils;
import com.brinedor.app.radarweather.util.PermissionDialogs;
import com.brinedor.app.radarweather.util.SnackbarUtils;
import com.brinedor.weather.widget.elegance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RuntimePermissions marks this activity for the permission library, whose holder class sends
 * requests and results to the annotated methods below.
 */
@RuntimePermissions
public class EditLocationActivity extends BaseActivity implements PermissionHelper.LocationCallback,
        ManageContract.ManageView, SearchContract.SearchView, WeatherPageContract.WeatherPageView {


    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinator_layout;

    @BindView(R.id.lin_current_location)
    LinearLayout lin_current_location;       //当前城市的容器

    @BindView(R.id.fl_action)
    FrameLayout fl_action;

    @BindView(R.id.iv_action_icon)
    ImageView iv_action_icon;

    @BindView(R.id.et_keyword_input)
    EditText et_keyword_input;


    @BindView(R.id.search_container)
    View search_container;

    @BindView(R.id.record_container)
    View record_container;

    @BindView(R.id.rv_container)
    RecyclerView rv_container;

    @BindView(R.id.tv_current_location)
    TextView tv_current_location;

    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;


    @BindView(R.id.ll_history_container)
    LinearLayout ll_history_container;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.tv_enter_tip)
    TextView tv_enter_tip;

    private SearchPresenterImpl searchPresenter;
    private ManagePresenterImpl cityCachePresenter;
    private WeatherPagePresenterImpl locationPresenter;
    private CityRecordAdapter historyAdapter;
    private CityFilterAdapter searchAdapter;

    /**
     * Set by showDefaultCity and by onLocationFound, which compares each new fix against this
     * city's location.
     */
    private CityModel currentCity;         //当前显示的城市


    private List<CityModel> historyCities = new ArrayList<>();
    private List<CityModel> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_location;
    }

    /**
     * Taken from the tapped search result and posted by onCityAdded; it stays null when that
     * result has no city name model.
     */
    private String selectedCityName;       //所选城市的名称

    /**
     * True only after showDefaultCity has shown a city; it gates taps on the current-location row
     * and the failure toast.
     */
    private boolean localCityCacheLoaded = false;
    /**
     * Stops relocate from starting a second request while one is running; every location callback
     * clears it.
     */
    private boolean locating = false;
    /**
     * Tracks whether the input is non-empty and is updated in afterTextChanged.
     */
    private boolean hasKeyword = false;

    @Override
    protected void initData(Bundle savedInstanceState) {

        setToolbarTitleRes(R.string.edit_location)
                .applyTranslucentStatusBar()
                .applyStatusBarMargin()
                .enableHomeAsUp();

        Analytics.logEvent("进入编辑城市页面");

        historyAdapter = new CityRecordAdapter(historyCities);
        recycler_view.setAdapter(historyAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setNestedScrollingEnabled(false);

        // This overload registers the delete handler; the call below, with an item click listener,
        // is a separate registration.
        historyAdapter.attachClickListener(new CityRecordAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {

                // The model is read before the row is removed so the presenter deletes the right
                // city; reversing the steps would delete the next row, or go out of range on the
                // last one.
                if (cityCachePresenter != null) {
                    cityCachePresenter.deleteCity(historyCities.get(position));
                }
                historyCities.remove(position);
                historyAdapter.notifyDataSetChanged();
                refreshHistoryVisibility();

                Analytics.logEvent("删除城市");


            }
        });


        historyAdapter.attachClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerViewHolder viewHolder, int position) {
                // Posts code 4 with the row index plus one, because index 0 is what the
                // current-location row posts; so the third row, position 2, posts 3.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CityEvent(4, position + 1));

                finish();
            }
        });

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relocate();
            }
        });


        searchAdapter = new CityFilterAdapter(searchResults);
        rv_container.setAdapter(searchAdapter);
        rv_container.setLayoutManager(new LinearLayoutManager(this));

        et_keyword_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                String cityName = s.toString();

                Logger.d(cityName);

                // This runs on every edit, so each keystroke starts a new search, and the results
                // come back in showSearchResults.
                hasKeyword = !TextUtils.isEmpty(cityName);

                if (hasKeyword) {

                    iv_action_icon.setImageResource(R.drawable.icon_close);

                    if (null != searchPresenter) {
                        searchPresenter.searchCities(cityName);
                    }

                } else {
                    // Clearing the field hides the results at once, without waiting for the
                    // presenter.
                    iv_action_icon.setImageResource(R.drawable.icon_search);

                    search_container.setVisibility(View.GONE);
                    record_container.setVisibility(View.VISIBLE);
                }

            }


        });


        et_keyword_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME actions can arrive with a null event, so the key code is checked only when
                // an event exists; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    if (null != searchPresenter) {
                        searchPresenter.searchCities(et_keyword_input.getText().toString());
                    }

                    resetSearchState();

                    return true;
                }

                return false;
            }
        });

        searchAdapter.attachClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerViewHolder viewHolder, int position) {

                // Any exception from the lookup or the favor call is printed and swallowed, so the
                // tap then has no further effect.
                try {
                    CityModel cityModel = searchResults.get(position);

                    if (cityModel.getCity() != null)
                        selectedCityName = cityModel.getCity().getLocalName();

                    if (cityCachePresenter != null) {
                        cityCachePresenter.favorCity(cityModel);
                    }

                    KeyboardUtils.hideSoftInput(EditLocationActivity.this);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        fl_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting the text to null runs afterTextChanged with an empty string, which sets
                // hasKeyword back to false and restores the search icon.
                if (hasKeyword) {
                    et_keyword_input.setText(null);
                    resetSearchState();
                }
            }
        });

        lin_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Until a default city has loaded, taps on this row do nothing.
                if (localCityCacheLoaded) {


                    org.greenrobot.eventbus.EventBus.getDefault().post(new CityEvent(4, 0));

                    finish();
                }
            }
        });

    }

    @Override
    protected void initListeners() {

        // The presenters stay null until this point, which is why the listeners above check them
        // for null. Each view is attached before loadCities and loadDefaultCity so that their
        // results reach this activity.
        searchPresenter = new SearchPresenterImpl();
        searchPresenter.attachView(this);

        cityCachePresenter = new ManagePresenterImpl();
        cityCachePresenter.attachView(this);

        locationPresenter = new WeatherPagePresenterImpl();
        locationPresenter.attachView(this);


        cityCachePresenter.loadCities();

        cityCachePresenter.loadDefaultCity();

    }


    @Override
    protected void onDestroy() {

        if (null != locationPresenter) {
            locationPresenter.detachView();
        }

        if (null != cityCachePresenter) {
            cityCachePresenter.detachView();
        }

        if (null != searchPresenter) {
            searchPresenter.detachView();
        }

        super.onDestroy();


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
    public void showSearchResults(List<CityModel> cityList) {

        Logger.d("===========showSearchCityList========");

        // The list is replaced in place because the adapter was built on this same list object.
        searchResults.clear();
        searchResults.addAll(cityList);
        searchAdapter.notifyDataSetChanged();

        // Results are shown only while the field still has text, so a response that arrives after
        // the field was cleared keeps the history in view; for example, three cities arriving with
        // an empty field leave record_container visible.
        if (searchResults.size() > 0 && hasKeyword) {
            search_container.setVisibility(View.VISIBLE);
            record_container.setVisibility(View.GONE);
        } else {
            search_container.setVisibility(View.GONE);
            record_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchError() {
        resetSearchState();
    }


    @Override
    public void showDefaultCity(CityModel cityModel) {

        // A model without a city name model is treated as a failed load.
        NameModel cityNameModel = cityModel.getCity();

        if (cityNameModel != null) {

            iv_refresh.setVisibility(View.GONE);

            tv_current_location.setText(cityNameModel.getLocalName());

            NameModel country = cityModel.getCountry();

            // With a country, the text becomes both names formatted by the data_separator string;
            // without one, it stays the city name alone.
            if (country != null) {
                tv_current_location.setText(getResources().getString(R.string.data_separator, cityNameModel.getLocalName(), country.getLocalName()));
            }

            this.currentCity = cityModel;

            localCityCacheLoaded = true;

        } else {
            showDefaultCityError();
        }


    }

    @Override
    public void showDefaultCityError() {

        localCityCacheLoaded = false;

        // The refresh icon appears only in this error state, and tapping it calls relocate.
        iv_refresh.setVisibility(View.VISIBLE);

        tv_current_location.setText(R.string.msg_load_error);
    }

    @Override
    public void showCities(List<CityModel> cityList) {


        // The list is cleared and refilled in place because historyAdapter holds this list.
        historyCities.clear();

        historyCities.addAll(cityList);
        historyAdapter.notifyDataSetChanged();

        refreshHistoryVisibility();

    }

    @Override
    public void onFavorSuccess() {

        // Empties the saved list locally; refreshHistoryVisibility then hides the container and
        // shows the enter tip.
        historyCities.clear();

        historyAdapter.notifyDataSetChanged();

        refreshHistoryVisibility();

    }

    @Override
    public void onCityAdded() {

        // The order is: reload the saved cities, clear the input (which also runs
        // afterTextChanged), reset the search area, post code 1 with the chosen name, then close.
        if (null != cityCachePresenter) {
            cityCachePresenter.loadCities();
        }

        et_keyword_input.setText(null);

        resetSearchState();

        org.greenrobot.eventbus.EventBus.getDefault().post(new CityEvent(1, selectedCityName));

        finish();
    }


    @Override
    public void onDeleteSuccess() {

        Logger.d("**********onUserCityDeleteComplete*****************");

        // Posts code 1 without a city name, unlike onCityAdded.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CityEvent(1));
    }

    private void resetSearchState() {


        // Returns the history area to view; the typed text and hasKeyword are left unchanged.
        searchResults.clear();

        searchAdapter.notifyDataSetChanged();

        search_container.setVisibility(View.GONE);

        record_container.setVisibility(View.VISIBLE);


    }


    private void refreshHistoryVisibility() {

        // The container and the enter tip are mutually exclusive: with no cities only the tip
        // shows, and with one or more only the list shows.
        ll_history_container.setVisibility(historyCities.size() > 0 ? View.VISIBLE : View.GONE);
        tv_enter_tip.setVisibility(historyCities.size() >= 1 ? View.GONE : View.VISIBLE);


    }

    @Override
    public void onLocationFound(LocationModel locationModel) {

        locating = false;

        Logger.i("定位成功");
        Logger.d(JSON.toJSONString(locationModel));
        Analytics.logEvent("编辑城市页面定位成功");

        // With no city yet, the fix itself becomes the current city and counts as a match. With a
        // known city, the fix goes on only if LocationCompareUtils judges it the same location; a
        // different fix is logged and dropped.
        boolean isSame = false;

        if (currentCity != null) {
            isSame = LocationCompareUtils.isSameLocation(currentCity.getLocation(), locationModel);

        } else {
            currentCity = new CityModel();
            currentCity.setLocation(locationModel);
            isSame = true;
        }

        if (isSame) {

            // The matching city is marked as default and added as a page; showPageAdded then shows
            // it through showDefaultCity, while showAddError falls back to the error state.
            currentCity.setDefault(true);

            if (null != locationPresenter) {
                locationPresenter.addPage(currentCity);
            }
        }
    }

    @Override
    public void onLocationNeedPermission() {

        locating = false;

        Logger.d("定位失败 onNeedPermission");

        // Hands off to the permission holder, which can show the rationale dialog and then lead to
        // onLocatePermitted or onLocationPermissionDenied.
        EditLocationActivityPermissionsHolder.requestLocationPermission(this);


    }

    @Override
    public void onLocationNeedService() {

        locating = false;

        Logger.d("定位失败 onNeedPositionService");


        SnackbarUtils.show(coordinator_layout, R.string.msg_location_service_closed, R.string
                .go_to_open, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(SettingsIntents.buildLocationSettingsIntent());

            }
        });

    }

    @Override
    public void onLocationFailed() {

        locating = false;

        Logger.d("定位失败 isLocalCityCacheLoaded = " + localCityCacheLoaded);

        // No toast is shown when a cached city is already loaded, because the row still holds
        // usable data.
        if (!localCityCacheLoaded) {
            showToastRes(R.string.msg_get_location_fail);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Passes the result on so that the annotated methods below run.
        EditLocationActivityPermissionsHolder.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @NeedsPermission({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onLocatePermitted() {
        // Calls startLocation directly, so the locating flag is not set on this path.
        PermissionHelper.startLocation(this, this);
    }


    @OnShowRationale({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void showLocationRationale(final PermissionRequest request) {


        PermissionDialogs.showConfirmDialog(this, R.string.msg_location_permission, new PermissionDialogs
                .PermissionDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming continues the system permission request; cancelling drops it.
                request.proceed();
            }

            @Override
            public void onCancel() {
                request.cancel();
            }
        });

    }


    /**
     * A plain denial and a never-ask-again denial both end here with the same snackbar.
     */
    @OnNeverAskAgain({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @OnPermissionDenied({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onLocationPermissionDenied() {

        SnackbarUtils.show(coordinator_layout, R.string.msg_miss_location_permission, R.string
                .go_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snackbar action opens this app's settings, where a permission denied for good
                // is granted.
                startActivity(SettingsIntents.buildAppSettingsIntent(EditLocationActivity.this));
            }
        });
    }

    @Override
    public void showPageRemoved(WeatherPageModel page) {


    }

    @Override
    public void showPageAdded(WeatherPageModel page) {

        // The added page's location model goes to showDefaultCity, which updates the
        // current-location row.
        showDefaultCity(page.getLocation());
    }

    @Override
    public void showRemoveError() {

    }

    @Override
    public void showAddError() {

        showDefaultCityError();
    }

    private void relocate() {

        // A tap while a request is running is ignored.
        if (locating) return;

        locating = true;

        PermissionHelper.startLocation(this, this);

    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EditLocationActivity.class);


        // The extras are an empty bundle, so the screen takes no input from the caller.
        intent.putExtras(new Bundle());

        activity.startActivity(intent);

    }


    @Override
    public void finish() {

        super.finish();

        // The keyboard is hidden and the slide-out transition is set after super.finish, the order
        // overridePendingTransition needs to apply a closing animation.
        KeyboardUtils.hideSoftInput(this);

        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);

    }
}
