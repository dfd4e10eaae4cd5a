/*
 * Converts three different hourly forecast payloads into the app's WeatherHourlyModel. The three
 * shapes are the Acc hourly entity with a separate units entity and time zone, the AccApi hours
 * entity, and the Open hourly entity. Each overload returns null for null input; otherwise it
 * fills a new model field by field. Temperatures are stored in Celsius and wind speed is
 * normalised before being stored. The models are built with temperature, wind and unit helpers
 * inherited from WeatherDataMapper, so the three source formats end up in one common
 * representation.
 */
package com.brinedor.app.radarweather.net.mapper;

import android.text.TextUtils;

import com.brinedor.app.radarweather.settings.WeatherConditions;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.cache.database.model.weather.TemperatureModel;
import com.brinedor.app.radarweather.util.DateFormatUtils;
import com.brinedor.app.radarweather.util.PressureConverter;
import com.brinedor.app.radarweather.util.TemperatureConverter;
import com.brinedor.app.radarweather.util.WindUtils;
import com.brinedor.app.radarweather.net.entity.acc.AccHourlyEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccUnitsEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiHoursEntity;
import com.brinedor.app.radarweather.net.entity.accapi.hours.AccApiWindEntity;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenMainEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenWeatherEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenWindEntity;
import com.brinedor.app.radarweather.net.entity.open.hours.OpenHourlyEntity;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class WeatherHourlyModelDataMapper extends WeatherDataMapper {

    /**
     * 将Acc Hourly API返回的数据模型对象转换为app内部模型
     *
     * @param timezone 为了得到格式化日期的值，需要传入GMT时区+后面的值
     */
    public WeatherHourlyModel transFrom(AccHourlyEntity from, AccUnitsEntity units, String timezone) {
        // Null input yields a null model rather than an empty one, so callers collecting results
        // may receive null entries.
        WeatherHourlyModel accModel = null;
        if (from == null) {
            return accModel;
        }
        accModel = new WeatherHourlyModel();
        // Builds a zone ID from the offset string by adding a plus sign unless the value is
        // already negative: "8" becomes "GMT+8" and "-5" becomes "GMT-5". An ID that TimeZone
        // cannot parse falls back to GMT.
        TimeZone timeZone = TimeZone.getTimeZone("GMT" + (timezone.startsWith("-") ? "" : "+") + timezone);
        String timeZoneString = timeZone.getID();
        String obsDate = from.getObsDate();
        if (TextUtils.isEmpty(obsDate)) {
            // With no observation date, today's date in the target zone is used, so the hour field
            // alone positions the entry on the current day.
            obsDate = DateFormatUtils.formatDate(System.currentTimeMillis(), "MM/dd/yyyy", timeZoneString);
        }
        // Parses the combined date and hour in the "MM/dd/yyyy h a" pattern, for example a time of
        // "3 PM" appended after the date. If parsing fails the date-time is left unset instead of
        // defaulting.
        Date modelTime = DateFormatUtils.parseDate(obsDate + " " + from.getTime(), "MM/dd/yyyy h a", timeZoneString);
        if (modelTime != null) {
            accModel.setDateTime(modelTime.getTime());
        }
        // A missing units object or temperature unit throws inside the try block and leaves isC
        // false, so the values are then treated as Fahrenheit.
        boolean isC = false;
        try {
            isC = "C".equals(units.getTemp().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The model always holds Celsius: Celsius input passes through, and anything else is
        // converted, so 68 °F would become 20 °C.
        if (isC) {
            accModel.setTemperature(super.getTemperatureModel(from.getTemperature()));
            accModel.setTemperatureRealFeel(super.getTemperatureModel(from.getRealFeelTemp()));
        } else {
            accModel.setTemperature(super.getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(from.getTemperature())));
            accModel.setTemperatureRealFeel(super.getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(from.getRealFeelTemp())));
        }
        // Wind is recorded only when a direction string is present; the speed alone is discarded
        // otherwise.
        String windDir = from.getWindDir();
        if (!TextUtils.isEmpty(windDir)) {
            // Only a "KPH" unit, compared case-insensitively, selects the km/h conversion; any
            // other or missing unit is converted as mph.
            boolean windSpeedInKph = false;
            try {
                windSpeedInKph = "KPH".equals(units.getSpeed().toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
            float windSpeed = 0;
            if (windSpeedInKph) {
                windSpeed = WindUtils.kmhToMs(from.getWindSpeed());
            } else {
                windSpeed = WindUtils.mphToMs(from.getWindSpeed());
            }
            accModel.setWind(super.getWindModel(WindUtils.directionToDegrees(windDir.toUpperCase()), windSpeed));
        }
        // The source probability is scaled by 100 and rounded, so 0.35 becomes 35.
        accModel.setPrecipitationProbability(Math.round(from.getPrecip() * 100));
        accModel.setName(from.getDesc());
        accModel.setDesc(from.getDesc());
        // An icon that is null or not numeric makes parseInt throw, and the condition is then
        // looked up with icon code 1.
        int iconCode = 1;
        try {
            iconCode = Integer.parseInt(from.getWeatherIcon());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        accModel.setWeatherType(WeatherConditions.getConditionForAccuIcon(iconCode));
        return accModel;
    }

    public WeatherHourlyModel transFrom(AccApiHoursEntity from) {
        WeatherHourlyModel model = null;
        if (from == null) {
            return model;
        }
        // The epoch value is cast to long before multiplying by 1000, so the conversion from
        // seconds to milliseconds is done in long arithmetic.
        model = new WeatherHourlyModel();
        //天气日期
        model.setDateTime((long) from.getEpochDateTime() * 1000);
        model.setName(from.getIconPhrase());
        model.setDesc(from.getIconPhrase());

        // This source supplies a numeric icon directly, so no parsing or default is needed here,
        // unlike the Acc hourly overload.
        model.setWeatherType(WeatherConditions.getConditionForAccuIcon(from.getWeatherIcon()));

        model.setTemperature(getTemperatureFromAccApi(from.getTemperature()));
        model.setTemperatureRealFeel(getTemperatureFromAccApi(from.getRealFeelTemperature()));

        // Unit-carrying values such as dew point, visibility and precipitation amounts are stored
        // with their own unit string and are not converted; each is skipped when absent.
        AccApiUnitValueEntity dewPoint = from.getDewPoint();
        if (dewPoint != null) {
            model.setDewPoint(getUnit(dewPoint.getValue(), dewPoint.getUnit()));
        }

        AccApiWindEntity wind = from.getWind();
        // Wind needs both a direction and a speed; the speed's unit is passed along so the helper
        // can normalise it.
        if (wind != null && wind.getDirection() != null && wind.getSpeed() != null) {
            model.setWind(getWindModelFromAccApi(wind.getSpeed().getUnit(), wind.getDirection().getDegrees(), wind.getSpeed().getValue()));
        }

        model.setHumidity(from.getRelativeHumidity());

        AccApiUnitValueEntity visibility = from.getVisibility();
        if (visibility != null) {
            model.setVisibility(getUnit(visibility.getValue(), visibility.getUnit()));
        }

        model.setCloudCover(from.getCloudCover());
        model.setUvIndex(from.getUvIndex());
        model.setUvIndexText(from.getUvIndexText());
        model.setPrecipitationProbability(from.getPrecipitationProbability());
        model.setRainProbability(from.getRainProbability());
        model.setSnowProbability(from.getSnowProbability());
        model.setIceProbability(from.getIceProbability());

        AccApiUnitValueEntity rain = from.getRain();
        if (rain != null) {
            model.setRain(getUnit(rain.getValue(), rain.getUnit()));
        }

        AccApiUnitValueEntity snow = from.getSnow();
        if (snow != null) {
            model.setSnow(getUnit(snow.getValue(), snow.getUnit()));
        }
        AccApiUnitValueEntity ice = from.getIce();
        if (ice != null) {
            model.setIce(getUnit(ice.getValue(), ice.getUnit()));
        }
        return model;
    }

    public WeatherHourlyModel transFrom(OpenHourlyEntity from) {
        WeatherHourlyModel model = null;
        if (from == null) {
            return model;
        }
        // The Open timestamp is in seconds; multiplying by 1000L converts it to milliseconds in
        // long arithmetic.
        model = new WeatherHourlyModel();
        //获取时间戳
        model.setDateTime(from.getDt() * 1000L);

        OpenMainEntity main = from.getMain();
        if (main != null) {
            TemperatureModel temperature = getTemperatureFromOpen(main.getTemperature());
            // The real-feel value is set to the midpoint of the min/max range: with max 24 and min
            // 18 the half spread is 3, giving 21.
            final float halfSpread = (main.getTempMax() - main.getTempMin()) / 2;
            TemperatureModel realFeel = getTemperatureFromOpen(halfSpread + main.getTempMin());
            model.setTemperature(temperature);
            model.setTemperatureRealFeel(realFeel);
            model.setHumidity(main.getHumidity());
            // Pressure is converted to pascals and stored with the "Pa" unit.
            model.setPressure(getUnit(PressureConverter.toPascal(main.getPressure()), "Pa"));
            model.setHumidity(main.getHumidity());

        }

        List<OpenWeatherEntity> weathers = from.getWeather();
        // Only the first weather entry supplies the name, description and condition type; an empty
        // or absent list leaves those fields unset.
        if (weathers != null && weathers.size() > 0) {
            OpenWeatherEntity weather = weathers.get(0);
            model.setName(weather.getMain());
            model.setDesc(weather.getDescription());
            model.setWeatherType(WeatherConditions.getConditionForIconCode(weather.getIcon()));
        }

        OpenWindEntity wind = from.getWind();
        // Wind direction in degrees and speed go straight to the inherited helper without any unit
        // conversion.
        if (wind != null) {
            //风向、风速
            model.setWind(getWindModel(wind.getDegrees(), wind.getSpeed()));
        }
        return model;
    }


}
