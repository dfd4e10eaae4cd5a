/*
 * Converts parsed forecast and current-condition entities from three response formats (Acc, AccApi
 * and Open) into WeatherDailyModel objects, with one transFrom overload per entity type. Each
 * overload returns null for a null input. Otherwise it builds a new model and copies only the
 * parts that are present, so absent parts stay unset. Helpers inherited from WeatherDataMapper
 * build the temperature, wind, unit and sun/moon sub-models, which means temperatures are kept in
 * both Celsius and Fahrenheit and wind speeds are handed over as m/s. The overloads share no state
 * and can be called in any order.
 */
package com.brinedor.app.radarweather.net.mapper;

import android.text.TextUtils;

import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindModel;
import com.brinedor.app.radarweather.net.entity.acc.AccCurrentConditionsEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccDailyEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccDayTimeEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccPressureEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccUnitsEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCurrentConditionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.current.AccApiWindCurrentEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiAirAndPollenEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiDailyForecastEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiDayWeatherEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiRiseSetEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiTemperatureEntity;
import com.brinedor.app.radarweather.net.entity.accapi.hours.AccApiWindEntity;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitMetricImperialEntity;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.brinedor.app.radarweather.net.entity.open.OpenCurrentEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenMainEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenSysEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenWeatherEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenWindEntity;
import com.brinedor.app.radarweather.net.entity.open.days.OpenDailyEntity;
import com.brinedor.app.radarweather.net.entity.open.days.OpenTempEntity;
import com.brinedor.app.radarweather.settings.WeatherConditions;
import com.brinedor.app.radarweather.util.DateFormatUtils;
import com.brinedor.app.radarweather.util.PressureConverter;
import com.brinedor.app.radarweather.util.TemperatureConverter;
import com.brinedor.app.radarweather.util.WindUtils;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 天气数据实体转换
 */

public class WeatherDailyModelDataMapper extends WeatherDataMapper{

