/*
 * Hosts a map page from the app's assets in a WebView, next to a sliding left menu of radio
 * buttons that pick which weather overlay the page shows. initListeners calls createWebView, which
 * builds the WebView only while none exists. It loads the page with the stored position and
 * overlay, and its WebViewClient callbacks show or hide a progress wheel, a failure view and the
 * menu button column. loadMap reloads the page at a new position, while an overlay picked in the
 * radio group or passed to setOverlay goes to the running page as a setOverLays JavaScript call.
 * animateMenu slides the menu, reports the change through RadarCallback and scales the menu
 * buttons the opposite way; the boolean fields carry state between these callbacks.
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

public class RadarFragment extends BaseFragment {

    /*================================================== Fields ==================================================*/

    private static final double DEFAULT_LATITUDE = 30.7155549;
    /**
     * With DEFAULT_LATITUDE, this is the starting map position used until loadMap stores another
     * one.
     */
    private static final double DEFAULT_LONGITUDE = 113.1810783;

    private static final int DEFAULT_ZOOM = 3;
    private static final int DEFAULT_MODE = 1;

    /**
     * Column holding the menu_map and menu_settings buttons. It is hidden while a page loads and
     * while the panel is slid in. initViews casts its layout params to
     * RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
     */
    @BindView(R.id.left_menu) LinearLayout left_menu;
    /**
     * Panel that slides sideways: a translationX of 0 means fully shown, and minus the
     * radar_left_menu_width dimension means hidden off the left edge.
     */
    @BindView(R.id.menu_container) FrameLayout menu_container;
    @BindView(R.id.map_container) FrameLayout mContainer;
    /**
     * Visible only after the menu finishes opening, so a tap outside the panel closes it.
     */
    @BindView(R.id.touch_overlay) FrameLayout touch_overlay;

    @BindView(R.id.fragment_radar_load) ProgressWheel mProgress;
    @BindView(R.id.rg_menu) RadioGroup rg_menu;
    @BindView(R.id.menu_map) View menu_map;
    @BindView(R.id.menu_settings) View menu_settings;
    /**
     * Shown when the main document fails to load; a tap on it retries through reloadMap.
     */
    @BindView(R.id.view_fail) View view_fail;

    private double latitude = DEFAULT_LATITUDE;
    private double longitude = DEFAULT_LONGITUDE;
    private int zoom = DEFAULT_ZOOM;

    /**
     * Overlay names passed to the page, in the same order as the radio buttons inside rg_menu;
     * checkOverlayButton turns a name's index here into a child index of the group.
     */
    public String[] overlays = {"wind", "temp", "pressure", "rain", "snow", "clouds", "gust", "lclouds", "waves", "swell","wwaves","currents"};

    private String currentOverlay = overlays[0];//default wind

    /**
     * Set when a slide animation ends, or at once by closeMenuIfOpen, so during a slide it still
     * holds the previous state.
     */
    private boolean menuOpen;

    /**
     * Blocks a second slide while one runs; animateMenu calls made meanwhile are dropped, not
     * queued.
     */
    private boolean menuAnimating = false;
    /**
     * Set once createWebView has added the WebView to mContainer; the retry click clears it when
     * no WebView exists.
     */
    private boolean mapCreated = false;
    /**
     * Records that the main document of the page being loaded failed; onPageStarted clears it and
     * onPageFinished reads it.
     */
    private boolean loadFailed = false;
    /**
     * Tells reloadMap to reload the existing WebView instead of building one.
     */
    private boolean pendingReload = false;

    private WebView webView;

    /**
     * Null unless the attached host implements RadarCallback; every notify site checks for null.
     */
    private RadarCallback listener;

    /*================================================== Constructor ==================================================*/

    public static RadarFragment newInstance() {
        // Attaches an empty arguments bundle; nothing in this class reads from it.
        RadarFragment fragment = new RadarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /*================================================== Interfaces ==================================================*/

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // left menu related.
        menu_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A translationX of 0 or more means the panel is open, so a click toggles it: at
                // -200 px it calls animateMenu(true).
                animateMenu(!(menu_container.getTranslationX() >= 0));
            }
        });
        menu_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.start(getActivity());
            }
        });
        // Starts the panel hidden: with a 200 px menu width it sits at -200.
        menu_container.setTranslationX(-getContext().getResources().getDimensionPixelSize(R.dimen.radar_left_menu_width));
        touch_overlay.setVisibility(View.GONE);//default gone
        touch_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on overlay click will hide menu.
                animateMenu(false);
            }
        });
        rg_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Maps the checked button's id to its overlay name. An id not listed leaves
                // currentOverlay unchanged, and the call below still resends it.
                if(R.id.item_wind == checkedId)
                    currentOverlay = overlays[0];
                else if(R.id.item_temp == checkedId)
                    currentOverlay = overlays[1];
                else if(R.id.item_pressure == checkedId)
                    currentOverlay = overlays[2];
                else if(R.id.item_rain == checkedId)
                    currentOverlay = overlays[3];
                else if(R.id.item_snow == checkedId)
                    currentOverlay = overlays[4];
                else if(R.id.item_clouds == checkedId)
                    currentOverlay = overlays[5];
                else if(R.id.item_gust == checkedId)
                    currentOverlay = overlays[6];
                else if(R.id.item_lclouds == checkedId)
                    currentOverlay = overlays[7];
                else if(R.id.item_waves == checkedId)
                    currentOverlay = overlays[8];
                else if(R.id.item_swell == checkedId)
                    currentOverlay = overlays[9];
                else if(R.id.item_wwaves == checkedId)
                    currentOverlay = overlays[10];
                else if(R.id.item_currents == checkedId)
                    currentOverlay = overlays[11];

                // A check made from code while the menu is closed leaves it closed.
                if (menuOpen)
                    animateMenu(false);

                // Sends the choice to the running page without reloading it, e.g.
                // setOverLays('rain') for the rain button. Before the WebView exists only
                // currentOverlay changes, and the first load then uses it.
                if(webView != null)
                    webView.loadUrl("javascript:setOverLays('" + currentOverlay + "');");
            }
        });
        // Only the bottom margin changes; a missing dimension resource is logged and the menu
        // keeps its layout margin.
        try {
            // lift the menu above the navigation bar when one is present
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
        // Runs after the views are bound, since createWebView adds the WebView to mContainer and
        // toggles mProgress.
        createWebView();
    }

    /*================================================== Override Methods ==================================================*/

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again the menu slides open; being hidden does not close
        // it.
        if (!hidden) {
            animateMenu(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RadarCallback) {
            listener = (RadarCallback) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before detaching so pending animation callbacks no longer reach the host.
        listener = null;
        super.onDetach();
    }

    /*================================================== Methods ==================================================*/

    private void animateMenu(final boolean shown) {
        // The null check covers calls after the views are gone, and the menuAnimating check drops
        // calls during a running slide.
        if (menu_container != null && !menuAnimating) {

            menuAnimating = true;
            int offset = -getContext().getResources().getDimensionPixelSize(R.dimen.radar_left_menu_width);
            // With a 200 px width, offset is -200: opening animates translationX from -200 to 0
            // and closing from 0 to -200.
            ValueAnimator animator = ValueAnimator.ofFloat(shown ? offset : 0, shown ? 0 : offset);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (menu_container != null) {
                        menu_container.setTranslationX(value);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (listener != null) {
                        // The host hears the target state when the slide starts, not when it ends.
                        listener.onMenuToggled(shown);
                    }

                    // The buttons move opposite to the panel: opening the panel shrinks them away
                    // and closing it grows them back.
                    animateMenuButtons(!shown);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    menuAnimating = false;

                    if (touch_overlay != null) {
                        // The overlay appears only after opening completes and is removed only
                        // after closing completes.
                        touch_overlay.setVisibility(shown ? View.VISIBLE : View.GONE);
                    }

                    menuOpen = shown;
                }
            });
            animator.start();
        }
    }

    private void animateMenuButtons(final boolean shown) {
        // When growing, the column becomes visible first so the scale-up can be seen; when
        // shrinking it is removed only at the end.
        if (shown && left_menu != null) {
            left_menu.setVisibility(View.VISIBLE);
        }

        ValueAnimator animatorMap = createScaleAnimator(menu_map, shown);
        ValueAnimator animatorSettings = createScaleAnimator(menu_settings, shown);

        AnimatorSet set = new AnimatorSet();
        set.play(animatorMap).with(animatorSettings);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (left_menu != null) {
                    left_menu.setVisibility(shown ? View.VISIBLE : View.GONE);
                }
            }
        });
        set.start();
    }

    private ValueAnimator createScaleAnimator(final View view, final boolean shown) {
        // Returns an unstarted animator that scales the view on both axes from 0 to 1 when shown,
        // or from 1 to 0 when not; the caller plays it.
        ValueAnimator animator = ValueAnimator.ofFloat(shown ? 0 : 1, shown ? 1 : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        return animator;
    }

    private void reloadMap() {
        // With no WebView built, createWebView loads the stored position and overlay. Otherwise
        // the page reloads only when pendingReload is set, and the flag is cleared first so one
        // retry gives one load.
        if (!mapCreated) {
            createWebView();
        } else if (pendingReload) {
            pendingReload = false;
            loadMap(latitude, longitude, currentOverlay);
        }
    }

    private void checkOverlayButton(final String overlay) {
        try {
            int index = 0;
            // A name not in overlays leaves index at 0, so the first button is checked.
            for (int i = 0; i < overlays.length; i++) {
                if (overlays[i].equals(overlay)) {
                    index = i;
                    break;
                }
            }
            // Relies on the group's children being the radio buttons in overlays order; a child of
            // another type throws ClassCastException, which is logged. When the checked id
            // changes, the group's listener also runs.
            RadioButton rb = (RadioButton) rg_menu.getChildAt(index);
            rb.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOverlay(final String overlay) {
        try {
            checkOverlayButton(overlay);
            if (webView != null) {
                // Sends the overlay to the loaded page directly, even when checking the button
                // already did.
                webView.loadUrl("javascript:setOverLays('" + overlay + "');");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is kept in latitude and longitude, so a later reloadMap or createWebView loads
     * the same place.
     */
    public void loadMap(final double lat, final double lon, final String overlay) {
        latitude = lat;
        longitude = lon;
        try {
            checkOverlayButton(overlay);
            if (webView != null) {
                // For the default position and wind this builds the query
                // lat=30.7155549&lon=113.1810783&overlay=wind. With no WebView yet, only the
                // position fields change.
                String url = "file:///android_asset/windytv/index.html?lat=" + lat + "&lon=" + lon + "&overlay=" + overlay;
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void createWebView() {
        try {
                // All of the setup and the first load below run only while webView is null, so
                // repeated calls neither rebuild nor reload it.
                if (webView == null) {
                    // Built on the application context rather than the hosting activity, and kept
                    // invisible until onPageFinished shows it.
                    webView = new WebView(getContext().getApplicationContext());
                    webView.setVisibility(View.INVISIBLE);

                    // Hardware layer on API levels above KitKat, software layer on KitKat and
                    // below.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    } else {
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }

                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);
                    settings.setDomStorageEnabled(true);

                    // App cache and database files go to private app directories named cache and
                    // database; the cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
                    settings.setAppCacheEnabled(true);
                    settings.setAppCachePath(getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    settings.setAppCacheMaxSize(10 * 1024 * 1024);
                    settings.setAllowFileAccess(true);

                    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

                    settings.setDatabaseEnabled(true);
                    String dbPath = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
                    settings.setDatabasePath(dbPath);
                    settings.setGeolocationEnabled(false);
                    settings.setGeolocationDatabasePath(dbPath);

                    settings.setBuiltInZoomControls(false);
                    settings.setSupportZoom(false);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);

                webView.setWebChromeClient(new WebChromeClient());

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Clears the failure flag before each load, so an error from an earlier
                        // page cannot mark this one failed. The spinner shows and the map and menu
                        // column hide until the page finishes.
                        loadFailed = false;
                        if (webView != null) {
                            webView.setVisibility(View.INVISIBLE);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.VISIBLE);
                        }
                        if (left_menu != null) {
                            left_menu.setVisibility(View.GONE);
                        }
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // onPageFinished runs even when the main document failed, so the flag set
                        // in onReceivedError is checked first and the failure view replaces the
                        // map.
                        if (loadFailed) {
                            if (mProgress != null) {
                                mProgress.setVisibility(View.GONE);
                            }
                            if (webView != null) {
                                webView.setVisibility(View.INVISIBLE);
                            }
                            if (view_fail != null) {
                                view_fail.setVisibility(View.VISIBLE);
                                view_fail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        view_fail.setVisibility(View.GONE);
                                        if (mProgress != null) {
                                            mProgress.setVisibility(View.VISIBLE);
                                        }
                                        // Without a WebView, clearing mapCreated makes reloadMap
                                        // build a new one. With one, pendingReload makes it call
                                        // loadMap with the stored latitude, longitude and overlay.
                                        if (webView == null) {
                                            mapCreated = false;
                                        } else {
                                            pendingReload = true;
                                        }
                                        reloadMap();
                                    }
                                });
                            }
                            return;
                        }
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }
                        if (left_menu != null) {
                            left_menu.setVisibility(View.VISIBLE);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }
                        if (view_fail != null) {
                            view_fail.setVisibility(View.GONE);
                        }
                        // Runs after every successful load to hide the page's logo link and its
                        // zoom-in and zoom-out controls.
                        view.loadUrl("javascript:function css(){" +
                                "  document.querySelectorAll('a.logo')[0].style.display = 'none';" +
                                " document.querySelectorAll('.leaflet-control-zoom-in')[0].style.display = 'none';" +
                                " document.querySelectorAll('.leaflet-control-zoom-out')[0].style.display = 'none';" +
                                "} css();");
                        view.setVisibility(View.VISIBLE);
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }
                        // The host is told only about successful loads, since the failure branch
                        // returns before this.
                        if (listener != null) {
                            listener.onMapLoaded();
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Only a failed main document marks the load as failed; a failed image or
                        // script of the page doesn't. This overload is only called on API 23 and up.
                        if (request.isForMainFrame())
                            loadFailed = true;
                        super.onReceivedError(view, request, error);
                    }
                });

                // The first load uses the stored fields, which hold the defaults until loadMap
                // changes them.
                String url = "file:///android_asset/windytv/index.html?lat=" + latitude + "&lon=" + longitude + "&overlay=" + currentOverlay;
                webView.loadUrl(url);
                // The container is emptied first so it holds only this WebView. mapCreated is set
                // last, so an exception swallowed below leaves it false and a later reloadMap
                // tries again.
                mContainer.removeAllViews();
                mContainer.addView(webView);
                mapCreated = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when the menu was open and a close was started, false when nothing was done.
     * menuOpen is cleared at once instead of at the animation end.
     */
    public boolean closeMenuIfOpen() {
        if (menuOpen) {
            menuOpen = false;
            animateMenu(false);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears the window manager held by the static callback before the WebView is
            // destroyed; an exception in any step is swallowed.
            injectWindowManager(null);
            if (webView != null) {
                // The view is hidden and emptied of children before destroy, then mContainer drops
                // it.
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
                mContainer.removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("all")
    public void injectWindowManager(WindowManager windowManager) {
        try {
            Field webviewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Class webviewCoreCls = webviewCoreField.getType();

            Field frameField = webviewCoreCls.getDeclaredField("mBrowserFrame");
            Class frameCls = frameField.getType();

            Field configCallbackField = frameCls.getDeclaredField("sConfigCallback");
            configCallbackField.setAccessible(true);

            // The static field is read with a null receiver; when no callback instance exists
            // there is nothing to set.
            Object callback = configCallbackField.get(null);
            if (callback != null) {
                Class callbackIfc = configCallbackField.getType();

                Field windowManagerField = callbackIfc.getDeclaredField("mWindowManager");
                windowManagerField.setAccessible(true);
                windowManagerField.set(callback, windowManager);
            }
        } catch (Exception e) {
        }
    }

    /*================================================== Internal Interfaces ==================================================*/

    public interface RadarCallback {

        /**
         * Called when a menu slide starts, with the state the menu is moving to.
         */
        void onMenuToggled(boolean shown);

        /**
         * Called after a page finishes loading without a main-document error.
         */
        void onMapLoaded();
    }
}
