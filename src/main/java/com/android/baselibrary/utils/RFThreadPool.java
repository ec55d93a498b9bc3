/*
 * The base library's pool for short background work.
 */
package com.android.baselibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RFThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runInPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
