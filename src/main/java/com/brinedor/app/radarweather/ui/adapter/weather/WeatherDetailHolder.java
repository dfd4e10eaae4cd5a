/*
 * Fills the detail card with humidity, pressure and UV values from one daily model and places a
 * sized icon to the left of each label. The icons are set on every bind, even when data is null;
 * the values are written only when data is present.
 */
package com.brinedor.app.radarweather.ui.adapter.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.common.lib.ui.util.DensityUtils;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.weather.widget.elegance.R;

public class WeatherDetailHolder extends BaseWeatherHolder<WeatherDailyModel> {

    private TextView humidityText;
    private TextView pressureText;
    private TextView uvText;

    public WeatherDetailHolder(View itemView) {
        super(itemView);
        humidityText = itemView.findViewById(R.id.tv_hum);
        pressureText = itemView.findViewById(R.id.tv_pressure);
        uvText = itemView.findViewById(R.id.tv_uv);
    }

    @Override
    public void bind(WeatherDailyModel data, TimeZoneModel timeZoneModel) {
        try {
            // setCompoundDrawables draws a drawable within its own bounds, so each icon gets
            // explicit square bounds: 18dp for humidity, 20dp for pressure and 24dp for UV.
            Context context = rootView.getContext();

            // 湿度
            Drawable humDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_wet);
            if (humDrawable != null) {
                humDrawable.setBounds(0, 0, DensityUtils.dp2px(context, 18.0F), DensityUtils.dp2px(context, 18.0F));
                humidityText.setCompoundDrawables(humDrawable, null, null, null);
            }

            // 气压
            Drawable pressureDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_pressure);
            if (pressureDrawable != null) {
                pressureDrawable.setBounds(0, 0, DensityUtils.dp2px(context, 20.0F), DensityUtils.dp2px(context, 20.0F));
                pressureText.setCompoundDrawables(pressureDrawable, null, null, null);
            }

            // 紫外线指数
            Drawable uvDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_uvindex);
            if (uvDrawable != null) {
                uvDrawable.setBounds(0, 0, DensityUtils.dp2px(context, 24.0F), DensityUtils.dp2px(context, 24.0F));
                uvText.setCompoundDrawables(uvDrawable, null, null, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Icon errors are caught above, so the values are still written.
        if (data != null) {
            // Humidity is printed as returned, while pressure and UV are rounded; for example
            // 1013.6 becomes "1014" and a UV index of 5.4 becomes "5".
            setText(R.id.tv_hum_value, String.valueOf(data.getHumidity()));
            // A null pressure leaves the pressure text from any previous bind.
            if (data.getPressure() != null) {
                setText(R.id.tv_pressure_value, String.valueOf(Math.round(data.getPressure().getValue())));
            }
            setText(R.id.tv_uv_value, String.valueOf(Math.round(data.getUvIndex())));
        }
    }

    @Override
    public void onActivated() {
    }

    @Override
    public void onDeactivated() {
    }
}
