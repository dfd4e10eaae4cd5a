/*
 * Drives WeatherInfoActivity, reached by tapping the weather block of MainActivity, and checks its
 * card list: card 0 holds current conditions, card 1 an hourly list, card 2 humidity, pressure and
 * UV, and card 3 a daily list. The screen tests share openFromTab, which depends on setUp having
 * started the web API and granted location. It sets the position, waits until the main screen
 * shows a temperature, builds the info screen from the intent the tap started, and waits until the
 * first card has a temperature. Other tests cover pull-to-refresh, the rain and wind parts of the
 * current card, and the hourly chart's layout on its own.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.app.radarweather.ui.UiTestSupport;
import com.brinedor.app.radarweather.net.mapper.WeatherDataMapper;
import com.brinedor.app.radarweather.ui.adapter.weather.WeatherCurrentHolder;
import com.brinedor.app.radarweather.ui.view.WeatherHoursChartView;
import com.brinedor.weather.widget.elegance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        UiTestSupport.startWebApi();
        UiTestSupport.grantLocation();
    }

    /** Locates the device at the position, then opens the weather info of tab 0. */
    private static WeatherInfoActivity openFromTab(double latitude, double longitude) throws Exception {
        UiTestSupport.setLocation(true, latitude, longitude);
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView temp = main.findViewById(R.id.tv_weather_temp);
        // MainActivity fills the temperature only after the weather request returns, so the tap
        // waits on that text rather than on setup alone.
        UiTestSupport.waitFor(() -> temp.getText().length() > 0);
        main.findViewById(R.id.ll_weather_info_container).performClick();
        WeatherInfoActivity info = Robolectric.buildActivity(WeatherInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView cards = info.findViewById(R.id.rv_container);
        // Card 0's temperature is bound asynchronously as well; returning earlier would hand
        // callers an empty card.
        UiTestSupport.waitFor(() -> text(UiTestSupport.item(cards, 0), R.id.tv_current_temp).length() > 0);
        return info;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The hour after time on New York's clock (GMT-5 in the stand-in's data). */
    private static String newYorkHourAfter(long time) {
        // The pattern "h a" gives labels such as "3 PM"; adding 3600000 ms moves to the next hour,
        // so at 14:20 on that clock the result is "3 PM".
        SimpleDateFormat format = new SimpleDateFormat("h a", Locale.US);
        // A fixed-offset zone has no daylight-time shift, so the label does not depend on the
        // season.
        format.setTimeZone(TimeZone.getTimeZone("GMT-5"));
        return format.format(new Date(time + 3600000));
    }

    @Test
    public void cardsShowThePageInTheChosenUnitsAndPullingRefreshesIt() throws Exception {
        // The wind unit is set before the activity starts, so the current card binds its speed as
        // "15 km/h".
        PreferenceHelper.setWindUnit(RuntimeEnvironment.getApplication(), "km/h");
        long before = System.currentTimeMillis();
        WeatherInfoActivity info = openFromTab(40.7, -74.0);
        RecyclerView cards = info.findViewById(R.id.rv_container);
        assertEquals("New York", text(info.findViewById(R.id.toolbar), R.id.toolbar_title));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_location).getVisibility());

        View current = UiTestSupport.item(cards, 0);
        assertEquals("54", text(current, R.id.tv_current_temp));
        assertEquals("Partly sunny", text(current, R.id.tv_current_weather_state));
        assertEquals("NW", text(current, R.id.tv_wind_from));
        assertEquals("15 km/h", text(current, R.id.tv_wind_speed));
        assertEquals("Level 3", text(current, R.id.tv_wind_force));
        assertEquals(View.VISIBLE, current.findViewById(R.id.wind_container).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.rain_container).getVisibility());

        RecyclerView hours = UiTestSupport.item(cards, 1).findViewById(R.id.recycler_view);
        assertEquals(12, hours.getAdapter().getItemCount());
        String firstHour = text(UiTestSupport.item(hours, 0), R.id.tv_time);
        // The first hour is compared with the hour after both the start and the end of the run, so
        // the check still holds if the clock crosses an hour boundary while the screen loads.
        assertTrue(firstHour, firstHour.equals(newYorkHourAfter(before)) || firstHour.equals(newYorkHourAfter(System.currentTimeMillis())));
        View details = UiTestSupport.item(cards, 2);
        assertEquals("60", text(details, R.id.tv_hum_value));
        assertEquals("1016", text(details, R.id.tv_pressure_value));
        assertEquals("4", text(details, R.id.tv_uv_value));
        RecyclerView days = UiTestSupport.item(cards, 3).findViewById(R.id.recycler_view);
        assertEquals(5, days.getAdapter().getItemCount());
        assertEquals("Today", text(UiTestSupport.item(days, 0), R.id.tv_day_week));

        final SwipeRefreshLayout refresh = info.findViewById(R.id.srl_refresh);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // listener is read from the private field mListener and called directly.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The refresh counts as finished only when the reload clears the spinner.
        UiTestSupport.waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void rainInTheNextHoursShowsTheChartUntilADryPageAndDetachingStopsTheWind() throws Exception {
        // At this position the returned data has rain in the coming hours, so the current card
        // shows the rain container and hides the wind one.
        WeatherInfoActivity info = openFromTab(45.5, -122.7);
        RecyclerView cards = info.findViewById(R.id.rv_container);
        View current = UiTestSupport.item(cards, 0);
        assertEquals(View.VISIBLE, current.findViewById(R.id.rain_container).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.wind_container).getVisibility());
        WeatherCurrentHolder holder = (WeatherCurrentHolder) cards.findViewHolderForAdapterPosition(0);
        // Attaching restarts the chart's animation, which drives setProgress from 0.
        cards.getAdapter().onViewAttachedToWindow(holder);
        // The private progress field is read by reflection before the looper runs, so the value is
        // the animation's starting point.
        float progress = ReflectionHelpers.getField(current.findViewById(R.id.view_humidity_chart), "progress");
        assertEquals(0f, progress, 0f);

        // Rebinding with one empty hourly model and a null second argument is treated as a dry
        // page: the card switches to the wind container.
        holder.bindPrecipitation(Collections.singletonList(new WeatherHourlyModel()), null);
        assertEquals(View.VISIBLE, current.findViewById(R.id.wind_container).getVisibility());
        View path = current.findViewById(R.id.view_wind_path1);
        // 300 ms of main-looper time lets the wind path's rotation advance, so detaching below has
        // a nonzero angle to freeze.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        cards.getAdapter().onViewDetachedFromWindow(holder);
        float stopped = path.getRotation();
        assertNotEquals(0f, stopped);
        // Another 300 ms with the rotation unchanged shows that detaching stopped the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(stopped, path.getRotation(), 0f);
    }

    @Test
    public void hoursOfOneFractionalTemperatureLieOnAFlatLine() {
        // The chart is built outside any activity, so layout and draw are called by hand below.
        WeatherHoursChartView chart = new WeatherHoursChartView(RuntimeEnvironment.getApplication());
        List<WeatherHourlyModel> hours = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            WeatherHourlyModel hour = new WeatherHourlyModel();
            // Every hour gets the same 20.6 value through the mapper, so any rounding of
            // fractional temperatures must treat all points alike.
            hour.setTemperature(new WeatherDataMapper().getTemperatureModel(20.6f));
            hours.add(hour);
        }
        chart.setData(hours);
        // The 1000 by 400 layout gives the chart the height it places points against; without it
        // the draw would have zero size.
        chart.layout(0, 0, 1000, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)));
        // With all temperatures equal, the hottest point is expected at y 200, half of the
        // 400-pixel height, so the line lies flat across the middle.
        assertEquals(200, ReflectionHelpers.<Point>getField(chart, "hottestPoint").y);
    }
}
