/*
 * Binds hourly forecast entries to rows with a time label and a condition icon, formatting times
 * in the location's time zone. A midnight entry after the first row is labelled as tomorrow
 * instead of showing a time. Icon lookup failures are logged through Analytics rather than thrown.
 */
package com.brinedor.app.radarweather.ui.adapter;

import android.support.annotation.NonNull;

import com.common.android.lib.adapter.recycler.RecyclerAdapter;
import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.settings.WeatherConditions;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.DateFormatUtils;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class HourlyWeatherAdapter extends RecyclerAdapter<WeatherHourlyModel> {

    /**
     * Dereferenced for every row, so it must be non-null before any binding happens.
     */
    private TimeZoneModel timeZone;

    public HourlyWeatherAdapter(@NonNull List<WeatherHourlyModel> lists, TimeZoneModel tz) {
        super(lists, R.layout.item_weather_hourly_weather);
        timeZone = tz;
    }

    @Override
    public void convert(RecyclerViewHolder holder, WeatherHourlyModel hourlyWeatherModel, int position) {
        String time = DateFormatUtils.formatDate(hourlyWeatherModel.getDateTime(), "HH:mm", timeZone.getTimeZone().getID());
        // The "HH:mm" string is used only for this midnight check. The first row is excluded, so a
        // list that starts at 00:00 still shows its time.
        if (position > 0 && "00:00".equals(time)) {
            holder.setText(R.id.tv_time, R.string.date_tomorrow);
        } else {
            holder.setText(R.id.tv_time, DateFormatUtils.formatTime(holder.itemView.getContext(), hourlyWeatherModel.getDateTime(), timeZone.getTimeZone().getID()));
        }
        try {
            holder.setImageResource(R.id.iv_weather_icon, WeatherConditions.getIconResId(hourlyWeatherModel.getWeatherType()));
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logEvent("异常信息", HourlyWeatherAdapter.class.getName() + ":48", "weather_name:" + hourlyWeatherModel.getName() + ", weather_type:" + hourlyWeatherModel.getWeatherType());
        }
    }
}
