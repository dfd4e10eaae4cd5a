package com.common.log;

import android.util.Log;

/**
 * Stand-in for the maker's logging library (not served): writes to logcat.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void print(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void json(String json) {
        Log.d(TAG, json);
    }
}
