/*
 * Shows a web map page inside a WebView, with a slide-out side menu of layer radio buttons and two
 * round menu buttons. initListeners builds the WebView once and loads the page for the current
 * layer, position and zoom. As each page starts, finishes or fails, the WebViewClient switches
 * between progress wheel, map and failure view, and a click on the failure view goes through
 * refreshMap to rebuild or reload. Picking a radio closes the menu and reloads the page for the
 * matching entry of layerNames, while selectLayerRadio keeps the checked radio in step with layers
 * loaded from outside. Menu slides share the animating and menuOpen flags, and a host implementing
 * MenuListener hears about page loads and menu toggles.
 */
package com.brinedor.app.radarweather.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.base.lib.util.screen.NavigationBarUtils;
import com.brinedor.app.radarweather.base.BaseFragment;
import com.brinedor.app.radarweather.ui.activity.SettingsActivity;
import com.brinedor.weather.widget.elegance.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.lang.reflect.Field;

public class RadarFragmentBak extends BaseFragment {
    /**
     * latitude and longitude keep these values in the shown code, because loadMap takes
     * coordinates but doesn't store them. A reload through refreshMap or a radio pick therefore
     * uses these, and zoomLevel stays 3.
     */
    private static final double DEFAULT_LATITUDE = 30.7155549;
    private static final double DEFAULT_LONGITUDE = 113.1810783;
    private static final int DEFAULT_ZOOM = 3;

    /**
     * Order matters: index i is the layer of the i-th child of rg_menu, both in the radio listener
     * and in selectLayerRadio. Indexes 0 and 11 hold the same name, so two radios load the same
     * layer.
     */
    public String[] layerNames = new String[]{
            "temperature", "apparent_temperature", "radar", "precipitation_rate",
            "wind_speed", "wind_gust", "dew_point", "uv_index", "sea_level_pressure", "ozone", "emoji", "temperature"
    };

    private double latitude = DEFAULT_LATITUDE;
    private double longitude = DEFAULT_LONGITUDE;
    private int zoomLevel = DEFAULT_ZOOM;

    @BindView(R.id.fragment_radar_load)
    ProgressWheel mProgress;
    @BindView(R.id.map_container)
    FrameLayout mContainer;
    @BindView(R.id.view_fail)
    View view_fail;
    @BindView(R.id.left_menu)
    LinearLayout left_menu;
    @BindView(R.id.menu_map)
    View menu_map;
    @BindView(R.id.menu_settings)
    View menu_settings;

    @BindView(R.id.menu_container)
    FrameLayout menu_container;

    @BindView(R.id.touch_overlay)
    FrameLayout touch_overlay;
    @BindView(R.id.rg_menu)
    RadioGroup rg_menu;
    private WebView webView;
    private MenuListener listener;
    /**
     * Layer used by every page load the fragment starts itself; only the radio listener changes
     * it.
     */
    private String currentLayer = layerNames[0];
    /**
     * animating drops menu toggles while a slide runs. mapCreated records that the WebView was
     * added to the container. loadFailed is set by a main-frame error and read when the page
     * finishes. reloadPending asks refreshMap to reload instead of rebuild. menuOpen is the menu
     * state after the last finished slide.
     */
    private boolean animating = false;
    private boolean mapCreated = false;
    private boolean loadFailed = false;
    private boolean reloadPending = false;
    private boolean menuOpen = false;

