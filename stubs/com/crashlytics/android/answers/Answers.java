package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the analytics kit: sends nothing.
 */
public class Answers extends Kit {
}
