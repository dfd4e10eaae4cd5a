/*
 * Binds daily forecast entries to rows. Each row shows a day label, a month/day date, the
 * condition name, a rounded high and low temperature in the user's chosen unit, and a condition
 * icon. Dates are formatted in the location's time zone. Icon lookup failures are reported through
 * Analytics and do not abort the rest of the bind.
 */
package com.brinedor.app.radarweather.ui.adapter;

import android.support.annotation.NonNull;

import com.common.android.lib.adapter.recycler.RecyclerAdapter;
import com.common.android.lib.adapter.recycler.RecyclerViewHolder;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.weather.TemperatureModel;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.app.radarweather.settings.WeatherConditions;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.DateFormatUtils;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class DailyWeatherAdapter extends RecyclerAdapter<WeatherDailyModel> {

    /**
     * Must be non-null, because every row dereferences it to get the zone ID used for date
     * formatting.
     */
    private TimeZoneModel timeZone;

    public DailyWeatherAdapter(@NonNull List<WeatherDailyModel> lists, TimeZoneModel tz) {
        super(lists, R.layout.item_weather_daily_weather);
        timeZone = tz;
    }

    @Override
    public void convert(RecyclerViewHolder holder, WeatherDailyModel dailyWeatherModel, int position) {
        // The first row is labelled with the today string; later rows format their date with the
        // "E" pattern.
        if (position == 0) {
            holder.setText(R.id.tv_day_week, R.string.date_today);
        } else {
            holder.setText(R.id.tv_day_week, DateFormatUtils.formatDate(dailyWeatherModel.getDateTime(), "E", timeZone.getTimeZone().getID()));
        }
        holder.setText(R.id.tv_day_date, DateFormatUtils.formatDate(dailyWeatherModel.getDateTime(), "MM/dd", timeZone.getTimeZone().getID()));
        holder.setText(R.id.tv_day_name, dailyWeatherModel.getName());
        TemperatureModel mTemperatureMin = dailyWeatherModel.getTemperatureMin();
        TemperatureModel mTemperatureMax = dailyWeatherModel.getTemperatureMax();
        // Temperature text is set only when both bounds exist, so a row missing either one keeps
        // whatever text the view already held.
        if (mTemperatureMin != null && mTemperatureMax != null) {
            String tempUnit = PreferenceHelper.getTempUnit(holder.getRootView().getContext());
            // Any unit value other than exactly "C" falls back to Fahrenheit.
            boolean useCelsius = "C".equals(tempUnit);
            float mTempMin = useCelsius ? mTemperatureMin.getCelsius() : mTemperatureMin.getFahrenheit();
            float mTempMax = useCelsius ? mTemperatureMax.getCelsius() : mTemperatureMax.getFahrenheit();
            // Max comes before min in the format arguments; for example, 21.6 and 12.4 are rounded
            // to "22" and "12".
            holder.setText(R.id.tv_day_temp, holder.itemView.getResources().getString(R.string.weather_temp_upper_lower, String.valueOf(Math.round(mTempMax)), String.valueOf(Math.round(mTempMin))));
        }
        try {
            holder.setImageResource(R.id.iv_weather_icon, WeatherConditions.getIconResId(dailyWeatherModel.getWeatherType()));
        } catch (Exception e) {
            e.printStackTrace();
            // The logged detail includes the weather name and type of the entry whose icon lookup
            // threw.
            Analytics.logEvent("异常信息", DailyWeatherAdapter.class.getName() + ":62", "weather_name:" + dailyWeatherModel.getName() + ", weather_type:" + dailyWeatherModel.getWeatherType());
        }
        holder.setVisible(R.id.line, position != 0);
    }
}