    /**
     * The arguments bundle is empty, and nothing here reads it.
     */
    public static RadarFragmentBak newInstance() {
        RadarFragmentBak fragment = new RadarFragmentBak();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        menu_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // translationX is 0 when the menu is fully open and minus the menu width when
                // closed. A click therefore closes an open menu and opens it in any other state.
                animateMenu(!(menu_container.getTranslationX() >= 0));
            }
        });
        menu_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.start(getActivity());
            }
        });

        // Starts the menu hidden off the left edge, shifted by its full width; animateMenu slides
        // between this offset and 0.
        menu_container.setTranslationX(-getContext().getResources().getDimensionPixelSize(R.dimen.radar_left_menu_width));

        // The overlay is shown only while the menu is open, so it catches taps outside the menu
        // and closes it.
        touch_overlay.setVisibility(View.GONE);
        touch_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateMenu(false);
            }
        });

        rg_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Each radio id maps to a fixed index of layerNames. An id not listed here leaves
                // currentLayer unchanged but still closes the menu and reloads.
                if (R.id.item_wind == checkedId)
                    currentLayer = layerNames[0];
                else if (R.id.item_temp == checkedId)
                    currentLayer = layerNames[1];
                else if (R.id.item_pressure == checkedId)
                    currentLayer = layerNames[2];
                else if (R.id.item_rain == checkedId)
                    currentLayer = layerNames[3];
                else if (R.id.item_snow == checkedId)
                    currentLayer = layerNames[4];

                else if (R.id.item_clouds == checkedId)
                    currentLayer = layerNames[5];
                else if (R.id.item_gust == checkedId)
                    currentLayer = layerNames[6];
                else if (R.id.item_lclouds == checkedId)
                    currentLayer = layerNames[7];

                else if (R.id.item_waves == checkedId)
                    currentLayer = layerNames[8];
                else if (R.id.item_swell == checkedId)
                    currentLayer = layerNames[9];
                else if (R.id.item_wwaves == checkedId)
                    currentLayer = layerNames[10];
                else if (R.id.item_currents == checkedId)
                    currentLayer = layerNames[11];

                // loadMap calls selectLayerRadio, which returns early here because the checked
                // radio's position already names this layer, as long as the radio order matches
                // layerNames.
                animateMenu(false);
                loadMap(latitude, longitude, currentLayer);
            }
        });

        try {
            // On devices with a navigation bar, the menu gets a bottom margin so the bar doesn't
            // cover its lower part. A missing dimension resource is only logged.
            if (NavigationBarUtils.hasNavigationBar(getContext())) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) left_menu.getLayoutParams();
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.radar_menu_navigation_bar);
                left_menu.setLayoutParams(params);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        // Builds the WebView and starts the first page load.
        createWebView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the menu slides open.
        if (!hidden)
            animateMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host implementing MenuListener receives callbacks. Otherwise listener stays null
        // and every callback is skipped.
        if (context instanceof MenuListener)
            listener = (MenuListener) context;
    }

    @Override
    public void onDetach() {
        // Cleared so that animation and page callbacks arriving later don't reach the detached
        // host.
        listener = null;
        super.onDetach();
    }

    /**
     * Slides the menu between minus its width and 0. A call made while another slide runs is
     * ignored, not queued. Example: with a width of 240 px, show true animates translationX from
     * -240 to 0, and show false from 0 to -240. The listener hears the target state and the map
     * buttons start scaling when the slide starts, while menuOpen and the touch overlay change
     * only when it ends.
     */
    private void animateMenu(final boolean show) {
        if (menu_container != null && !animating) {
            animating = true;

            int menuLeft = -getContext().getResources().getDimensionPixelSize(R.dimen.radar_left_menu_width);
            ValueAnimator animator = ValueAnimator.ofFloat(show ? menuLeft : 0, show ? 0 : menuLeft);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // The null check covers frames that arrive after the views were unbound.
                    if (menu_container != null)
                        menu_container.setTranslationX(value);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    if (listener != null)
                        listener.onMenuToggled(show);

                    animateMapButtons(!show);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;

                    if (touch_overlay != null)
                        touch_overlay.setVisibility(show ? View.VISIBLE : View.GONE);

                    menuOpen = show;
                }
            });
            animator.start();
        }
    }

    /**
     * Scales both menu buttons together, shrinking them while the menu opens. left_menu is made
     * visible before growing so the growth can be seen, and hidden only after a shrink ends.
     */
    private void animateMapButtons(final boolean show) {

        if (show && left_menu != null)
            left_menu.setVisibility(View.VISIBLE);

        ValueAnimator animatorMap = createScaleAnimator(menu_map, show);
        ValueAnimator animatorSettings = createScaleAnimator(menu_settings, show);
        AnimatorSet set = new AnimatorSet();
        set.play(animatorMap).with(animatorSettings);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (left_menu != null)
                    left_menu.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        set.start();
    }

    /**
     * Returns an unstarted animator that scales the view equally on both axes: 0 to 1 when
     * showing, 1 to 0 when hiding. The caller starts it.
     */
    private ValueAnimator createScaleAnimator(final View view, final boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(show ? 0 : 1, show ? 1 : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        return animator;
    }

    /**
     * Used by the failure view's retry. It builds the WebView if none was added; otherwise it
     * reloads the current layer once, clearing the request before loading.
     */
    private void refreshMap() {
        if (!mapCreated)
            createWebView();
        else if (reloadPending) {
            reloadPending = false;
            loadMap(latitude, longitude, currentLayer);
        }
    }

    /**
     * Checks the radio whose position in rg_menu equals layerName's index in layerNames; any
     * failure, such as a missing child, is logged. Example for temperature: if the radio at 11 is
     * checked, it stays checked; otherwise the loop finds the first match, 0, and checks that
     * radio. An unknown name falls back to 0. Checking a new radio fires the group listener, which
     * closes the menu and loads that radio's layer.
     */
    private void selectLayerRadio(String layerName) {
        try {
            // The checked radio may already show the layer under a duplicate name.
            int checked = rg_menu.indexOfChild(rg_menu.findViewById(rg_menu.getCheckedRadioButtonId()));
            if (checked >= 0 && layerNames[checked].equals(layerName))
                return;
            int idx = 0;
            for (int i = 0; i < layerNames.length; i++)
                if (layerNames[i].equals(layerName)) {
                    idx = i;
                    break;
                }

            ((RadioButton) rg_menu.getChildAt(idx)).setChecked(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Syncs the radio, then calls the page's setOverLays script function with the layer name.
     * Nothing reaches the page while no WebView exists.
     */
    public void setOverlay(String layer) {
        try {
            selectLayerRadio(layer);

            if (webView != null)
                webView.loadUrl("javascript:setOverLays('" + layer + "');");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadMap(double lat, double lon, String layer) {
        try {
            selectLayerRadio(layer);

            if (webView != null)
                webView.loadUrl("https://maps.darksky.net/@" + layer + "," + lat + "," + lon + "," + zoomLevel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does work only while webView is null, so it builds at most one WebView. The view is made
     * from the application context and stays invisible until a page finishes without a main-frame
     * error. Hardware layers are used above KitKat, and software layers on KitKat and older.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void createWebView() {
        try {
            if (webView == null) {
                webView = new WebView(getContext().getApplicationContext());
                webView.setVisibility(View.INVISIBLE);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setDomStorageEnabled(true);
                settings.setAppCacheEnabled(true);
                // App cache and database files go to private app directories. The cache is capped
                // at 10 * 1024 * 1024 = 10485760 bytes.
                settings.setAppCachePath(getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setAppCacheMaxSize(10 * 1024 * 1024);
                settings.setAllowFileAccess(true);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setDatabaseEnabled(true);
                String dir = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
                settings.setDatabasePath(dir);
                // Geolocation is off, yet its database path is still set to the same directory.
                settings.setGeolocationEnabled(false);
                settings.setGeolocationDatabasePath(dir);
                settings.setBuiltInZoomControls(false);
                settings.setSupportZoom(false);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every link followed in the page loads inside this WebView.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // A new page starts clean: the failure flag resets, the spinner shows, and
                        // the map and menu are hidden.
                        loadFailed = false;
                        if (webView != null)
                            webView.setVisibility(View.INVISIBLE);

                        if (mProgress != null)
                            mProgress.setVisibility(View.VISIBLE);

                        if (left_menu != null)
                            left_menu.setVisibility(View.GONE);

                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // A main-frame error during this load leads to the failure view, and the
                        // page stays hidden.
                        if (loadFailed) {
                            if (mProgress != null)
                                mProgress.setVisibility(View.GONE);

                            if (webView != null)
                                webView.setVisibility(View.INVISIBLE);

                            if (view_fail != null) {
                                view_fail.setVisibility(View.VISIBLE);
                                view_fail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        view_fail.setVisibility(View.GONE);

                                        if (mProgress != null)
                                            mProgress.setVisibility(View.VISIBLE);

                                        // If no WebView exists, mapCreated is cleared so
                                        // refreshMap builds one. Otherwise reloadPending makes
                                        // refreshMap reload the current layer.
                                        if (webView == null)
                                            mapCreated = false;
                                        else
                                            reloadPending = true;

                                        refreshMap();
                                    }
                                });
                            }

                        } else {
                            if (webView != null)
                                webView.setVisibility(View.VISIBLE);

                            if (left_menu != null)
                                left_menu.setVisibility(View.VISIBLE);

                            if (mProgress != null)
                                mProgress.setVisibility(View.GONE);

                            if (view_fail != null)
                                view_fail.setVisibility(View.GONE);

                            // The injected script hides the page's logo link and its zoom-in and
                            // zoom-out controls, using the first match of each query.
                            view.loadUrl("javascript:function css(){  document.querySelectorAll('a.logo')[0].style.display = 'none'; document.querySelectorAll('.leaflet-control-zoom-in')[0].style.display = 'none'; document.querySelectorAll('.leaflet-control-zoom-out')[0].style.display = 'none';} css();");
                            view.setVisibility(View.VISIBLE);

                            if (mProgress != null)
                                mProgress.setVisibility(View.GONE);

                            // The host is told only when a load succeeds, never on failure.
                            if (listener != null)
                                listener.onPageLoaded();
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Only a failed main document fails the load; a failed image or script of
                        // the page doesn't. Called only on SDKs that have this overload.
                        if (request.isForMainFrame())
                            loadFailed = true;
                        super.onReceivedError(view, request, error);
                    }
                });

                // The first load builds the same path as loadMap, from currentLayer and the stored
                // position and zoom.
                webView.loadUrl("https://maps.darksky.net/@" + currentLayer + "," + latitude + "," + longitude + "," + zoomLevel);
                // Replaces any previous child of the container. mapCreated is set last, so an
                // exception earlier leaves it false and a retry builds again.
                mContainer.removeAllViews();
                mContainer.addView(webView);
                mapCreated = true;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns whether the menu was recorded as open, so the caller knows the request was handled.
     * menuOpen is cleared at once, and the slide runs only if no other slide is in progress.
     */
    public boolean closeMenuIfOpen() {
        if (menuOpen) {
            menuOpen = false;
            animateMenu(false);
            return true;
        }
        return false;
    }

    /**
     * Callbacks for the host: onPageLoaded after each successful page finish, and onMenuToggled
     * with the target state at the start of each menu slide.
     */
    public interface MenuListener {
        void onPageLoaded();

        void onMenuToggled(boolean show);
    }

    /**
     * Clears the static WindowManager reference first, then hides, empties and destroys the
     * WebView and removes it from the container. Any exception is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            setWebViewWindowManager(null);
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
                mContainer.removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets, via reflection, the WindowManager held by the static config callback of WebView's BrowserFrame.
     */
    public void setWebViewWindowManager(WindowManager windowManager) {
        try {
            // Walks the types of private fields: WebView's mWebViewCore, then that type's
            // mBrowserFrame, then its static sConfigCallback. Nothing is set if the callback is
            // null. Missing fields or denied access throw inside the try and are ignored, so the
            // call does nothing where that layout is absent.
            Class<?> webViewCoreCls = WebView.class.getDeclaredField("mWebViewCore").getType();
            Class<?> browserFrameCls = webViewCoreCls.getDeclaredField("mBrowserFrame").getType();
            Field sConfigCbField = browserFrameCls.getDeclaredField("sConfigCallback");
            sConfigCbField.setAccessible(true);
            Object sConfigCb = sConfigCbField.get(null);
            if (sConfigCb == null)
                return;
            Field mWindowManagerField = sConfigCbField.getType().getDeclaredField("mWindowManager");
            mWindowManagerField.setAccessible(true);
            mWindowManagerField.set(sConfigCb, windowManager);
        } catch (Exception e) {
        }
    }
}
