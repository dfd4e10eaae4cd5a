package io.fabric.sdk.android;

/**
 * Stand-in for a crash-reporting/analytics kit (the service is not rebuilt).
 */
public abstract class Kit {
}
