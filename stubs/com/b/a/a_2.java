package com.b.a;

import android.util.Log;

/**
 * Stand-in for the logging library's Android output: writes a line to android.util.Log under the
 * settings' tag when {@link #a(int, String)} lets it through.
 */
public class a_2 {

    private final l settings;

    public a_2(l settings) {
        this.settings = settings;
    }

    /**
     * Whether a line of this priority and tag is written.
     */
    public boolean a(int priority, String tag) {
        return true;
    }

    void log(int priority, String message) {
        if (a(priority, settings.tag)) {
            Log.println(priority, settings.tag, message);
        }
    }
}
