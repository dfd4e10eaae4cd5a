/*
 * Exercises the widget app's own screens: the store list of other widgets loaded from a local web
 * API server, the background picker HomeScreenActivity with its pick-then-crop flow and its effect
 * on a placed widget, and the intro pager MainActivity2. Each test builds its activity with
 * Robolectric and drives it with clicks. Results are fed back through ShadowActivity.receiveResult
 * for the intent the activity has just started for a result, so each result must follow its own
 * request in order.
 */
package com.brinedor.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.app.radarweather.common.net.client.ApiFactory;
import com.brinedor.weather.widget.activity.HomeScreenActivity;
import com.brinedor.weather.widget.activity.MainActivity;
import com.brinedor.weather.widget.activity.MainActivity2;
import com.brinedor.weather.widget.activity.WidgetActivity;
import com.brinedor.weather.widget.receiver.WidgetProvider;
import com.brinedor.weather.widget.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import loopback.WebApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetManagerShadow.class)
public class WidgetScreensTest {
    /**
     * The Robolectric application, fetched anew for each test instance.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already queued on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Binds the item at the position into a fresh holder of that item's view type instead of
     * reading a laid-out child, so the name can be read even when the list has not laid out that
     * row.
     */
    private String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_widget_name)).getText().toString();
    }

    @Test
    public void storeListsOtherWidgetsAndOpensTheGuide() throws Exception {
        // The store loads its list over the network, so the API is redirected to a local server on
        // a free port; the finally block stops the server and clears the property so later tests
        // use the normal address.
        WebApiServer server = WebApiServer.start(0);
        System.setProperty(ApiFactory.REDIRECT_PROPERTY, "127.0.0.1:" + server.getPort());
        try {
            MainActivity store = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = store.findViewById(R.id.recyclerview);
            // Polls up to 500 times with 20 ms sleeps, about 10 s, until the adapter has items.
            for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Crystal", name(list, 0));
            assertEquals("Neon", name(list, 1));
            // The first item takes a span size of 2 in the grid layout.
            assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
            store.findViewById(R.id.ly_how_add_widget).performClick();
            assertEquals(WidgetActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
            System.clearProperty(ApiFactory.REDIRECT_PROPERTY);
        }
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheWidgetBackground() throws Exception {
        // A widget is placed first so the background change later has a view to update.
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        View widget = manager.getViewFor(manager.createWidget(WidgetProvider.class, R.layout.weather_widget));
        File cropped = new File(app.getCacheDir(), "cropped.png");
        // A 500 by 250 PNG serves as the cropped picture; try-with-resources closes the stream so
        // the file is complete before anything reads it.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(500, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity picker = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        View custom = picker.findViewById(R.id.custom_container);
        // Apply with no picture chosen yet must leave the picker open.
        custom.findViewById(R.id.apply).performClick();
        assertTrue(!picker.isFinishing());

        custom.findViewById(R.id.addView).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick returns a content URI, and the activity answers it by starting the crop intent
        // checked next.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // In this first variant the crop returns the cropped file's URI in its result data.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        custom.findViewById(R.id.apply).performClick();
        idle();
        // The background path is stored under this preference key and equals the file from the
        // crop result.
        assertEquals(cropped.getPath(), PrefsHelper.getString(app, "KEY_LASTEST_WIDGET_BACKGROUND", null));
        assertTrue(picker.isFinishing());
        // the widget shows the picture at half size
        assertEquals(250, ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.widget_background)).getDrawable()).getBitmap().getWidth());

        Activity again = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        View current = again.findViewById(R.id.default_container);
        // Reopening the picker shows mode1 as the current preview and hides the add button in the
        // default container.
        assertEquals(R.mipmap.mode1, shadowOf(((ImageView) current.findViewById(R.id.preView)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, current.findViewById(R.id.iv_add).getVisibility());
        current.findViewById(R.id.apply).performClick();
        // The skin-click broadcast is expected as the second broadcast recorded during the test.
        assertEquals(WidgetTest.PREFIX + "CLICK_SKIN", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1).getAction());
        assertTrue(again.isFinishing());

        // a crop that writes into the file it was given and returns no intent
        Activity third = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        custom = third.findViewById(R.id.custom_container);
        custom.findViewById(R.id.addView).performClick();
        // Delivers the pick result for the intent the add button just started.
        shadowOf(third).receiveResult(shadowOf(third).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        crop = shadowOf(third).getNextStartedActivityForResult();
        // The crop request names its output file in MediaStore.EXTRA_OUTPUT; the test does the
        // crop app's part by creating that file's directory and copying the PNG there.
        File output = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        output.getParentFile().mkdirs();
        Files.copy(cropped.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // With a null result intent, the activity must take the picture from the output file it
        // named, which the assertion below checks by path.
        shadowOf(third).receiveResult(crop.intent, Activity.RESULT_OK, null);
        custom.findViewById(R.id.apply).performClick();
        assertEquals(output.getPath(), PrefsHelper.getString(app, "KEY_LASTEST_WIDGET_BACKGROUND", null));
    }

    @Test
    public void introMovesPageTitleAndDotTogether() {
        MainActivity2 intro = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TextView title = intro.findViewById(R.id.tv_desc);
        android.view.ViewGroup dots = intro.findViewById(R.id.ly_dots);
        assertEquals(app.getString(R.string.intro_weather_main), title.getText().toString());
        assertTrue(dots.getChildAt(0).isSelected());
        // Advancing the main looper by 3100 ms lets the pager's timed page change run with no
        // swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(app.getString(R.string.intro_weather_radar), title.getText().toString());
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());
        // The image inside the pager is found under the ViewPager and clicked, which opens the
        // store page with an encoded referrer.
        intro.findViewById(R.id.viewpager).findViewById(R.id.img_show).performClick();
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertEquals("market://details?id=com.brinedor.temperature.weather&referrer=utm_source%3DElegance", store.getDataString());
    }
}
