/*
 * Shows a list of daily forecasts in a vertical nested RecyclerView and builds a new
 * DailyWeatherAdapter on every bind; the activation hooks do nothing.
 */
package com.brinedor.app.radarweather.ui.adapter.weather;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.ui.adapter.DailyWeatherAdapter;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class WeatherDailyHolder extends BaseWeatherHolder<List<WeatherDailyModel>> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DailyWeatherAdapter adapter;

    /**
     * ButterKnife.bind in the super constructor has already filled recyclerView. Nested scrolling
     * is off so the outer list handles scrolling, and the zero animator durations make adapter
     * changes appear at once.
     */
    public WeatherDailyHolder(View itemView) {
        super(itemView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    /**
     * A null list keeps the adapter from the previous bind.
     */
    @Override
    public void bind(List<WeatherDailyModel> dataList, TimeZoneModel timeZoneModel) {
        if (dataList == null) {
            return;
        }

        adapter = new DailyWeatherAdapter(dataList, timeZoneModel);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivated() {
    }

    @Override
    public void onDeactivated() {
    }
}
