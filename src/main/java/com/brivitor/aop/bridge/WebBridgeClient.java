/*
 * Process-wide client that lazily binds to WebBridgeService and forwards the two IWebBridge calls.
 * init stores the application context and starts a bind. The connection callback publishes the
 * interface and replays queued events. logEvent calls straight through when connected and
 * otherwise queues a replay task. getHtjZToken never queues: it returns an empty string unless
 * connected, and runs the remote call on a small bounded pool with a timeout.
 */
package com.brivitor.aop.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.brivitor.aop.util.LoggerDebug;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 调用端：负责绑定 WebBridgeService 并将调用转发给该服务
 */
public class WebBridgeClient {

    private static volatile WebBridgeClient sInstance;

    public static WebBridgeClient getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (sInstance == null) {
            synchronized (WebBridgeClient.class) {
                if (sInstance == null) {
                    sInstance = new WebBridgeClient();
                }
            }
        }
        return sInstance;
    }

    private static final String TAG = "WebBridgeClient";

    private volatile IWebBridge mService;
    private Context mAppContext; // 持有应用级 Context，避免潜在的内存泄漏
    private volatile boolean mBinding; // 是否已发起绑定，避免重复绑定
    private final java.util.List<Runnable> mPending = new java.util.ArrayList<>();
    private static final int MAX_PENDING = 200; // 简单上限保护

    // 等待 getHtjZToken 结果的超时，防止无限等待
    private static final long HTJ_TIMEOUT_MS = 3000L;

    // 仅用于 getHtjZToken 的独立线程池，最大并发不超过 8，排队即拒绝
    private static final int HTJ_MAX_THREADS = 8;
    /**
     * With zero core threads, idle workers end after 30 seconds. Daemon threads never keep the
     * process alive.
     */
    private final ExecutorService mHtjExecutor = new ThreadPoolExecutor(
            0,
            HTJ_MAX_THREADS,
            30L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), // 无队列：> max 时直接拒绝
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "WebBridge-htj");
                    t.setDaemon(true);
                    return t;
                }
            },
            new ThreadPoolExecutor.AbortPolicy() // 超过线程上限直接拒绝
    );

    private final ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = IWebBridge.Stub.asInterface(service);
            mBinding = false; // 已连接
            // Flushing after mService is set lets each replayed task, which reads mService again,
            // use the new connection.
            flushPending();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // mBinding is already false after a successful connect, so the next logEvent or
            // getHtjZToken call starts a new bind.
            mService = null;
        }
    };

    public void init(Context context) {
        // Only the first non-null context is kept; later init calls just retry the bind.
        if (context != null && mAppContext == null) {
            mAppContext = context.getApplicationContext();
        }
        bindIfNeeded();
    }

    private void bindIfNeeded() {
        // Returns early when connected, or while an earlier bind has not yet reported back.
        if (mService != null || mBinding) return;
        Context ctx = mAppContext;
        if (ctx == null) return; // 尚未 init
        try {
            mBinding = true;
            Intent intent = new Intent(ctx, WebBridgeService.class);
            ctx.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            // Clearing the flag after a failed bindService lets a later call try again.
            mBinding = false;
            LoggerDebug.e(TAG, "bind error: " + t.getMessage());
        }
    }

    public void logEvent(String category, String action, String label, String screen, java.util.Map<String, String> params) {
        final IWebBridge svc = mService;
        if (svc != null) {
            try {
                svc.logEvent(category, action, label, screen, params);
                return;
            } catch (RemoteException e) {
                // 若远程异常，丢弃并尝试后续队列/重绑
                mService = null;
            }
        }
        // 未连接或调用失败：入队并尝试重绑
        enqueue(new Runnable() {
            @Override
            public void run() {
                IWebBridge log = mService;
                if (log != null) {
                    try {
                        log.logEvent(category, action, label, screen, params);
                    } catch (RemoteException e) {
                        LoggerDebug.e(TAG, "flush logEvent error: " + e.getMessage());
                    }
                }
            }
        });
        if (mService != null) {
            flushPending();
        }
        bindIfNeeded();
    }

    public String getHtjZToken(final int padId) {
        final IWebBridge svc = mService;
        // Token requests are never queued: without a connection the caller gets an empty string at
        // once, and only a bind is started.
        if (svc == null) {
            bindIfNeeded();
            LoggerDebug.e(TAG, "getHtjZToken skip: bridge not connected, aid=" + padId);
            return "";
        }
        Future<String> future;
        try {
            future = mHtjExecutor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return svc.getHtjZToken(padId);
                }
            });
        } catch (RejectedExecutionException e) {
            LoggerDebug.e(TAG, "getHtjZToken rejected: too many pending, aid=" + padId);
            return "";
        }
        try {
            // Every failure path returns an empty string, and a null token is also mapped to
            // empty, so callers always get a non-null value.
            String token = future.get(HTJ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            return token != null ? token : "";
        } catch (TimeoutException te) {
            // cancel(true) interrupts the pool worker still waiting on the remote call.
            future.cancel(true);
            LoggerDebug.e(TAG, "getHtjZToken timeout, aid=" + padId);
            return "";
        } catch (ExecutionException ee) {
            // Only a RemoteException marks the connection dead and triggers a rebind; other causes
            // keep the current service.
            if (ee.getCause() instanceof RemoteException) {
                mService = null;
                bindIfNeeded();
            }
            LoggerDebug.e(TAG, "getHtjZToken error: " + ee.getCause());
            return "";
        } catch (InterruptedException ie) {
            // future.get cleared the interrupt status when it threw, so it is set again for the
            // caller.
            Thread.currentThread().interrupt();
            LoggerDebug.e(TAG, "getHtjZToken interrupted, aid=" + padId);
            return "";
        }
    }

    private void enqueue(Runnable task) {
        synchronized (mPending) {
            if (mPending.size() >= MAX_PENDING) {
                // Example: with 200 tasks queued, a new one first removes the oldest, so the list
                // never exceeds 200.
                mPending.remove(0); // 丢弃最旧项，避免无限增长
            }
            mPending.add(task);
        }
    }

    private void flushPending() {
        java.util.List<Runnable> copy;
        synchronized (mPending) {
            // Copying and clearing under the lock, then running outside it, lets new events be
            // enqueued while the replay makes remote calls.
            copy = new java.util.ArrayList<>(mPending);
            mPending.clear();
        }
        for (Runnable t : copy) {
            t.run();
        }
    }
}
