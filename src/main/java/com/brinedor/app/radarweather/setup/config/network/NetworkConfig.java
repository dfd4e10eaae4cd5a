package com.brinedor.app.radarweather.setup.config.network;

/**
 * The app's network settings, handed to the network manager at start (MainApplication).
 */
public class NetworkConfig {
}
