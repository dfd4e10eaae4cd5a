/*
 * Shows a two-column grid of widgets fetched from WeatherApi and requests an ad when the activity
 * is created. Results pass through filterWidgets, which drops one package name, before showWidgets
 * hands them to the adapter. Every subscription goes into one CompositeSubscription, which
 * onDestroy unsubscribes. The premium flag is read once and shared by the adapter and the span
 * lookup, so item 0 fills a whole row only for non-premium users.
 */
package com.brinedor.weather.widget.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brinedor.adcommon.view.AdView;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.weather.WeatherApi;
import com.brinedor.weather.api.model.WidgetsBean;
import com.brinedor.weather.com.brinedor.rxkit.RxSchedulers;
import com.brinedor.weather.widget.R;
import com.brinedor.weather.widget.util.AppStatus;
import com.brinedor.weather.widget.views.WidgetAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends FragmentActivity {
    /**
     * Collects each subscription from addSubscription; onDestroy unsubscribes them together so a
     * late result is not delivered after the activity is gone.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Read once in onCreate and not refreshed, so a status change shows only after the activity is
     * recreated.
     */
    private boolean isPremium;

    private WidgetAdapter adapter;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Analytics.logEvent("进入widget主app");
        super.onCreate(savedInstanceState);
        /**
         *    设置全屏
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_widget_store);
        isPremium = AppStatus.isPremium(getApplication());

        NestedScrollView scrollView = findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 0);

        // Created before loadWidgets because showWidgets writes into this adapter.
        adapter = new WidgetAdapter(this , isPremium);
        loadWidgets();

        initViews();
        findViewById(R.id.ly_how_add_widget).setOnClickListener(this::openWidgetGuide);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: non-premium, position 0 gives 2 (the full row) and position 1 gives 1;
                // premium gives 1 for every position.
                return !isPremium && position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Disabled so the grid moves with the outer NestedScrollView instead of scrolling on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // 请求广告
        AdView adView = new AdView(this);
        adView.requestAd(
                false,
                getString(R.string.ad_position_a_chajian_widget_download),
                false,
                null
        );
    }

    private void openWidgetGuide(View v) {
        Intent intent = new Intent(this, WidgetActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim, R.anim.hold);
    }

    private void initViews() {
    }

    /**
     * The list is fetched, switched with ioToMain, filtered and then shown; an error goes to
     * onLoadError, whose empty body leaves the adapter as it was.
     */
    public void loadWidgets() {
        addSubscription(
                WeatherApi.getInstance(this)
                        .getWidgets()
                        .compose(RxSchedulers.ioToMain())
                        .map(MainActivity::filterWidgets)
                        .subscribe(this::showWidgets, MainActivity::onLoadError)
        );
    }

    // Leaves this app's own widget out of the list
    static List<WidgetsBean> filterWidgets(List<WidgetsBean> widgets) {
        // Keeps input order: [a, elegance, b] gives [a, b]; an empty list gives an empty list, and
        // a bean whose package is null is kept because equals returns false.
        List<WidgetsBean> updatedList = new ArrayList<>();
        for (WidgetsBean bean : widgets) {
            if (!"com.brinedor.weather.widget.elegance".equals(bean.getPackageX())) {
                updatedList.add(bean);
            }
        }
        return updatedList;
    }

    private void showWidgets(List<WidgetsBean> widgets) {
        adapter.setListData(widgets);
    }

    private static void onLoadError(Throwable throwable) {
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the two animations of openWidgetGuide in swapped order.
        overridePendingTransition(R.anim.hold, R.anim.anim);
        subscriptions.unsubscribe();
    }

}
