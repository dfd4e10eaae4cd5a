/*
 * Shows an intro screen: an auto-scrolling infinite pager over four fixed items, a title and a row
 * of dots that follow the current page, and a pulsing download button. Tapping a page image logs
 * an event and opens a Play Store listing. The pager reports positions that can exceed the item
 * count, so the page listener reduces them with modulo before reading titles or selecting dots.
 * onCreate sets up the pager first and then starts the button animation, and onDestroy stops both.
 */
package com.brinedor.weather.widget.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.weather.widget.R;
import com.brinedor.weather.widget.util.AppStatus;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends Activity {
    /**
     * Pairs a drawable with a caption; the enclosing adapter reads both fields directly.
     */
    public static class IntroItem {
        @DrawableRes
        private int iconRes;
        private String text;

        public IntroItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }
    }

    /**
     * Reuses page views through a ViewHolder stored as the view tag, so inflation happens only
     * when convertView is null.
     */
    public static class MockPagerAdapter extends InfinitePagerAdapter {
        private static class ViewHolder {
            public int position;
            ImageView imageView;

            public ViewHolder(View v) {
                imageView = v.findViewById(R.id.img_show);
            }
        }

        private final LayoutInflater inflater;
        private final Context context;
        /**
         * Null until setItems; getItemCount then returns 0, while getView and getPageTitle would
         * throw.
         */
        private List<IntroItem> items;

        public MockPagerAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void setItems(List<IntroItem> list) {
            // Null or empty lists are rejected. The page listener divides the position by
            // getItemCount() with modulo, which would throw with zero items.
            if (list == null || list.size() == 0) {
                throw new IllegalArgumentException("list can not be null or has an empty size");
            }
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A recycled view already carries its holder in its tag; a new view gets one here so
            // later binds can skip findViewById.
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_infinite_viewpager, container, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            IntroItem item = items.get(position);
            holder.position = position;
            // The listener and the enabled state are set again on every bind because the view may
            // have been bound to another position before.
            holder.imageView.setOnClickListener(v -> onDownloadClick(v));
            holder.imageView.setEnabled(true);
            holder.imageView.setBackgroundResource(item.iconRes);
            return convertView;
        }

        private void onDownloadClick(View v) {
            Analytics.logEvent("跳到googleplay");
            // Disabling the tapped image stops repeated taps from opening the store again until a
            // later getView re-enables it.
            v.setEnabled(false);
            // The market: URI opens the app's store listing and passes a referrer parameter.
            AppStatus.openGooglePlay(context, "market://details?id=com.brinedor.temperature.weather&referrer=utm_source%3DElegance");
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Expects 0 to getItemCount()-1; the callers in this class pass 0 or a modulo result.
            return items.get(position).text;
        }
    }

    /**
     * The view fields are filled in setupViewPager and used by the page listener, showFirstPage
     * and onDestroy.
     */
    InfiniteViewPager viewPager;
    MockPagerAdapter adapter;
    TextView titleView;
    LinearLayout dotsLayout;

    View downloadButton;
    /**
     * Created once and reused, so a second call to startButtonAnimation restarts the same
     * animation.
     */
    public ScaleAnimation buttonAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         *    设置全屏
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main2);
        Analytics.logEvent("进入天气介绍界面");
        setupViewPager();
        startButtonAnimation();
    }

    private void setupViewPager() {
        downloadButton = findViewById(R.id.btn_download);

        viewPager = findViewById(R.id.viewpager);
        adapter = new MockPagerAdapter(this);
        // Items are set before the adapter is attached and before the listener runs, so
        // getItemCount is never zero when the modulo is taken.
        adapter.setItems(createIntroItems());
        viewPager.setAdapter(adapter);

        titleView = findViewById(R.id.tv_desc);
        dotsLayout = findViewById(R.id.ly_dots);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with four items, pager position 6 gives 6 % 4 = 2, so the third title
                // is shown and the third dot selected.
                titleView.setText(adapter.getPageTitle(position % adapter.getItemCount()));
                updateDots(position % adapter.getItemCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the title and dots for the starting page directly instead of waiting for a page
        // change.
        showFirstPage();
        viewPager.startAutoScroll();
    }

    public void startButtonAnimation() {
        if (buttonAnimation == null) {
            // Scales from full size to 75% around the view's centre; REVERSE with INFINITE repeats
            // and 500 ms per pass makes one full pulse every second.
            buttonAnimation = new ScaleAnimation(1, 0.75f, 1, 0.75f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            buttonAnimation.setRepeatCount(Animation.INFINITE);
            buttonAnimation.setRepeatMode(Animation.REVERSE);
            buttonAnimation.setFillAfter(false);
            buttonAnimation.setDuration(500);
            buttonAnimation.setStartTime(1000);
        }
        downloadButton.startAnimation(buttonAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timed page changes and the endless button pulse along with the activity.
        viewPager.stopAutoScroll();
        buttonAnimation.cancel();
        downloadButton.clearAnimation();
    }

    private void showFirstPage() {
        titleView.setText(adapter.getPageTitle(0));
        updateDots(0);
    }

    private void updateDots(int position) {
        // Selects only the dot whose index equals the position; a position past the last child
        // leaves every dot unselected.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == position);
        }
    }

    private List<IntroItem> createIntroItems() {
        // The order here sets the titles and dot indices: index 0 is the home intro and index 3
        // the locker intro.
        List<IntroItem> list = new ArrayList<>();
        list.add(new IntroItem(R.mipmap.intro_home, getString(R.string.intro_weather_main)));
        list.add(new IntroItem(R.mipmap.intro_radar, getString(R.string.intro_weather_radar)));
        list.add(new IntroItem(R.mipmap.intro_widgets, getString(R.string.intro_weather_widgets)));
        list.add(new IntroItem(R.mipmap.intro_locker, getString(R.string.intro_weather_locker)));
        return list;
    }
}
