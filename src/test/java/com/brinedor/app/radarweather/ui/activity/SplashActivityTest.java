/*
 * Robolectric tests of SplashActivity's timing, which advance the main looper by set amounts with
 * idleFor. The splash shows the version and ignores Back. After its delay it starts MainActivity,
 * finishes, and sets start_count in the default preferences to 1.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brinedor.weather.widget.elegance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsVersionIgnoresBackThenCountsStartAndOpensMainAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        // Both back paths are swallowed: onBackPressed does not finish the activity, and onKeyDown
        // reports the key handled.
        splash.onBackPressed();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // At 1500 ms in total the launch has happened, but at 1400 ms it had not, so the delay
        // lies between 1400 and 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("start_count", 0));
    }

    @Test
    public void splashRecreatedBeforeTheDelayLaunchesOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Recreating at 700 ms and idling 1600 ms more covers both the old and the new delay;
        // start_count stays 1, so only one launch is counted.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(controller.get()).getInt("start_count", 0));
    }
}
