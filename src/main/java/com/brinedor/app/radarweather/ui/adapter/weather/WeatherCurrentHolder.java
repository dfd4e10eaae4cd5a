/*
 * Fills the current-conditions card from one daily model and switches its lower panel between a
 * wind view and a precipitation chart. bind writes the temperatures, condition name, Lottie icon
 * and wind text. bindPrecipitation scans the hourly list, stores the result in hasPrecipitation,
 * and shows either the rain container or the wind container with its animation. onActivated and
 * onDeactivated, reached through setActivated, read that same flag to restart or cancel the icon,
 * chart, rain and wind animations, so bindPrecipitation must have run for the rain panel to appear
 * on activation.
 */
package com.brinedor.app.radarweather.ui.adapter.weather;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.android.base.util.NumberUtils;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.cache.database.model.weather.TemperatureModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindDirectionModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindSpeedModel;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.app.radarweather.settings.WeatherConditions;
import com.brinedor.app.radarweather.ui.view.PrecipChartView;
import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.app.radarweather.util.WindUtils;
import com.brinedor.weather.widget.elegance.R;

import java.util.List;

public class WeatherCurrentHolder extends BaseWeatherHolder<WeatherDailyModel> {

    /**
     * Set only by bindPrecipitation and false until then, so activation shows the wind panel by
     * default.
     */
    private boolean hasPrecipitation = false;

    private LottieAnimationView weatherIcon;

    /**
     * Built lazily by startWindAnimation and reused across binds; null until the wind panel first
     * animates.
     */
    private AnimatorSet windAnimator;

    private View rainContainer;
    private LottieAnimationView rainAnimation;

    private View windContainer;
    private PrecipChartView humidityChart;
    private View windPathOne;
    private View windPathTwo;

    public WeatherCurrentHolder(View itemView) {
        super(itemView);

        weatherIcon = findView(R.id.iv_current_weather_state);

        rainContainer = findView(R.id.rain_container);
        rainAnimation = findView(R.id.rain_data);

        windContainer = findView(R.id.wind_container);
        humidityChart = findView(R.id.view_humidity_chart);
        windPathOne = findView(R.id.view_wind_path1);
        windPathTwo = findView(R.id.view_wind_path2);
    }

