/*
 * Builds the sub-models that the weather mappers attach: temperature pairs, value-with-unit pairs,
 * rise/set times and wind. Each call returns a new object and the class keeps no state. Wind from
 * any source ends in getWindModel, which expects m/s. getWindModelFromAccApi converts mi/h or km/h
 * to m/s before calling it.
 */
package com.brinedor.app.radarweather.net.mapper;

import com.brinedor.app.radarweather.cache.database.model.UnitModel;
import com.brinedor.app.radarweather.cache.database.model.weather.PlanetModel;
import com.brinedor.app.radarweather.cache.database.model.weather.TemperatureModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindDirectionModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindModel;
import com.brinedor.app.radarweather.cache.database.model.weather.WindSpeedModel;
import com.brinedor.app.radarweather.net.entity.accapi.unit.AccApiUnitValueEntity;
import com.brinedor.app.radarweather.util.TemperatureConverter;
import com.brinedor.app.radarweather.util.WindUtils;

public class WeatherDataMapper {

    /**
     * Both values are rounded to whole degrees, so 21.6 becomes 22 Celsius. Fahrenheit is
     * converted from the unrounded value and then rounded.
     */
    public TemperatureModel getTemperatureFromOpen(float value) {
        TemperatureModel model = new TemperatureModel();
        model.setCelsius(Math.round(value));
        model.setFahrenheit(Math.round(TemperatureConverter.celsiusToFahrenheit(value)));
        return model;
    }

    public PlanetModel getPlanetModel(long riseTime, long setTime, String phase) {
        PlanetModel model = new PlanetModel();
        model.setRiseTime(riseTime);
        model.setSetTime(setTime);
        model.setPhase(phase);
        return model;
    }

    /**
     * The unit must be exactly "C" or "F", case-sensitive. A null input returns null, and any
     * other unit returns a model with neither field set.
     */
    public TemperatureModel getTemperatureFromAccApi(AccApiUnitValueEntity temperature) {
        TemperatureModel model = null;
        if (temperature != null) {
            model = new TemperatureModel();
            if ("C".equals(temperature.getUnit())) {
                model.setCelsius(temperature.getValue());
                model.setFahrenheit(TemperatureConverter.celsiusToFahrenheit(temperature.getValue()));
            } else if ("F".equals(temperature.getUnit())) {
                model.setCelsius(TemperatureConverter.fahrenheitToCelsius(temperature.getValue()));
                model.setFahrenheit(temperature.getValue());
            }
        }
        return model;
    }

    public UnitModel getUnit(float value, String units) {
        UnitModel model = new UnitModel();
        model.setValue(value);
        model.setUnit(units);
        return model;
    }

    /**
     * The degrees are kept and paired with compass text. Speed is stored twice: the km/h
     * conversion under metric, and the m/s input itself under imperial, labelled "m/s".
     */
    public WindModel getWindModel(float degrees, float ms) {
        WindModel model = new WindModel();

        WindDirectionModel directionModel = new WindDirectionModel();
        directionModel.setDegrees(degrees);
        directionModel.setDesc(WindUtils.degreesToDirection(degrees));

        WindSpeedModel speedModel = new WindSpeedModel();
        UnitModel metric = getUnit(WindUtils.msToKmh(ms), "km/h");
        UnitModel imperial = getUnit(ms, "m/s");
        speedModel.setMetric(metric);
        speedModel.setImperial(imperial);

        model.setDirection(directionModel);
        model.setSpeed(speedModel);
        return model;
    }

    /**
     * Unlike getTemperatureFromOpen, no rounding is done here.
     */
    public TemperatureModel getTemperatureModel(float celsius) {
        TemperatureModel model = new TemperatureModel();
        model.setCelsius(celsius);
        model.setFahrenheit(TemperatureConverter.celsiusToFahrenheit(celsius));
        return model;
    }

    /**
     * The unit is compared lower-cased, so "MI/H" matches, and it must be non-null. Any unit other
     * than mi/h or km/h returns null.
     */
    public WindModel getWindModelFromAccApi(String unit, int degrees, float value) {
        WindModel model = null;
        if ("mi/h".equals(unit.toLowerCase())) {
            float ms = WindUtils.mphToMs(value);
            model = getWindModel(degrees, ms);
        } else if ("km/h".equals(unit.toLowerCase())) {
            float ms = WindUtils.kmhToMs(value);
            model = getWindModel(degrees, ms);
        }
        return model;
    }
}
