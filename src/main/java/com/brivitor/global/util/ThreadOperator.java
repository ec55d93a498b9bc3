/*
 * The upload queue's thread helpers: the files being uploaded now (task id to file name) and a
 * background pool for the work that must not block the main thread.
 */
package com.brivitor.global.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadOperator {

    public static final Map<Long, String> M_UPLOADING_THREA_MAP = Collections.synchronizedMap(new HashMap<>());

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
