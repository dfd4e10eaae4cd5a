/*
 * Checks that the mappers turn parsed web-API entities into the app's models. Epoch seconds become
 * milliseconds, and sun, moon, rain, snow and ice land in their own fields. Feed hours are
 * converted to Celsius and km/h at the city's offset, and a city offset given in milliseconds
 * becomes hours.
 */
package com.brinedor.app.radarweather.net.mapper;

import com.brinedor.app.radarweather.cache.database.model.WeatherDailyModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.net.entity.acc.AccHourlyEntity;
import com.brinedor.app.radarweather.net.entity.acc.AccUnitsEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiHoursEntity;
import com.brinedor.app.radarweather.net.entity.accapi.days.AccApiDailyForecastEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapperTest {

    @Test
    public void dailyKeepsSunAndMoonApart() {
        // Gson fills the entity straight from JSON, so the test sets only the fields the mapper
        // reads.
        AccApiDailyForecastEntity day = new Gson().fromJson("{\"EpochDate\":1,\"Sun\":{\"EpochRise\":100,\"EpochSet\":200},"
                + "\"Moon\":{\"EpochRise\":300,\"EpochSet\":400,\"Phase\":\"Full\"}}", AccApiDailyForecastEntity.class);
        WeatherDailyModel model = new WeatherDailyModelDataMapper().transFrom(day);
        // EpochRise 100 is in seconds and comes out as 100 × 1000 = 100000 ms.
        assertEquals(100000L, model.getSun().getRiseTime());
        assertEquals("Full", model.getMoon().getPhase());
    }

    @Test
    public void hourlyKeepsRainSnowAndIceApart() {
        AccApiHoursEntity hour = new Gson().fromJson("{\"Rain\":{\"Value\":1,\"Unit\":\"mm\"},\"Snow\":{\"Value\":2,\"Unit\":\"cm\"},"
                + "\"Ice\":{\"Value\":3,\"Unit\":\"mm\"}}", AccApiHoursEntity.class);
        WeatherHourlyModel model = new WeatherHourlyModelDataMapper().transFrom(hour);
        // The distinct values 1, 2 and 3 show that each kind is read from its own field.
        assertEquals(1f, model.getRain().getValue(), 0f);
        assertEquals(2f, model.getSnow().getValue(), 0f);
        assertEquals(3f, model.getIce().getValue(), 0f);
    }

    @Test
    public void feedHourInFahrenheitAndKphBecomesCelsiusAndKmhAtItsWesternLocalTime() {
        AccUnitsEntity units = new AccUnitsEntity();
        units.setTemp("F");
        units.setSpeed("KPH");
        AccHourlyEntity hour = new AccHourlyEntity();
        hour.setObsDate("01/15/2027");
        hour.setTime("3 PM");
        hour.setTemperature(50);
        hour.setRealFeelTemp(41);
        hour.setWindDir("N");
        hour.setWindSpeed(36);
        hour.setWeatherIcon("1");
        // The last argument is the city's offset from GMT in hours, given as text.
        WeatherHourlyModel model = new WeatherHourlyModelDataMapper().transFrom(hour, units, "-5");
        assertEquals(1800043200000L, model.getDateTime()); // 3 PM at GMT-5 is 20:00 GMT
        // 50 °F gives (50 − 32) × 5 / 9 = 10 °C, and the feel-like 41 °F gives 5 °C.
        assertEquals(10f, model.getTemperature().getCelsius(), 0.01f);
        assertEquals(5f, model.getTemperatureRealFeel().getCelsius(), 0.01f);
        // With the speed unit set to KPH, the speed of 36 passes through unchanged as km/h.
        assertEquals(36f, model.getWind().getSpeed().getMetric().getValue(), 0.1f);
    }

    @Test
    public void windInMilesPerHourIsConvertedAsMiles() {
        AccApiHoursEntity hour = new Gson().fromJson("{\"Wind\":{\"Speed\":{\"Value\":10,\"Unit\":\"mi/h\"},\"Direction\":{\"Degrees\":90}}}",
                AccApiHoursEntity.class);
        // Both the parsed hour's mi/h and the feed's MPH are multiplied by about 1.609, so 10
        // becomes 16.09 km/h.
        assertEquals(16.09f, new WeatherHourlyModelDataMapper().transFrom(hour).getWind().getSpeed().getMetric().getValue(), 0.01f);
        AccUnitsEntity units = new AccUnitsEntity();
        units.setTemp("C");
        units.setSpeed("MPH");
        AccHourlyEntity feedHour = new AccHourlyEntity();
        feedHour.setWindDir("N");
        feedHour.setWindSpeed(10);
        assertEquals(16.09f, new WeatherHourlyModelDataMapper().transFrom(feedHour, units, "0").getWind().getSpeed().getMetric().getValue(), 0.01f);
    }

    @Test
    public void searchedCityKeepsAHalfHourZone() {
        CityGoEntity city = new Gson().fromJson("{\"timeZone\":\"19800000\"}", CityGoEntity.class);
        // A timeZone of 19800000 ms is 19800000 / 3600000 = 5.5 hours, so the half hour must
        // survive as a fraction.
        assertEquals(5.5f, new CityModelDataMapper().transFrom(city).getTimeZoneModel().getGmtOffset(), 0f);
    }
}
