/*
 * Stand-in for the cloud-phone streaming SDK's WebRTC renderer classes (com.baidu.armvm, not
 * served): no stream is decoded and nothing is drawn; the EGL wrapper only keeps whether a
 * surface is attached.
 */
package com.baidu.armvm.mciwebrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {
    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the task on the handler's thread ahead of queued work and waits for it. */
    public static void invokeAtFrontUninterruptibly(Handler handler, Runnable task) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.postAtFrontOfQueue(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
        awaitUninterruptibly(done);
    }
}
