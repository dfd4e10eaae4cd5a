/*
 * Lists the weather alerts that start passes in, as a parcelable list plus a time-zone string.
 * initData sets up the toolbar and an adapter backed by the shared alerts list. initListeners then
 * copies the intent's alerts into that list and refreshes the adapter, so the adapter must already
 * exist by then. Each row shows a title built from type, formatted time and place, an optional
 * summary, and the source.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.base.BaseActivity;
import com.brinedor.app.radarweather.net.entity.AlertEntity;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.DateFormatUtils;
import com.brinedor.weather.widget.elegance.R;

import java.util.ArrayList;
import java.util.List;

public class WeatherAlertDetailActivity extends BaseActivity {
    /**
     * These keys are shared by start and initListeners; changing only one side loses the data.
     */
    private static final String ALERT_LIST_KEY = "key_alert";//预警列表
    private static final String TIME_ZONE_KEY = "key_time_zone";
    @BindView(R.id.rv_container)
    RecyclerView rv_container;

    private AlertAdapter adapter;
    /**
     * The adapter reads this list directly, so it is refilled in place with clear and addAll
     * rather than replaced.
     */
    private List<AlertEntity> alerts = new ArrayList<>();
    /**
     * Stays null when the extra is missing and is passed to DateFormatUtils unchanged.
     */
    private String timeZone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_alert_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.weather_alert_detail)
                .applyTranslucentStatusBar()
                .applyStatusBarMargin()
                .enableHomeAsUp();

        adapter = new AlertAdapter();
        rv_container.setAdapter(adapter);
        rv_container.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListeners() {
        Analytics.logEvent("天气警报Alert 详情进入次数");
        // Any exception while reading the extras is printed, and the list is left as it was.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                List<AlertEntity> tempAlerts = getIntent().getExtras().getParcelableArrayList(ALERT_LIST_KEY);
                timeZone = getIntent().getExtras().getString(TIME_ZONE_KEY);
                // A missing or empty list leaves the screen with no rows, but timeZone has already
                // been read.
                if (tempAlerts != null && tempAlerts.size() > 0) {
                    alerts.clear();
                    alerts.addAll(tempAlerts);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list must be an ArrayList because Bundle.putParcelableArrayList accepts only that type.
     */
    public static void start(Activity activity, ArrayList<AlertEntity> alertEntityArrayList,String timeZone) {
        Intent intent = new Intent(activity, WeatherAlertDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ALERT_LIST_KEY, alertEntityArrayList);
        bundle.putString(TIME_ZONE_KEY, timeZone);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * onCreateViewHolder only ever creates RecyclerViewHolder instances, which is what makes the
     * cast in onBindViewHolder hold.
     */
    private class AlertAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindItemHolder((RecyclerViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateItemHolder(parent, viewType);
        }

        public RecyclerViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(inflateItemView(parent, R.layout.item_alert_detail));
        }

        public void onBindItemHolder(RecyclerViewHolder holder, int position) {
            // Any failure while binding a row is caught below, and the rest of that row is not set.
            // A timestamp that is null or not a decimal number leaves only the time empty.
            try {
                AlertEntity alertEntity = alerts.get(position);
                String alertType = alertEntity.getAlertType();
                String timestamp = alertEntity.getAlertTimestampGmt();
                String alertTime = "";
                try {
                    alertTime = DateFormatUtils.formatDateTime(holder.getRootView().getContext(),Long.parseLong(timestamp),timeZone);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String alertPlaceName = alertEntity.getAlertPlaceName();

                // weather_alert_title_new receives type, formatted time and place name as its
                // format arguments, in that order.
                holder.setText(R.id.tv_title, getResources().getString(R.string.weather_alert_title_new, alertType, alertTime, alertPlaceName));

                if (alertEntity.getAlertSummary() != null) {
                    holder.findView(R.id.ll_description).setVisibility(View.VISIBLE);
                    try {
                        // The regex \n matches newline characters, so "Heavy rain\nuntil noon" is
                        // shown as "Heavy rainuntil noon"; if the replace throws, the raw summary
                        // is shown instead.
                        holder.setText(R.id.tv_description, alertEntity.getAlertSummary().replaceAll("\\n", ""));
                    } catch (Exception e) {
                        holder.setText(R.id.tv_description, alertEntity.getAlertSummary());
                    }
                } else {
                    holder.findView(R.id.ll_description).setVisibility(View.GONE);
                    // Rows are reused, so the text is cleared here to stop a recycled row from
                    // showing the previous alert's summary.
                    holder.setText(R.id.tv_description, "");
                }
                holder.setText(R.id.tv_source_from, getResources().getString(R.string.weather_alert_from, alertEntity.getAlertSource()));
                // The view with id line is hidden on row 0 and shown on every later row.
                boolean showLine = position != 0;
                holder.setVisible(R.id.line,showLine);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return alerts.size();
        }

        private View inflateItemView(ViewGroup parent, int layoutId) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);
    }
}
