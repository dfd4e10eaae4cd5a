/*
 * Shows hourly forecasts in a horizontal RecyclerView paired with a WeatherHoursChartView that is
 * fed the same list. bind replaces the adapter, on Android N and later fixes the list width at
 * 58dp per entry, and sets the chart's unit from the temperature preference.
 */
package com.brinedor.app.radarweather.ui.adapter.weather;

import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.lib.ui.util.DensityUtils;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.app.radarweather.ui.adapter.HourlyWeatherAdapter;
import com.brinedor.app.radarweather.ui.view.WeatherHoursChartView;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class WeatherHourlyHolder extends BaseWeatherHolder<List<WeatherHourlyModel>> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_hours_chart)
    WeatherHoursChartView chartView;
    private HourlyWeatherAdapter adapter;

    public WeatherHourlyHolder(View itemView) {
        super(itemView);
        // ButterKnife has bound both fields in the super constructor, so they can be used here.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutFrozen(false);
        // Adds a 16dp offset below every hourly item and none on the other sides.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DensityUtils.dp2px(view.getContext(), 16.0F));
            }
        });
    }

    @Override
    public void bind(List<WeatherHourlyModel> dataList, TimeZoneModel timeZoneModel) {
        // A null list leaves the adapter, width and chart from the last bind.
        if (dataList == null) {
            return;
        }
        adapter = new HourlyWeatherAdapter(dataList, timeZoneModel);
        recyclerView.setAdapter(adapter);

        // Below API 24 the width stays as the layout declares it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.width = calculateWidth(dataList.size());
            recyclerView.setLayoutParams(params);
        }

        // 设置图表
        boolean isC = "C".equals(PreferenceHelper.getTempUnit(itemView.getContext()));
        chartView.setTempUnit(isC ? WeatherHoursChartView.UNIT_CELSIUS : WeatherHoursChartView.UNIT_FAHRENHEIT);
        chartView.setData(dataList);
    }

    @Override
    public void onActivated() {
    }

    @Override
    public void onDeactivated() {
    }

    /**
     * 计算宽度（每个元素占据58dp的空间）
     */
    private int calculateWidth(int size) {
        // An empty list gives a width of 0, collapsing the list.
        if (size == 0) {
            return 0;
        }
        // Converted once, then multiplied. For example, 24 hours gives 24 × dp2px(58), about
        // 1392dp.
        return DensityUtils.dp2px(itemView.getContext(), 58.0F) * size;
    }
}
