/*
 * Robolectric tests that drive EditLocationActivity through its views against the loopback API and
 * check both the screen and the CityEvents it posts. The test instance subscribes to the default
 * EventBus in setUp and leaves it in tearDown, so events holds only what its own test posts; the
 * tests then assert on each event's type and data by arrival index. Activities start with their
 * full lifecycle, and waitFor covers the background replies from searches, location and saved-city
 * storage.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.core.event.CityEvent;
import com.brinedor.app.radarweather.presenter.city.ManagePresenterImpl;
import com.brinedor.app.radarweather.ui.UiTestSupport;
import com.brinedor.weather.widget.elegance.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditLocationActivityTest {
    /**
     * Filled in arrival order; JUnit makes a new instance per test method, so each test starts
     * empty.
     */
    private final List<CityEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CityEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        UiTestSupport.startWebApi();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide; without this, an old test instance would keep
        // receiving and holding events from later tests.
        EventBus.getDefault().unregister(this);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void withoutDefaultCityTheRefreshLocatesAndTheRowReturnsToTabZero() throws Exception {
        UiTestSupport.grantLocation();
        // With no saved city, the current-location row first ends on Load failed with the refresh
        // icon shown. Tapping refresh locates the fix at 40.7, -74.0, shown as New York, United
        // States, and hides the icon again.
        UiTestSupport.setLocation(true, 40.7, -74.0);
        final EditLocationActivity edit = Robolectric.buildActivity(EditLocationActivity.class).setup().get();
        final View current = edit.findViewById(R.id.tv_current_location);
        View refresh = edit.findViewById(R.id.iv_refresh);
        UiTestSupport.waitFor(() -> text(current).equals("Load failed"));
        assertEquals(View.VISIBLE, refresh.getVisibility());

        refresh.performClick();
        UiTestSupport.waitFor(() -> text(current).equals("New York, United States"));
        assertEquals(View.GONE, refresh.getVisibility());
        edit.findViewById(R.id.lin_current_location).performClick();
        // Tapping the located row posts a type 4 event whose data is 0, and the screen closes.
        assertEquals(4, events.get(0).type);
        assertEquals(0, events.get(0).data);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void historyListsSavedCitiesDeleteRemovesOneAndATapReturnsToItsTab() throws Exception {
        // Each save completes in the background. Waiting for the list size between the two calls
        // fixes the order, so London is row 0 and Tokyo row 1.
        new ManagePresenterImpl().favorCity(UiTestSupport.city("London", "United Kingdom", 51.51, -0.13));
        UiTestSupport.waitFor(() -> MainApplication.getInstance().getCityList().size() == 1);
        new ManagePresenterImpl().favorCity(UiTestSupport.city("Tokyo", "Japan", 35.68, 139.69));
        UiTestSupport.waitFor(() -> MainApplication.getInstance().getCityList().size() == 2);
        EditLocationActivity edit = Robolectric.buildActivity(EditLocationActivity.class).setup().get();
        final RecyclerView history = edit.findViewById(R.id.recycler_view);
        UiTestSupport.waitFor(() -> history.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, edit.findViewById(R.id.tv_enter_tip).getVisibility());
        assertEquals("London, United Kingdom", text(UiTestSupport.item(history, 0).findViewById(R.id.tv_city)));

        // The adapter drops the row at once, but the event arrives only later, so the event check
        // has to wait.
        UiTestSupport.item(history, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        UiTestSupport.waitFor(() -> events.size() == 1);
        assertEquals(1, events.get(0).type);

        // item lays the list out again, so position 0 now holds Tokyo; tapping it posts type 4
        // with data 1.
        View tokyo = UiTestSupport.item(history, 0);
        assertEquals("Tokyo, Japan", text(tokyo.findViewById(R.id.tv_city)));
        tokyo.performClick();
        assertEquals(4, events.get(1).type);
        assertEquals(1, events.get(1).data);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void searchReplacesHistoryClearingBringsItBackAndAResultOpensItsTab() throws Exception {
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 40.7, -74.0);
        // MainActivity is built first and paused while the edit screen runs, so resuming it later
        // shows whether it picked up the chosen city. Waiting for its pager adapter makes sure the
        // pager is set up before the pause.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final ViewPager pager = main.get().findViewById(R.id.vp_weather_tab);
        UiTestSupport.waitFor(() -> pager.getAdapter() != null);
        main.pause();

        final EditLocationActivity edit = Robolectric.buildActivity(EditLocationActivity.class).setup().get();
        EditText input = edit.findViewById(R.id.et_keyword_input);
        final View results = edit.findViewById(R.id.search_container);
        final RecyclerView list = edit.findViewById(R.id.rv_container);
        // Typing alone starts a search, without pressing send; the loopback API returns two
        // Portlands, the first in Oregon.
        input.setText("Portland");
        UiTestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Oregon", text(UiTestSupport.item(list, 0).findViewById(R.id.tv_state)));

        // Clearing the text swaps back with no wait: the results hide and the history shows.
        input.setText("");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.record_container).getVisibility());

        // The send action submits the query. The first result is London, and tapping it posts type
        // 1 carrying the name and closes the screen.
        input.getText().append("Lond");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        UiTestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        UiTestSupport.item(list, 0).performClick();
        UiTestSupport.waitFor(edit::isFinishing);
        assertEquals(1, events.get(0).type);
        assertEquals("London", events.get(0).data);

        // On resume, the main screen gains London as a second tab and selects it, index 1.
        main.resume();
        UiTestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals(1, pager.getCurrentItem());
    }
}
