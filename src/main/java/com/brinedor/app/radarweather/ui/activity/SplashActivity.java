/*
 * Shows the splash layout with the app's version name. After 1.5 seconds it counts the start in
 * PreferenceHelper, opens MainActivity and closes itself. onPostCreate schedules that launch on a
 * Handler and onDestroy cancels it. The back handlers keep the user from leaving early.
 */
package com.brinedor.app.radarweather.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.base.util.VersionUtils;
import com.brinedor.app.radarweather.base.BaseActivity;
import com.brinedor.app.radarweather.settings.PreferenceHelper;
import com.brinedor.weather.widget.elegance.R;

public class SplashActivity extends BaseActivity {
    private static final int SPLASH_DELAY_MS = 1500;
    /**
     * Created along with the activity, so it posts to the main thread that builds activities, and
     * the launch runs there.
     */
    private final Handler delayHandler = new Handler();
    @BindView(R.id.content_view)
    View content_view;

    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Counts the start before opening MainActivity, then finishes so that pressing back on the
     * main screen does not return to the splash.
     */
    private final Runnable launchMainRunnable = new Runnable() {
        @Override
        public void run() {
            PreferenceHelper.incrementStartCount(SplashActivity.this);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        applyTranslucentStatusBar().setTranslucentStatusBar(true);
        // 避免显示ActionBar
        final ActionBar supportActionBar = getSupportActionBar();
        // Some themes have no support ActionBar, so it is hidden only when one exists.
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        tv_version.setText(VersionUtils.getVersionName(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        scheduleMainLaunch(SPLASH_DELAY_MS);
    }

    private void scheduleMainLaunch(final int delayMillis) {
        // Removing first keeps at most one launch pending, so a repeated call restarts the delay
        // instead of launching twice.
        delayHandler.removeCallbacks(launchMainRunnable);
        delayHandler.postDelayed(launchMainRunnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        // A splash destroyed before the delay ends, for example on rotation, leaves the launch to
        // its new instance.
        delayHandler.removeCallbacks(launchMainRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 禁止启动页返回
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Because && binds before ||, a back key-down returns true and is swallowed, while every
        // other event goes to super; together with the empty onBackPressed, back does nothing on
        // this screen.
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
