/*
 * Checks the path from the main screen's alert banner to the alert detail list. The web API is
 * started, location is granted and the device is placed at a fixed position before MainActivity is
 * built. The test waits until the banner is visible and shows the first alert's text. Clicking the
 * banner produces the next started intent, which builds WeatherAlertDetailActivity, and its
 * RecyclerView rows are then read one by one.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinedor.app.radarweather.ui.UiTestSupport;
import com.brinedor.weather.widget.elegance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherAlertDetailActivityTest {

    /**
     * Reads the text of the TextView with the given id inside a row; the cast assumes the id names
     * a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabBannerOpensOneRowPerAlertWithTitleDescriptionAndSource() throws Exception {
        UiTestSupport.startWebApi();
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 45.5, -122.7);
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View banner = main.findViewById(R.id.ll_alert_container);
        // The banner is filled only after the weather request returns, so the test polls with
        // UiTestSupport.waitFor instead of asserting right after setup.
        UiTestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Alert: The river is expected to rise above flood stage by evening.",
                ((TextView) main.findViewById(R.id.tv_alert_content)).getText().toString());

        banner.performClick();
        // The detail screen is built from the exact intent MainActivity launched, so any extras
        // the click put there reach it.
        Activity detail = Robolectric.buildActivity(WeatherAlertDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_container);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = UiTestSupport.item(rows, 0);
        // The middle part of the title varies, so the pattern only needs a digit somewhere between
        // the alert name and the city; the title itself is the failure message.
        assertTrue(text(first, R.id.tv_title), text(first, R.id.tv_title).matches("Flood Warning, .*\\d.*, Portland"));
        assertEquals("The river is expected to rise above flood stage by evening.", text(first, R.id.tv_description));
        assertEquals("Source: National Weather Service", text(first, R.id.tv_source_from));
        // The first row hides its divider line and the second shows it, so a change in how the
        // line is toggled per position fails here.
        assertEquals(View.GONE, first.findViewById(R.id.line).getVisibility());
        View second = UiTestSupport.item(rows, 1);
        assertTrue(text(second, R.id.tv_title), text(second, R.id.tv_title).startsWith("Wind Advisory, "));
        assertEquals(View.VISIBLE, second.findViewById(R.id.line).getVisibility());
    }
}
