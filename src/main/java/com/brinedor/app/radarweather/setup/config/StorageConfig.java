package com.brinedor.app.radarweather.setup.config;

/**
 * The app's storage settings, handed to the image loader at start (MainApplication).
 */
public class StorageConfig {
}
