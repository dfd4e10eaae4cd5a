/*
 * Keeps a foreground client service bound to a weather provider service in another installed
 * package, and passes the weather data it receives to the widgets by broadcast. Start intents
 * carry actions that handleIntent turns into binds, data requests, re-sent broadcasts or activity
 * launches. Once connected, the service stores the provider's config and supported minimum
 * version, joins with the app's client token and registers an AIDL listener. Listener callbacks
 * arrive on binder threads and are posted to ClientHandler, so their handling runs on the looper
 * that built the service. A local WeatherApi request feeds the same broadcast path, and the last
 * model broadcast is cached for reuse when the config changes.
 */
package com.brinedor.weather.widget.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.brinedor.app.radarweather.util.Analytics;
import com.brinedor.weather.WeatherApi;
import com.brinedor.weather.com.brinedor.rxkit.RxSchedulers;
import com.brinedor.weather.ipc.data.WeatherConfig;
import com.brinedor.weather.ipc.data.WeatherPager;
import com.brinedor.weather.ipc.data.WeatherSetModel;
import com.brinedor.weather.ipc.service.IWeatherDataListener;
import com.brinedor.weather.ipc.service.IWeatherProviderService;
import com.brinedor.weather.widget.App;
import com.brinedor.weather.widget.NetworkUtils;
import com.brinedor.weather.widget.util.AppStatus;
import com.brinedor.weather.widget.receiver.ScreenListenerReceiver;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class WeatherClientService extends Service {

    /**
     * Both public actions are matched in handleIntent; callers deliver them through
     * startWithAction.
     */
    public static final String ACTION_BIND_REMOTE_SERVICE = "com.brinedor.weather.widget.eleganceservice.BIND_REMOTE_SERVICE";
    public static final String ACTION_REQUEST_WEATHER_DATA = "com.brinedor.weather.widget.eleganceservice.REQUEST_WEATHER_DAT";
    public static final String ELEGANCE_ACTION_PREFIX = "com.brinedor.weather.widget.elegance";

    private static final String TAG = "WeatherClientService";
    /**
     * Message codes for ClientHandler. MSG_LOAD_DATA is also the what of the delayed retry in
     * requestDataOrDelay, whose callback ignores it.
     */
    private static final int MSG_LOAD_DATA = 0;
    private static final int MSG_CONFIG_CHANGED = 1;
    private static final int MSG_REQUEST_ERROR = 2;
    private static final int MSG_LOAD_PAGER = 3;
    /**
     * Used only by the startForeground call on devices below JELLY_BEAN_MR2.
     */
    private static final int NOTIFICATION_ID = 2;

    /**
     * Set as soon as bindService is called, before onServiceConnected runs, so isBound with a null
     * weatherService means a bind is still pending; isConnected needs both.
     */
    private boolean isBound = false;
    private IWeatherProviderService weatherService;
    /**
     * Last non-null model that was broadcast; a config change with result 0 re-broadcasts it
     * instead of asking the provider again.
     */
    private WeatherSetModel cachedWeatherData;
    private BroadcastReceiver screenReceiver;
    private boolean isRunning = false;
    /**
     * Built during instance construction, so it uses the looper of the thread the service is
     * created on, the same thread that runs the lifecycle callbacks.
     */
    private ClientHandler handler = new ClientHandler(Looper.myLooper());
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Taken from App in onCreate; the same token names this client in join, requestData,
     * unregisterWeatherDataListener and leave.
     */
    private IBinder clientToken;


    /**
     * These methods run on binder threads, so each one only posts a message and leaves the work to
     * ClientHandler.
     */
    private IWeatherDataListener dataListener = new IWeatherDataListener.Stub() {

        @Override
        public void onWeatherConfigSettingChanged(WeatherConfig weatherConfig, int result) throws RemoteException {
            // The result code goes in arg1 and the config in obj; handleConfigChanged acts only on
            // results 0 and 2.
            handler.obtainMessage(MSG_CONFIG_CHANGED, result, 0, weatherConfig).sendToTarget();
        }

        @Override
        public void onLoadedData(int code, String message) throws RemoteException {
        }

        @Override
        public void onLoadWeatherPager(WeatherPager weatherPager) throws RemoteException {
            Log.e("WeatherClientService", "onLoadWeatherPager: " + weatherPager);
        }

        @Override
        public void onLoadWeatherData(WeatherSetModel weatherSetModel) throws RemoteException {
            Log.e("WeatherClientService", "onLoadWeatherData: ");
            handler.obtainMessage(MSG_LOAD_DATA, 0, 0, weatherSetModel).sendToTarget();
        }

        @Override
        public void onRequestError(int error) throws RemoteException {
            Log.e("WeatherClientService", "onRequestError: " + error);
            handler.obtainMessage(MSG_REQUEST_ERROR, error, 0).sendToTarget();
        }

    };


    /**
     * Connection callbacks for the provider bind; a disconnect leads to a rebind only while
     * shouldBind holds.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Log.e("WeatherClientService", "onServiceConnected: ");
            weatherService = IWeatherProviderService.Stub.asInterface(service);

            try {
                // Config and minimum version are stored in App before the listener is registered
                // and data is requested.
                App.getInstance().setWeatherConfig(weatherService.requestWeatherConfig());
                App.getInstance().setSupportMiniVersion(weatherService.getSupportMiniVersion());

                registerDataListener();
                // Data is requested only after registration, so the reply can reach dataListener
                // through onLoadWeatherData.
                weatherService.requestData(clientToken);

            } catch (RemoteException e) {
                // A RemoteException at any step skips the remaining steps, while weatherService
                // stays set.
                Log.e(TAG, "onServiceConnected: error:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("WeatherClientService", "onServiceDisconnected: ");
            // The provider's process is gone at this point, so leave may throw; the exception is
            // printed and the cleanup continues.
            if(weatherService!=null) {
                try {
                    weatherService.leave(clientToken);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            weatherService = null;
            unbindRemoteService();
            // With no network or no main app the service stays unbound until a later intent or
            // retry binds it again.
            if (shouldBind()) {
                bindRemoteService();
            }
        }
    };


    /**
     * Starts the service with an action for handleIntent; any exception from startService is
     * printed and dropped.
     */
    public static void startWithAction(Context context, String action) {
        try {
            Intent intent = new Intent(context, WeatherClientService.class);

            intent.setAction(action);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, WeatherClientService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception from stopService is dropped without logging.
     */
    public static void stop(Context context) {
        try {
            context.stopService(new Intent(context, WeatherClientService.class));
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clientToken = App.getInstance().getClientToken();
        // From JELLY_BEAN_MR2 on, foreground work is handed to ForegroundService; older versions
        // call startForeground with an empty Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForegroundCompat();
        } else {
            startForeground(NOTIFICATION_ID, new Notification());
        }
        // Binds at creation without the shouldBind check that bindIfNeeded applies.
        bindRemoteService();
        
        registerScreenReceiver();
    }

    /**
     * A null model, from the listener or from WeatherApi, is ignored. Otherwise the model is
     * cached and sent as the "INTENT_KEY_DATA" extra under an action that starts with
     * ELEGANCE_ACTION_PREFIX.
     */
    private void broadcastWeatherData(WeatherSetModel weatherSetModel) {
        if (weatherSetModel != null) {
            this.cachedWeatherData = weatherSetModel;
            Intent intent = new Intent();
            intent.setAction("com.brinedor.weather.widget.elegance.ACTION_UPDATE_WEATHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("INTENT_KEY_DATA", weatherSetModel);
            sendBroadcast(intent);
        }

    }

    private void handlePager(WeatherPager pager) {

    }

    private void handleRequestError(int error) {

    }

    /**
     * For result 0, the config is stored and then the cache is re-broadcast, or the provider is
     * asked when nothing is cached. For result 2, the config is stored, the provider is asked when
     * connected (otherwise a bind starts), and a local WeatherApi load starts in either case. Any
     * other result is ignored.
     */
    private void handleConfigChanged(WeatherConfig weatherConfig, int result) throws RemoteException {
        switch (result) {
            case 0:
                App.getInstance().setWeatherConfig(weatherConfig);
                if (cachedWeatherData == null) {
                    weatherService.requestData(clientToken);
                } else {
                    broadcastWeatherData(cachedWeatherData);
                }
                break;
            case 2:
                App.getInstance().setWeatherConfig(weatherConfig);
                if (isConnected()) {
                    requestDataOrDelay();
                } else {
                    if(shouldBind()) { //bind remote service first
                        bindRemoteService();
                    }
                }
                loadWeatherData();
                break;
            default:
                break;
        }
    }

    /**
     * The null check keeps the receiver from being registered twice; onDestroy unregisters it.
     */
    private void registerScreenReceiver() {
        if(screenReceiver==null) {

            IntentFilter screenOnOff = new IntentFilter();
            screenOnOff.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            screenOnOff.addAction(Intent.ACTION_SCREEN_ON);
            screenOnOff.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new ScreenListenerReceiver();
            registerReceiver(screenReceiver, screenOnOff);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result;
        if (intent == null) { //restart after kill
            // A restart re-sends a start intent with no action, which handleIntent treats as a
            // no-op.
            WeatherClientService.start(this);
            result = super.onStartCommand(intent, Service.START_STICKY, startId);
        } else {

            // RemoteExceptions from provider calls inside handleIntent are swallowed, and the
            // service still returns its sticky result.
            try {
                handleIntent(intent);
            } catch (RemoteException e) {

            }
            result = super.onStartCommand(intent, Service.START_STICKY, startId);
        }

        return result;
    }

    /**
     * Dispatches on the intent action; a null or unmatched action does nothing.
     */
    private void handleIntent(Intent intent) throws RemoteException {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case ACTION_BIND_REMOTE_SERVICE: //bind remote service
                    bindIfNeeded();

                    break;
                case ACTION_REQUEST_WEATHER_DATA: {

                    // The analytics event records whether the request came with the main app
                    // installed or standalone; the label strings are logged as they are.
                    if (AppStatus.isMainAppInstalled(this)) {
                        Analytics.logEvent("请求数据", "请求源", "天气主app");
                    } else {
                        Analytics.logEvent("请求数据", "请求源", "独立数据");
                    }

                    if (isConnected()) {
                        requestDataOrDelay();
                    } else {
                        if(shouldBind()) { //bind remote service first
                            bindIfNeeded();
                        }
                    }
                    // The local WeatherApi load runs whether or not the provider is connected, so
                    // widgets can get data without the provider.
                    loadWeatherData();

                }
                break;

                case "com.brinedor.weather.widget.elegance.CLICK_REFRESH":
                    // The click and alarm actions are re-sent as plain broadcasts with the same
                    // action string, so any receivers registered for them get them from this
                    // service.
                    sendBroadcast(new Intent("com.brinedor.weather.widget.elegance.CLICK_REFRESH"));
                    break;
                case "com.brinedor.weather.widget.elegance.receiver.action.widget.PERIODIC_ALARM":
                    sendBroadcast(new Intent("com.brinedor.weather.widget.elegance.receiver.action.widget.PERIODIC_ALARM"));
                    break;
                case "com.brinedor.weather.widget.elegance.CLICK_SKIN": {
                    Analytics.logEvent("打开更换背景页面");
                    Intent skinIntent = new Intent();
                    skinIntent.setAction(this.getPackageName());
                    // The activity is launched by explicit component in this package; NEW_TASK is
                    // required because a Service has no task of its own.
                    skinIntent.setComponent(new ComponentName(this.getPackageName(), "com.brinedor.weather.widget.activity.HomeScreenActivity"));
                    skinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(skinIntent);

                }


                break;
                case "com.brinedor.weather.widget.elegance.CLICK_SETTING": {
                    // Nothing happens when the other package is absent; a failed launch is
                    // printed, and the bind check still runs.
                    boolean isInstalled = AppStatus.isPackageInstalled(this, "com.brinedor.temperature.weather");
                    if (isInstalled) {
                        Analytics.logEvent("点击设置按钮");
                        try {
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction("com.brinedor.weather.view.acitivity.OtherSettingActivity");
                            settingsIntent.setComponent(new ComponentName("com.brinedor.temperature.weather", "com.brinedor.weather.view.acitivity.OtherSettingActivity"));
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            this.startActivity(settingsIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!isConnected()) {
                            if(shouldBind()) { //bind remote service first
                                bindRemoteService();
                            }
                        }
                    }
                }


                break;
                case "com.brinedor.weather.widget.elegance.CLICK_WIDGET": {

                    boolean isInstalled = AppStatus.isPackageInstalled(this, "com.brinedor.temperature.weather");
                    if (isInstalled) {
                        Analytics.logEvent("点击widget进入主天气app");
                        try {
                            PackageManager packageManager = getPackageManager();
                            // Any exception while launching the other app or binding is dropped
                            // without logging.
                            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.brinedor.temperature.weather") ;
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            this.startActivity(launchIntent);

                            if (!isConnected()) {
                                if(shouldBind()) { //bind remote service first
                                    bindRemoteService();
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        Analytics.logEvent("点击widget跳到googleplay");
                        Analytics.logEvent("跳到googleplay");
                        // Without the other app installed, its store page is opened with a
                        // referrer parameter.
                        AppStatus.openGooglePlay(this, "market://details?id=com.brinedor.temperature.weather&referrer=utm_source%3DElegance_w");
                    }

                }
                break;

            }
        }
    }

    /**
     * When the service is connected, data is requested at once. When weatherService is null, a
     * one-off Handler retries once after 3000 ms. When weatherService is set but isBound is false,
     * nothing happens.
     */
    private void requestDataOrDelay() {
        try {
            if (weatherService != null) {
                if (isConnected()) {
                    weatherService.requestData(clientToken);
                }
            } else {
                new Handler(this::requestDataIfConnected).sendEmptyMessageDelayed(MSG_LOAD_DATA, 3000);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the retry callback. If still not connected it binds without checking shouldBind.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private boolean requestDataIfConnected(Message msg) {

        try {
            if (isConnected()) {
                if (weatherService != null) {
                    weatherService.requestData(clientToken);
                }
            } else {
                bindRemoteService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The result is delivered on the main thread through ioToMain. The subscription goes into the
     * composite, so onDestroy cancels a load that is still running.
     */
    private void loadWeatherData() {
        addSubscription(WeatherApi.getInstance(this).request(App.getInstance().getSettings())
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::broadcastWeatherData));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A throw from the remote calls, when the provider is gone, still lets unbinding, receiver
        // removal and unsubscribing run.
        try {
            if (weatherService != null) {
                try {
                    // The listener is removed before leaving, both under the same token.
                    weatherService.unregisterWeatherDataListener(clientToken, dataListener);
                    weatherService.leave(clientToken);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            unbindRemoteService();
            unregisterReceiver(screenReceiver);
            subscriptions.unsubscribe();
        } catch (Exception e) {

        }

    }

    /**
     * Starts the foreground helper service.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startForegroundCompat() {

        try {
            ForegroundService.start(this);
            Intent intent = new Intent(this, ForegroundService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isBound guard avoids calling unbindService on a connection that is not registered, which
     * would throw IllegalArgumentException.
     */
    private void unbindRemoteService() {
        if (isBound) {

            unbindService(serviceConnection);
            isBound = false;
        }
    }

    private void bindRemoteService() {
        Log.d(TAG, "bindService: ");
        // The intent combines the AIDL interface name as its action with an explicit class in the
        // provider package. BIND_AUTO_CREATE starts that service if it is not already running.
        Intent bindIntent = new Intent(IWeatherProviderService.class.getName());
        bindIntent.setClassName("com.brinedor.temperature.weather", "com.brinedor.weather.appwidget.WeatherRemoteService");
        this.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Marked bound when the call is made; the binder itself arrives later in
        // onServiceConnected.
        isBound = true;
    }

    /**
     * Binds the remote service if it is neither bound nor connected and binding is possible.
     */
    public void bindIfNeeded() {
        if (!isBound && weatherService == null ) {
            if(shouldBind()) {
                try {
                    bindRemoteService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Binding is attempted only when the main app is installed and the network is available.
     */
    private boolean shouldBind() {
        return AppStatus.isMainAppInstalled(this) && NetworkUtils.isNetworkAvailable();
    }

    /**
     * Requires weatherService to be set. The client joins before it registers, and both calls use
     * the same token.
     */
    private void registerDataListener() throws RemoteException {
        weatherService.join(clientToken, getPackageName(), 0);
        weatherService.registerWeatherDataListener(clientToken, dataListener);
    }

    /**
     * True only after onServiceConnected has set weatherService on a bind that is still recorded.
     */
    protected boolean isConnected() {
        return isBound && weatherService != null;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Runs posted messages on the service's looper, casting msg.obj to the type that each code
     * carries.
     */
    private final class ClientHandler extends Handler {

        public ClientHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA: {
                    // A null model from the provider is dropped inside broadcastWeatherData.
                    broadcastWeatherData((WeatherSetModel) msg.obj);
                }
                break;
                case MSG_CONFIG_CHANGED:
                    try {
                        handleConfigChanged((WeatherConfig) msg.obj, msg.arg1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_REQUEST_ERROR:
                    handleRequestError(msg.arg1);
                    break;
                case MSG_LOAD_PAGER:
                    handlePager((WeatherPager) msg.obj);
                    break;
            }
        }
    }


}