    /**
     * Returns without touching any view on null data. Each temperature reads the unit preference
     * afresh, and any value other than "C" falls back to Fahrenheit.
     */
    @Override
    public void bind(WeatherDailyModel data, TimeZoneModel timeZoneModel) {
        if (data == null) {
            return;
        }

        TemperatureModel temperatureModel = data.getTemperature();
        if (temperatureModel != null) {
            // Readings of 100 or more shrink both the number and the unit to 70 (100 × 0.7) so
            // three digits fit; for example 103°F gives size 70, while 72°F or -15°C keeps 100.
            float maxTextSize = 100;
            float realTemp = 0;

            if ("C".equals(PreferenceHelper.getTempUnit(itemView.getContext()))) {
                realTemp = temperatureModel.getCelsius();
                setText(R.id.tv_current_temp, String.valueOf(Math.round(temperatureModel.getCelsius())));
            } else {
                realTemp = temperatureModel.getFahrenheit();
                setText(R.id.tv_current_temp, String.valueOf(Math.round(temperatureModel.getFahrenheit())));
            }

            ((TextView) findView(R.id.tv_current_temp)).setTextSize(
              realTemp >= 100 ? maxTextSize * 0.7f : maxTextSize);
            ((TextView) findView(R.id.tv_current_temp_unit)).setTextSize(
              realTemp >= 100 ? maxTextSize * 0.7f : maxTextSize);
        }

        // 最高温度
        temperatureModel = data.getTemperatureMax();
        // Max and min are formatted with weather_temp_unit around the rounded value; a null model
        // leaves the previous text in place on a reused holder.
        if (temperatureModel != null) {
            if ("C".equals(PreferenceHelper.getTempUnit(itemView.getContext()))) {
                setText(R.id.tv_current_temp_max, itemView.getResources()
                        .getString(R.string.weather_temp_unit, String.valueOf(Math.round(temperatureModel.getCelsius()))));
            } else {
                setText(R.id.tv_current_temp_max, itemView.getResources().getString(R.string.weather_temp_unit, String.valueOf(Math.round(temperatureModel.getFahrenheit()))));
            }
        }

        // 最低温度
        temperatureModel = data.getTemperatureMin();
        if (temperatureModel != null) {
            if ("C".equals(PreferenceHelper.getTempUnit(itemView.getContext()))) {
                setText(R.id.tv_current_temp_min, itemView.getResources()
                        .getString(R.string.weather_temp_unit, String.valueOf(Math.round(temperatureModel.getCelsius()))));
            } else {
                setText(R.id.tv_current_temp_min, itemView.getResources().getString(R.string.weather_temp_unit, String.valueOf(Math.round(temperatureModel.getFahrenheit()))));
            }
        }

        setText(R.id.tv_current_weather_state, data.getName());
        try {
            // setAnimation only loads the file for the condition type, and playback starts in
            // onActivated. A failure is caught and logged to Analytics with the weather name and
            // type, so the wind section below still binds.
            if (weatherIcon != null) {
                String lottieAnimation = WeatherConditions.getLottieAnimation(data.getWeatherType());
                weatherIcon.cancelAnimation();
                weatherIcon.setAnimation(lottieAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logEvent("异常信息", WeatherCurrentHolder.class.getName() + ":" + "104", "weather_name:" + data.getName() + ", weather_type:" + data.getWeatherType());
        }

        // 绑定风向
        WindModel windModel = data.getWind();
        if (windModel != null) {
            WindDirectionModel directionModel = windModel.getDirection();
            if (directionModel != null) {
                setText(R.id.tv_wind_from, directionModel.getDesc());
            }

            WindSpeedModel windSpeedModel = windModel.getSpeed();
            // The imperial speed is treated as metres per second: it is shown as is for m/s and
            // converted by WindUtils for km/h and mph. Any other unit string leaves tv_wind_speed
            // unchanged.
            if (windSpeedModel != null && windSpeedModel.getImperial() != null) {
                float speed = windSpeedModel.getImperial().getValue();

                String unit = PreferenceHelper.getWindUnit(itemView.getContext());

                // 风速
                if ("m/s".equals(unit)) {
                    setText(R.id.tv_wind_speed, NumberUtils.format(speed) + " m/s");
                } else if ("km/h".equals(unit)) {
                    setText(R.id.tv_wind_speed, NumberUtils.format(WindUtils.msToKmh(speed)) + " km/h");
                } else if ("mph".equals(unit)) {
                    setText(R.id.tv_wind_speed, NumberUtils.format(WindUtils.msToMph(speed)) + " mph");
                }

                // 风力等级
                int windLevel = WindUtils.beaufortScale(speed);
                setText(R.id.tv_wind_force, itemView.getResources().getString(R.string.wind_level, String.valueOf(windLevel)));
            }
        }
    }

    /**
     * A null list returns early and keeps the previous hasPrecipitation; an empty list gives false
     * and shows the wind panel.
     */
    public void bindPrecipitation(List<WeatherHourlyModel> dataList, TimeZoneModel timeZoneModel) {
        if (dataList == null) {
            return;
        }

        hasPrecipitation = false;
        int size = dataList.size();
        if (dataList.size() > 5) {
            size = 5;
        }

        // Only the first five hours decide the panel. Probabilities 0,0,0,0,0,40 give false and
        // show wind, while 0,0,20 gives true and stops at the third entry.
        for (int i = 0; i < size; i++) {
            float precip = dataList.get(i).getPrecipitationProbability();
            if (precip > 0) {
                hasPrecipitation = true;
                break;
            }
        }

        // The chart receives the whole list, not just the five entries checked.
        if (hasPrecipitation && humidityChart != null) {
            humidityChart.setData(dataList, timeZoneModel);
        }

        // The two containers are set to opposite visibilities from the same flag.
        if (windContainer != null) {
            windContainer.setVisibility(hasPrecipitation ? View.GONE : View.VISIBLE);
        }

        if (rainContainer != null) {
            rainContainer.setVisibility(hasPrecipitation ? View.VISIBLE : View.GONE);
        }

        if (hasPrecipitation) {
            if (humidityChart != null) {
                humidityChart.startAnimation();
            }

            // Here the rain animation is loaded, cancelled and played from the start, whereas
            // onActivated only calls playAnimation on what was loaded.
            if (rainAnimation != null) {
                String lottieAnimation = WeatherConditions.getLottieAnimation("rain_data");

                rainAnimation.cancelAnimation();
                rainAnimation.setAnimation(lottieAnimation);
                rainAnimation.playAnimation();
            }
        } else {
            startWindAnimation();
        }
    }

    /**
     * Reapplies the panel visibility from the stored flag and resumes the animations. weatherIcon
     * only plays here, since bind merely loads it.
     */
    @Override
    public void onActivated() {
        if (weatherIcon != null) {
            weatherIcon.playAnimation();
        }

        if (windContainer != null) {
            windContainer.setVisibility(hasPrecipitation ? View.GONE : View.VISIBLE);
        }

        if (rainContainer != null) {
            rainContainer.setVisibility(hasPrecipitation ? View.VISIBLE : View.GONE);
        }

        if (hasPrecipitation) {
            if (humidityChart != null) {
                humidityChart.startAnimation();
            }
            if (rainAnimation != null) {
                rainAnimation.playAnimation();
            }
        } else {
            startWindAnimation();
        }
    }

    /**
     * Cancels every animation; exceptions are caught and printed so this hook does not throw out
     * of setActivated.
     */
    @Override
    public void onDeactivated() {
        try {
            if (weatherIcon != null) {
                weatherIcon.cancelAnimation();
            }

            if (humidityChart != null) {
                humidityChart.stopAnimation();
            }

            if (rainAnimation != null) {
                rainAnimation.cancelAnimation();
            }

            stopWindAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both wind path views; without them nothing is built or started.
     */
    private void startWindAnimation() {
        if (windPathOne == null || windPathTwo == null) {
            return;
        }
        // Both paths rotate from 0 to 360 degrees every 2500 ms without end. The linear
        // interpolator keeps a constant speed, so the loop has no pause at the seam.
        if (windAnimator == null) {
            windAnimator = new AnimatorSet();

            ObjectAnimator circlePathOneAnimator = ObjectAnimator.ofFloat(windPathOne, "rotation", 0f, 360f);
            circlePathOneAnimator.setDuration(2500);
            circlePathOneAnimator.setRepeatCount(ValueAnimator.INFINITE);
            circlePathOneAnimator.setInterpolator(new LinearInterpolator());

            ObjectAnimator circlePathTwoAnimator = ObjectAnimator.ofFloat(windPathTwo, "rotation", 0f, 360f);
            circlePathTwoAnimator.setDuration(2500);
            circlePathTwoAnimator.setRepeatCount(ValueAnimator.INFINITE);
            circlePathTwoAnimator.setInterpolator(new LinearInterpolator());

            windAnimator.playTogether(circlePathOneAnimator, circlePathTwoAnimator);
        }
        try {
            // The isRunning check stops a second call, such as bindPrecipitation followed by
            // onActivated, from restarting the rotation at 0.
            if (!windAnimator.isRunning()) {
                windAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the animator has not been built yet; cancel stops both rotations at their
     * current angle.
     */
    private void stopWindAnimation() {
        try {
            if (windAnimator != null) {
                windAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
