/*
 * A background task that a screen keeps and stops when it is destroyed.
 */
package com.brivitor.global.util;

public class CommonTask {
    private volatile boolean stopped;

    public void stopTask() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
