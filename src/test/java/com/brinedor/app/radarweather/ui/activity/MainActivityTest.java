/*
 * Robolectric tests of MainActivity, whose ViewPager holds one tab per city, with tab 0 for the
 * located place, and whose WebView shows a radar map for the selected tab. Each test starts the
 * loopback API in setUp and sets the location permission and fix before start builds the activity
 * through its full lifecycle; waitFor then lets the background lookups land. radarUrl reads the
 * last URL given to the first WebView in the window, which is how the tests see both the map's
 * place and the overlay commands sent to it. The remaining tests cover the permission prompts,
 * their snackbars and back-to-exit.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.brinedor.app.radarweather.base.MainApplication;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.presenter.city.ManagePresenterImpl;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.app.radarweather.ui.UiTestSupport;
import com.brinedor.weather.widget.elegance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        UiTestSupport.startWebApi();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String radarUrl(MainActivity main) {
        // find walks the decor view depth first, so this is the first WebView in the window; the
        // last loaded URL also records javascript: calls.
        return shadowOf(UiTestSupport.find(main.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void locatedCityBecomesTabZeroInTheChosenUnitAndTheRadarFollowsIt() throws Exception {
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 40.7, -74.0);
        // The unit is stored before start, so the first draw uses it; the same place reads 54° in
        // the default unit and 12° here.
        PreferenceHelper.setTempUnit(RuntimeEnvironment.getApplication(), "C");
        final MainActivity main = start();
        final TextView temp = main.findViewById(R.id.tv_weather_temp);
        UiTestSupport.waitFor(() -> temp.getText().length() > 0);

        assertEquals("New York", ((TextView) main.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("12°", temp.getText().toString());
        // The radar page gets the fix's latitude and longitude as given and opens with the wind
        // overlay. The URL is the failure message, so a mismatch shows it.
        assertTrue(radarUrl(main), radarUrl(main).endsWith("index.html?lat=40.7&lon=-74.0&overlay=wind"));
    }

    @Test
    public void savedCityAddsATabAndSelectingItMovesTheRadarWhereTheOverlayMenuSendsItsChoice() throws Exception {
        // London is saved before the activity starts, so the pager ends with two tabs: the located
        // city at 0 and London at 1.
        new ManagePresenterImpl().favorCity(UiTestSupport.city("London", "United Kingdom", 51.51, -0.13));
        UiTestSupport.waitFor(() -> MainApplication.getInstance().getCityList().size() == 1);
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 40.7, -74.0);
        final MainActivity main = start();
        final ViewPager pager = main.findViewById(R.id.vp_weather_tab);
        UiTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // Selecting tab 1 reloads the radar at London's coordinates. The overlay menu does not
        // reload the page; it sends a javascript: call with the choice.
        pager.setCurrentItem(1);
        assertTrue(radarUrl(main), radarUrl(main).contains("lat=51.51&lon=-0.13&"));
        main.findViewById(R.id.item_rain).performClick();
        assertEquals("javascript:setOverLays('rain');", radarUrl(main));
    }

    @Test
    public void aFixAfterTheDeviceMovedShowsTheNewPlaceInTabZero() throws Exception {
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 52.5, 13.4);
        final MainActivity main = start();
        final TextView city = main.findViewById(R.id.tv_city_name);
        UiTestSupport.waitFor(() -> city.getText().toString().equals("Berlin"));
        // LocationModel takes longitude first, so this fix is latitude 35.68, longitude 139.69,
        // and tab 0 must switch to Tokyo.
        main.onLocationFound(new LocationModel(139.69, 35.68));
        UiTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tv_city_name)).getText().toString().equals("Tokyo"));
    }

    @Test
    public void retryAfterAFailedRadarLoadReloadsThePlaceOnScreen() throws Exception {
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 52.5, 13.4);
        final MainActivity main = start();
        UiTestSupport.waitFor(() -> radarUrl(main).contains("lat=52.5&lon=13.4&"));
        WebView web = UiTestSupport.find(main.getWindow().getDecorView(), WebView.class);
        String url = radarUrl(main);
        // A dynamic proxy implements WebResourceRequest: isForMainFrame answers true, and every
        // other method answers with the radar URL as a Uri, which is what getUrl needs.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("isForMainFrame") ? (Object) true : Uri.parse(url));
        // A host-lookup error for the main frame followed by onPageFinished replays a failed load
        // to the activity's WebViewClient, which brings up the failure view that is tapped next.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        shadowOf(web).getWebViewClient().onPageFinished(web, url);

        // Retry loads the page again for the place on screen, with the wind overlay.
        main.findViewById(R.id.view_fail).performClick();
        assertTrue(radarUrl(main), radarUrl(main).endsWith("index.html?lat=52.5&lon=13.4&overlay=wind"));
    }

    @Test
    public void afterAddingACityTheLocatedTabStillOpensItsWeatherDetails() throws Exception {
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, 52.5, 13.4);
        // The controller is kept so the main screen can be paused while the edit screen runs and
        // resumed afterwards. Tapping the city header records an intent, and the edit activity is
        // built from it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        final ViewPager pager = main.findViewById(R.id.vp_weather_tab);
        UiTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tv_weather_temp)).getText().length() > 0);
        main.findViewById(R.id.ll_city_info_container).performClick();
        controller.pause();
        final EditLocationActivity edit = Robolectric.buildActivity(EditLocationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_keyword_input)).setText("Tok");
        final RecyclerView results = edit.findViewById(R.id.rv_container);
        // Tok yields a single result, and tapping it adds a second tab once the main screen
        // resumes.
        UiTestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        UiTestSupport.item(results, 0).performClick();
        UiTestSupport.waitFor(edit::isFinishing);
        controller.resume();
        UiTestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);

        // Tab 0 must still show the located place, Berlin, after the city is added, and tapping
        // its weather block must open WeatherInfoActivity.
        pager.setCurrentItem(0);
        final View tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        UiTestSupport.waitFor(() -> ((TextView) tab.findViewById(R.id.tv_city_name)).getText().toString().equals("Berlin"));
        tab.findViewById(R.id.ll_weather_info_container).performClick();
        assertEquals(WeatherInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionAndLocationServiceOffShowSnackbars() throws Exception {
        final MainActivity denied = start();
        // Without grantLocation the permission is missing, so the activity requests it. The test
        // answers with a denial by calling onRequestPermissionsResult with the same request code.
        UiTestSupport.waitFor(() -> shadowOf(denied).getLastRequestedPermission() != null);
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        UiTestSupport.waitFor(() -> UiTestSupport.texts(denied.getWindow().getDecorView()).contains("Location permission is missing"));
        denied.findViewById(R.id.snackbar_action).performClick();
        // The snackbar action opens this app's details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).getNextStartedActivity().getAction());

        UiTestSupport.grantLocation();
        // Second case: the permission is granted but both providers are off. This yields the
        // location-service snackbar, whose action opens the location source settings.
        UiTestSupport.setLocation(false, 0, 0);
        final MainActivity serviceOff = start();
        UiTestSupport.waitFor(() -> UiTestSupport.texts(serviceOff.getWindow().getDecorView()).contains("Location service is off"));
        serviceOff.findViewById(R.id.snackbar_action).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(serviceOff).getNextStartedActivity().getAction());
    }

    @Test
    public void confirmedRationaleAndGrantLocate() throws Exception {
        // With the rationale flag set for coarse location, a dialog appears before any request;
        // its positive button makes the activity ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        UiTestSupport.setLocation(true, 40.7, -74.0);
        final MainActivity main = start();
        UiTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UiTestSupport.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        // The permission is granted in the shadow before the result is delivered, so later
        // permission checks agree with the granted result.
        UiTestSupport.grantLocation();
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        final TextView city = main.findViewById(R.id.tv_city_name);
        UiTestSupport.waitFor(() -> city.getText().toString().equals("New York"));
    }

    @Test
    public void twoBacksExit() {
        MainActivity main = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows the toast. The second comes with no time
        // passing in between and finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
