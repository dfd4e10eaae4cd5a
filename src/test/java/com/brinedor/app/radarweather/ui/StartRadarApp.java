package com.brinedor.app.radarweather.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinedor.weather.widget.elegance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README start command, not part of the test suite (its name matches no test pattern):
 * mvn -q test -Dtest=StartRadarApp -Dlat=40.71 -Dlon=-74.01 [-Dshot=target/radar.png]
 * Starts the loopback web-API stand-in, launches the manifest's launcher, lets the splash hand
 * over, feeds the device location and prints the texts the main screen shows. Under native
 * graphics (-Dshot, or -Drobolectric.graphicsMode=NATIVE; x86 only) it writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartRadarApp {

    @Test
    public void start() throws Exception {
        UiTestSupport.startWebApi();
        UiTestSupport.grantLocation();
        UiTestSupport.setLocation(true, Double.parseDouble(System.getProperty("lat", "40.71")),
                Double.parseDouble(System.getProperty("lon", "-74.01")));
        Application app = RuntimeEnvironment.getApplication();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("Launcher " + launch.getComponent().getShortClassName() + ": " + UiTestSupport.texts(splash.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        final Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        UiTestSupport.waitFor(() -> {
            TextView temp = main.findViewById(R.id.tv_weather_temp);
            return temp != null && temp.getText().length() > 0;
        });
        View root = main.getWindow().getDecorView();
        // Robolectric's WebView draws nothing and never ends a load: report the radar page loaded,
        // as a device's WebView would.
        WebView web = UiTestSupport.find(root, WebView.class);
        System.out.println("Radar page: " + shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println(next.getComponent().getShortClassName() + ":");
        for (String text : UiTestSupport.texts(root)) {
            System.out.println("  " + text);
        }

        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/radar.png");
        try (OutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
