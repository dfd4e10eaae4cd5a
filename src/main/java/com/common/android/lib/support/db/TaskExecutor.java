/*
 * Singleton that hands Runnables to two static pools. The cached pool can run tasks in parallel,
 * while the single-thread executor runs tasks one at a time in submission order.
 */
package com.common.android.lib.support.db;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared cached pool or a single background thread.
 *
 */
class TaskExecutor {

    private static ExecutorService cachedPool = Executors.newCachedThreadPool();
    private static ExecutorService singlePool = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    private TaskExecutor() {
    }

    void executeCached(Runnable task) {
        cachedPool.execute(task);
    }

    void executeSingle(Runnable task) {
        singlePool.execute(task);
    }

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so creating the
     * instance needs no locking.
     */
    private static class InstanceHolder {
        private static TaskExecutor instance = new TaskExecutor();
    }
}
