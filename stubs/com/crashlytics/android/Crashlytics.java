package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the crash-reporting kit: reports nothing.
 */
public class Crashlytics extends Kit {
}
