/*
 * Robolectric tests of SettingsActivity: its list of an add row plus saved cities, the unit
 * dialogs and the two links. Like the edit-screen tests, the instance stays registered on the
 * default EventBus for the length of each test and records CityEvents by arrival. choose picks a
 * row in the latest AlertDialog, which the unit items open. The unit test keeps a MainActivity
 * alive to see its tab redraw in the new unit without a restart.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.core.event.CityEvent;
import com.brinedor.app.radarweather.presenter.city.ManagePresenterImpl;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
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
        EventBus.getDefault().unregister(this);
    }

    private static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row view is passed as null; index serves as both position and id.
        dialog.getListView().performItemClick(null, index, index);
    }

    @Test
    public void theAddRowOpensEditLocationAndACityRowReturnsToItsTab() throws Exception {
        new ManagePresenterImpl().favorCity(UiTestSupport.city("London", "United Kingdom", 51.51, -0.13));
        UiTestSupport.waitFor(() -> MainApplication.getInstance().getCityList().size() == 1);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final RecyclerView list = settings.findViewById(R.id.rv_container);
        // Two rows: the fixed Edit location row at 0 and London at 1.
        UiTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);

        View add = UiTestSupport.item(list, 0);
        assertEquals("Edit location", ((TextView) add.findViewById(R.id.tv_city)).getText().toString());
        add.performClick();
        assertEquals(EditLocationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        View london = UiTestSupport.item(list, 1);
        assertEquals("London, United Kingdom", ((TextView) london.findViewById(R.id.tv_city)).getText().toString());
        // London sits at row 1 under the add row, yet the type 4 event it posts carries 0.
        london.performClick();
        assertEquals(4, events.get(0).type);
        assertEquals(0, events.get(0).data);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unitDialogsStoreTheChoiceAndTheTabsRedrawInIt() throws Exception {
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 40.7, -74.0);
        // MainActivity stays alive, so after each choice its temperature view shows whether the
        // tab redrew; 54° is this place's reading in the default unit.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView temp = main.findViewById(R.id.tv_weather_temp);
        UiTestSupport.waitFor(() -> temp.getText().length() > 0);
        assertEquals("54°", temp.getText().toString());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_temperature_unit).performClick();
        // Row 1 of the temperature dialog stores C, and the open tab switches to 12° without a
        // restart.
        choose(1);
        assertEquals("C", PreferenceHelper.getTempUnit(settings));
        assertEquals("12°", temp.getText().toString());

        settings.findViewById(R.id.item_wind_speed_unit).performClick();
        // Row 2 of the wind dialog stores m/s. The second recorded event is the one checked, with
        // type 3.
        choose(2);
        assertEquals("m/s", PreferenceHelper.getWindUnit(settings));
        assertEquals(3, events.get(1).type);
    }

    @Test
    public void rateAndPrivacyOpenTheirPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Rate opens the market: URI for the package id; privacy opens its URL with ACTION_VIEW.
        settings.findViewById(R.id.item_rate_us).performClick();
        assertEquals("market://details?id=com.brinedor.weather.widget.elegance",
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.item_privacy_policy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://privacy.example/weather.html", privacy.getDataString());
    }
}
