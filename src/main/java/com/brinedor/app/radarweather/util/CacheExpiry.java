/*
 * Reports whether a cached timestamp is at least two hours (7,200,000 ms) old.
 */
package com.brinedor.app.radarweather.util;

public class CacheExpiry {

    private static final long expiryMillis = 2 * 60 * 60 * 1000;

    public static boolean isExpired(long cachedTimeMillis) {

        return (System.currentTimeMillis() - cachedTimeMillis) >= expiryMillis;
    }

}
