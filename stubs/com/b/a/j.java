package com.b.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's logging library (its obfuscated facade): messages go to every added
 * adapter, which writes them to android.util.Log when it finds them loggable.
 */
public final class j {

    private static final List<a_2> adapters = new CopyOnWriteArrayList<>();

    private j() {
    }

    /**
     * Adds an output.
     */
    public static void a(a_2 adapter) {
        adapters.add(adapter);
    }

    /**
     * Debug output of any object.
     */
    public static void a(Object object) {
        log(android.util.Log.DEBUG, String.valueOf(object));
    }

    /**
     * Debug output; args fill the message's format specifiers.
     */
    public static void b(String message, Object... args) {
        log(android.util.Log.DEBUG, format(message, args));
    }

    /**
     * Info output.
     */
    public static void c(String message, Object... args) {
        log(android.util.Log.INFO, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static void log(int priority, String message) {
        for (a_2 adapter : adapters) {
            adapter.log(priority, message);
        }
    }
}
