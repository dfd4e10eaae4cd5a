package com.common.android.library.manager.network;

import android.content.Context;

/**
 * Stand-in for the maker's network manager: keeps the application context and the app's network
 * settings.
 */
public class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();
    private Context context;
    private Object config;

    public static NetworkManager getInstance() {
        return instance;
    }

    public void init(Context context, Object config) {
        this.context = context;
        this.config = config;
    }
}