    /**
     * Maps one Acc daily forecast entry. offset must be a non-null UTC offset string such as
     * "5:30" or "-3". The units entity decides whether temperatures are already Celsius or must be
     * converted from Fahrenheit.
     */
    public WeatherDailyModel transFrom(AccDailyEntity dailyEntity, AccUnitsEntity units, String offset) {
        WeatherDailyModel model = null;
        if (dailyEntity != null) {
            model = new WeatherDailyModel();
            // A negative offset brings its own sign.
            String timeZoneId = TimeZone.getTimeZone("GMT" + (offset.startsWith("-") ? "" : "+") + offset).getID();
            // The zone id built above is normalised by TimeZone, so "5:30" gives GMT+05:30 and
            // "-3" gives GMT-03:00, and an offset it cannot read falls back to GMT. A missing
            // observation date is replaced by today's date in that zone, in the same MM/dd/yyyy
            // form the parses below expect.
            String date = dailyEntity.getObsdate();
            if (TextUtils.isEmpty(date)) {
                date = DateFormatUtils.formatDate(System.currentTimeMillis(), "MM/dd/yyyy", timeZoneId);
            }
            // Appending " 12 PM" anchors the stored timestamp at local noon of that day, well
            // inside the calendar day whatever the offset. If parsing yields null, the date time
            // stays unset.
            Date dateTime = DateFormatUtils.parseDate(date + " 12 PM", "MM/dd/yyyy h a", timeZoneId);
            if (dateTime != null) {
                model.setDateTime(dateTime.getTime());
            }

            // Sunrise and sunset arrive as clock strings in h:mm a form and are joined to the
            // day's date before parsing in the same zone. Both must parse for the sun model to be
            // set.
            Date sunrisetime = DateFormatUtils.parseDate("" + date + " " + dailyEntity.getSunrise(), "MM/dd/yyyy h:mm a", timeZoneId);
            Date sunsettime = DateFormatUtils.parseDate("" + date + " " + dailyEntity.getSunset(), "MM/dd/yyyy h:mm a", timeZoneId);
            boolean night = false;
            if (sunrisetime != null && sunsettime != null) {
                model.setSun(getPlanetModel(sunrisetime.getTime(), sunsettime.getTime(), ""));
                // Once the current time reaches the parsed sunset, night turns true and the night
                // forecast is read instead. If either time failed to parse, night stays false and
                // the daylight forecast is used.
                night = System.currentTimeMillis() >= sunsettime.getTime();
            }

            AccDayTimeEntity daytime = dailyEntity.getDayLightWeather();
            if (night) {
                daytime = dailyEntity.getNightWeather();
            }
            if (daytime != null) {
                model.setName(daytime.getDescShort());
                model.setDesc(daytime.getDescLong());
                // A weather icon that is not a number keeps the default code of 1 for the lookup.
                int conditionCode = 1;
                try {
                    conditionCode = Integer.parseInt(daytime.getWeatherIcon());
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                model.setWeatherType(WeatherConditions.getConditionForAccuIcon(conditionCode));

                // A missing units entity or temp field throws inside the try. isC then stays
                // false, so all four values below are treated as Fahrenheit and converted.
                boolean isC = false;
                try {
                    isC = "C".equals(units.getTemp().toUpperCase());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (isC) {
                    model.setTemperatureMin(getTemperatureModel(daytime.getMinTemp()));
                    model.setTemperatureMax(getTemperatureModel(daytime.getMaxTemp()));
                    model.setTemperatureRealFeelMin(getTemperatureModel(daytime.getMinFeelTemp()));
                    model.setTemperatureRealFeelMax(getTemperatureModel(daytime.getMaxFeelTemp()));
                } else {
                    model.setTemperatureMin(
                            getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(daytime.getMinTemp())));
                    model.setTemperatureMax(
                            getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(daytime.getMaxTemp())));
                    model.setTemperatureRealFeelMin(
                            getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(daytime.getMinFeelTemp())));
                    model.setTemperatureRealFeelMax(
                            getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(daytime.getMaxFeelTemp())));
                }
                // Wind is set only when direction text exists. The speed is read as km/h and
                // converted to m/s, and the direction is upper-cased before the compass lookup, so
                // "nw" and "NW" give the same degrees.
                String direction = daytime.getWindDirection();
                if (!TextUtils.isEmpty(direction)) {
                    float ms = WindUtils.kmhToMs(daytime.getWindSpeed());
                    float degrees = WindUtils.directionToDegrees(direction.toUpperCase());
                    model.setWind(getWindModel(degrees, ms));
                }

                // The amount fields are narrowed by an int cast, which drops any fraction, so 2.7
                // becomes 2.
                model.setUvIndex(daytime.getMaxUv());
                model.setRainProbability((int) daytime.getRainAmount());
                model.setSnowProbability((int) daytime.getSnowAmount());
                model.setIceProbability((int) daytime.getIceAmount());
                model.setThunderstormProbability(daytime.getTstormprob());
            }
        }
        return model;
    }

    /**
     * Maps Acc current conditions. The day comes from today's date in the offset's zone and the
     * time of day from the observation time, so the timestamp marks when the reading was taken.
     * Like the daily overload, it needs a non-null offset.
     */
    public WeatherDailyModel transFrom(AccCurrentConditionsEntity currentConditions, AccUnitsEntity units, String offset) {
        WeatherDailyModel model = null;
        if (currentConditions != null) {
            model = new WeatherDailyModel();
            String timeZoneId = TimeZone.getTimeZone("GMT" + (offset.startsWith("-") ? "" : "+") + offset).getID();
            String date = DateFormatUtils.formatDate(System.currentTimeMillis(), "MM/dd/yyyy", timeZoneId);
            Date dateTime = DateFormatUtils.parseDate(date + " " + currentConditions.getObservationtime(), "MM/dd/yyyy h:mm a", timeZoneId);
            if (dateTime != null) {
                model.setDateTime(dateTime.getTime());
            }
            // Name and description both receive the same description text.
            model.setName(currentConditions.getWeatherDesc());
            model.setDesc(currentConditions.getWeatherDesc());

            // A non-numeric icon keeps the default code of 1.
            int conditionCode = 1;
            try {
                conditionCode = Integer.parseInt(currentConditions.getWeatherIcon());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            model.setWeatherType(WeatherConditions.getConditionForAccuIcon(conditionCode));

            // If units or its temp field is missing, the caught exception leaves isC false and the
            // values are converted as Fahrenheit.
            boolean isC = false;
            try {
                isC = "C".equals(units.getTemp().toUpperCase());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (isC) {
                model.setTemperature(getTemperatureModel(currentConditions.getTemperature()));
                model.setTemperatureRealFeel(getTemperatureModel(currentConditions.getRealfeel()));
            } else {
                model.setTemperature(
                        getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(currentConditions.getTemperature())));
                model.setTemperatureRealFeel(
                        getTemperatureModel(TemperatureConverter.fahrenheitToCelsius(currentConditions.getRealfeel())));
            }
            // Speed is read as km/h and converted to m/s. A null direction makes Float.valueOf
            // throw NullPointerException, which only the outer catch handles, so wind stays unset
            // in that case.
            try {
                float ms = WindUtils.kmhToMs(currentConditions.getWindSpeed());
                try {
                    // A numeric direction such as "270" is used directly as 270 degrees.
                    model.setWind(getWindModel(Float.valueOf(currentConditions.getWindDirection()), ms));
                } catch (NumberFormatException ex) {
                    // direction given as compass text instead of degrees
                    float degrees = WindUtils.directionToDegrees(currentConditions.getWindDirection());
                    model.setWind(getWindModel(degrees, ms));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Visibility is stored with a km label as received, without conversion.
            model.setVisibility(getUnit(currentConditions.getVisibility(), "km"));
            if (currentConditions.getUvindex() != null) {
                model.setUvIndex(currentConditions.getUvindex().getValue());
            }

            // Humidity arrives as text with an optional percent sign, so "65%" becomes 65. Text
            // that still fails to parse stores 0, while empty text leaves humidity unset.
            if (!TextUtils.isEmpty(currentConditions.getHumidity())) {
                int humidity = 0;
                try {
                    humidity = Integer.valueOf(currentConditions.getHumidity().replace("%", ""));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                model.setHumidity(humidity);
            }

            AccPressureEntity pressure = currentConditions.getPressure();
            if (pressure != null) {
                try {
                    // The pressure unit is compared lower-cased, so "PSI" and "psi" both take the
                    // psi branch and every other unit takes the metric branch. Both branches go
                    // through inHg to hPa, so the stored pressure is labelled hPa. A missing units
                    // or pres value throws, and pressure is left unset.
                    String pressureUnit = units.getPres().toLowerCase();
                    float hPa;
                    if ("PSI".toLowerCase().equals(pressureUnit)) {
                        float inHg = PressureConverter.psiToInHg(pressure.getValue());
                        hPa = PressureConverter.toHpa(inHg);
                    } else {
                        float inHg = PressureConverter.metricToInHg(pressure.getValue());
                        hPa = PressureConverter.toHpa(inHg);
                    }
                    model.setPressure(getUnit(hPa, "hPa"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return model;
    }

    /**
     * Maps one AccApi daily forecast entry, whose times are epoch seconds. Multiplying by a long
     * literal performs the product in long, so 1700000000 seconds becomes 1700000000000 ms without
     * int overflow.
     */
    public WeatherDailyModel transFrom(AccApiDailyForecastEntity entity) {
        WeatherDailyModel model = null;
        if (entity != null) {
            model = new WeatherDailyModel();
            model.setDateTime(entity.getEpochDate() * 1000L);

            AccApiRiseSetEntity sun = entity.getSun();
            if (sun != null) {
                // Unlike the Acc and Open mappers, sun and moon here carry the phase from the
                // source.
                model.setSun(getPlanetModel(sun.getEpochRise() * 1000L, sun.getEpochSet() * 1000L, sun.getPhase()));
            }
            AccApiRiseSetEntity moon = entity.getMoon();
            if (moon != null) {
                model.setMoon(getPlanetModel(moon.getEpochRise() * 1000L, moon.getEpochSet() * 1000L, moon.getPhase()));
            }

            AccApiTemperatureEntity temperature = entity.getTemperature();
            if (temperature != null) {
                // getTemperatureFromAccApi returns null for a missing value, so min and max can
                // each be null independently.
                model.setTemperatureMin(getTemperatureFromAccApi(temperature.getTempMin()));
                model.setTemperatureMax(getTemperatureFromAccApi(temperature.getTempMax()));
            }
            AccApiTemperatureEntity realFeelTemperature = entity.getRealFeelTemperature();
            if (realFeelTemperature != null) {
                model.setTemperatureRealFeelMin(getTemperatureFromAccApi(realFeelTemperature.getTempMin()));
                model.setTemperatureRealFeelMax(getTemperatureFromAccApi(realFeelTemperature.getTempMax()));
            }
            model.setHoursOfSun(entity.getHoursOfSun());

            // Only entries named exactly "AirQuality" and "UVIndex" are used and all others are
            // ignored. A repeated name overwrites the earlier value.
            if (entity.getAirAndPollen() != null) {
                for (AccApiAirAndPollenEntity airAndPollen : entity.getAirAndPollen()) {
                    if ("AirQuality".equals(airAndPollen.getName())) {
                        model.setAirQuality(airAndPollen.getValue());
                    } else if ("UVIndex".equals(airAndPollen.getName())) {
                        model.setUvIndex(airAndPollen.getValue());
                    }
                }
            }

            AccApiDayWeatherEntity dayWeather = entity.getDayWeather();
            if (dayWeather != null) {
                model.setName(dayWeather.getIconPhrase());
                model.setDesc(dayWeather.getShortPhrase());
                // The icon already arrives as a number here, so no parse fallback is needed.
                model.setWeatherType(WeatherConditions.getConditionForAccuIcon(dayWeather.getIcon()));

                model.setPrecipitationProbability(dayWeather.getPrecipitationProbability());
                model.setThunderstormProbability(dayWeather.getThunderstormProbability());
                model.setRainProbability(dayWeather.getRainProbability());
                model.setSnowProbability(dayWeather.getSnowProbability());
                model.setIceProbability(dayWeather.getIceProbability());

                AccApiWindEntity wind = dayWeather.getWind();
                // Wind needs both direction and speed. getWindModelFromAccApi returns null for
                // units other than mi/h and km/h, and that null is stored as the wind.
                if (wind != null && wind.getDirection() != null && wind.getSpeed() != null) {
                    model.setWind(getWindModelFromAccApi(wind.getSpeed().getUnit(), wind.getDirection().getDegrees(), wind.getSpeed().getValue()));
                }

                // Rain, snow and ice keep the value and unit from the source unchanged, unlike
                // wind, which is normalised.
                AccApiUnitValueEntity rain = dayWeather.getRain();
                if (rain != null) {
                    model.setRain(getUnit(rain.getValue(), rain.getUnit()));
                }
                AccApiUnitValueEntity snow = dayWeather.getSnow();
                if (snow != null) {
                    model.setSnow(getUnit(snow.getValue(), snow.getUnit()));
                }
                AccApiUnitValueEntity ice = dayWeather.getIce();
                if (ice != null) {
                    model.setIce(getUnit(ice.getValue(), ice.getUnit()));
                }
            }

        }
        return model;
    }

    /**
     * Maps AccApi current conditions. The epoch seconds become ms as in the daily overload, and a
     * non-numeric icon id falls back to 1.
     */
    public WeatherDailyModel transFrom(AccApiCurrentConditionEntity entity) {
        WeatherDailyModel model = null;
        if (entity != null) {
            model = new WeatherDailyModel();
            model.setDateTime(entity.getEpochTime() * 1000L);

            model.setName(entity.getWeatherDesc());
            model.setDesc(entity.getWeatherDesc());
            int iconId = 1;
            try {
                iconId = Integer.parseInt(entity.getIconId());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            model.setWeatherType(WeatherConditions.getConditionForAccuIcon(iconId));

            AccApiWindCurrentEntity wind = entity.getWind();
            if (wind != null && wind.getDirection() != null && wind.getSpeed() != null) {
                // Imperial speed is converted first and metric second, so when both exist the
                // metric result wins. If neither exists, or the unit is not recognised, wind is
                // set to null.
                WindModel windModel = null;
                if (wind.getSpeed().getImperial() != null) {
                    windModel = getWindModelFromAccApi(wind.getSpeed().getImperial().getUnit(),
                            wind.getDirection().getDegrees(),
                            wind.getSpeed().getImperial().getValue());
                }
                if (wind.getSpeed().getMetric() != null) {
                    windModel = getWindModelFromAccApi(wind.getSpeed().getMetric().getUnit(),
                            wind.getDirection().getDegrees(),
                            wind.getSpeed().getMetric().getValue());
                }
                model.setWind(windModel);
            }
            model.setHumidity(entity.getRelativeHumidity());
            model.setCloudCover(entity.getCloudCover());

            // Pressure and dew point use only the metric value. The int cast drops the fraction,
            // so 1013.8 becomes 1013, and the values are labelled hPa and C.
            if (entity.getPressure() != null && entity.getPressure().getMetric() != null) {
                model.setPressure(getUnit((int) entity.getPressure().getMetric().getValue(), "hPa"));
            }
            if (entity.getDewPoint() != null && entity.getDewPoint().getMetric() != null) {
                model.setDewPoint(getUnit((int) entity.getDewPoint().getMetric().getValue(), "C"));
            }

            // Only metric temperatures are read and passed straight in as Celsius. The shade
            // real-feel value is stored in the real-feel minimum field.
            AccApiUnitMetricImperialEntity temperature = entity.getTemperature();
            if (temperature != null && temperature.getMetric() != null) {
                model.setTemperature(getTemperatureModel(temperature.getMetric().getValue()));
            }
            AccApiUnitMetricImperialEntity realFeelTemperature = entity.getRealFeelTemperature();
            if (realFeelTemperature != null && realFeelTemperature.getMetric() != null) {
                model.setTemperatureRealFeel(getTemperatureModel(realFeelTemperature.getMetric().getValue()));
            }
            AccApiUnitMetricImperialEntity realFeelTemperatureShade = entity.getRealFeelTemperatureShade();
            if (realFeelTemperatureShade != null && realFeelTemperatureShade.getMetric() != null) {
                model.setTemperatureRealFeelMin(getTemperatureModel(realFeelTemperatureShade.getMetric().getValue()));
            }

            model.setUvIndex(entity.getUvIndex());

            // Metric is handled after imperial, so its value wins when both exist. A unit of "km"
            // in any case is used as is, and any other unit is divided by 1000, so 16000 becomes
            // 16.0. A null unit string throws and is caught, which keeps whatever visibility was
            // set before.
            AccApiUnitMetricImperialEntity visibility = entity.getVisibility();
            if (visibility != null) {
                try {
                    if (visibility.getImperial() != null) {
                        float km = "KM".equals(visibility.getImperial().getUnit().toUpperCase()) ? visibility.getImperial().getValue() : (visibility.getImperial().getValue() / 1000.0f);
                        model.setVisibility(getUnit(km, "km"));
                    }
                    if (visibility.getMetric() != null) {
                        float km = "KM".equals(visibility.getMetric().getUnit().toUpperCase()) ? visibility.getMetric().getValue() : (visibility.getMetric().getValue() / 1000.0f);
                        model.setVisibility(getUnit(km, "km"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return model;
    }

    /**
     * Maps one Open daily entry with epoch-second time. Temperatures are rounded to whole degrees,
     * and the real-feel max and min take the day and night temperatures.
     */
    public WeatherDailyModel transFrom(OpenDailyEntity entity) {
        WeatherDailyModel model = null;
        if (entity != null) {
            model = new WeatherDailyModel();
            model.setDateTime(entity.getDt() * 1000L);

            OpenTempEntity temp = entity.getTemp();
            if (temp != null) {
                model.setTemperatureMax(getTemperatureFromOpen(temp.getMax()));
                model.setTemperatureMin(getTemperatureFromOpen(temp.getMin()));
                model.setTemperatureRealFeelMax(getTemperatureFromOpen(temp.getDay()));
                model.setTemperatureRealFeelMin(getTemperatureFromOpen(temp.getNight()));
            }
            model.setHumidity(entity.getHumidity());
            // Pressure is labelled hPa as received.
            model.setPressure(getUnit(entity.getPressure(), "hPa"));

            // Only the first weather entry is used. A null or empty list leaves name, description
            // and type unset.
            List<OpenWeatherEntity> weatherList = entity.getWeatherList();
            if (weatherList != null && weatherList.size() > 0) {
                OpenWeatherEntity weather = weatherList.get(0);
                model.setName(weather.getMain());
                model.setDesc(weather.getDescription());
                model.setWeatherType(WeatherConditions.getConditionForIconCode(weather.getIcon()));
            }

            // Wind is always set, with speed passed in as m/s and direction as given.
            model.setWind(getWindModel(entity.getDeg(), entity.getSpeed()));
        }
        return model;
    }

    /**
     * Maps Open current conditions. No separate feels-like value is read, so the real-feel fields
     * reuse the measured temperature, max and min.
     */
    public WeatherDailyModel transFrom(OpenCurrentEntity entity) {
        WeatherDailyModel model = null;
        if (entity != null) {
            model = new WeatherDailyModel();
            model.setDateTime(entity.getDt() * 1000L);

            OpenMainEntity main = entity.getMain();
            if (main != null) {
                model.setTemperature(getTemperatureFromOpen(main.getTemperature()));
                model.setTemperatureMax(getTemperatureFromOpen(main.getTempMax()));
                model.setTemperatureMin(getTemperatureFromOpen(main.getTempMin()));
                model.setTemperatureRealFeel(getTemperatureFromOpen(main.getTemperature()));
                model.setTemperatureRealFeelMax(getTemperatureFromOpen(main.getTempMax()));
                model.setTemperatureRealFeelMin(getTemperatureFromOpen(main.getTempMin()));
                model.setPressure(getUnit(main.getPressure(), "hPa"));
                model.setHumidity(main.getHumidity());
            }

            OpenWindEntity wind = entity.getWind();
            if (wind != null) {
                model.setWind(getWindModel(wind.getDegrees(), wind.getSpeed()));
            }
            OpenSysEntity sys = entity.getSys();
            if (sys != null) {
                // Sunrise and sunset seconds become ms, and the phase is left empty.
                model.setSun(getPlanetModel(sys.getSunrise() * 1000L, sys.getSunset() * 1000L, ""));
            }

        }
        return model;
    }

}
