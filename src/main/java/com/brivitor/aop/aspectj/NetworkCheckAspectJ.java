/*
 * Gates methods annotated with NetCheck on network connectivity. handle checks the top activity
 * from ActivityStackManager with NetworkUtil.isConnected, and when it passes the method proceeds.
 * Otherwise regist registers an UnNetWorkBroadCast receiver for a local unnetwork action and sends
 * that action. unRegist then removes the receiver 200 ms later through the handler. The receiver
 * and handler are fields of the aspect instance, shared by all calls.
 */
package com.brivitor.aop.aspectj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.aop.annotation.NetCheck;
import com.brivitor.aop.broadcast.UnNetWorkBroadCast;
import com.brivitor.aop.util.LoggerDebug;

import app.core.ActivityStackManager;
import app.core.AppLogger;
import app.core.LocalBroadcast;
import app.core.NetworkUtil;
import app.core.SystemLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class NetworkCheckAspectJ {

    // The classes woven by hand (LoggerDebug, ...) call aspectOf(): ajc keeps this declared
    // singleton and its own woven calls go through it too.
    private static final NetworkCheckAspectJ INSTANCE = new NetworkCheckAspectJ();

    public static NetworkCheckAspectJ aspectOf() {
        return INSTANCE;
    }
    /**
     * Created lazily on the first offline call and reused, so the same instance is registered and
     * later unregistered.
     */
    private UnNetWorkBroadCast mNetWorkBroadCast;
    /**
     * Bound to the looper of the thread that creates the aspect; unRegist posts its delayed
     * removal here.
     */
    private Handler handler = new Handler();

    private Context getContext(Object obj) {
        if (obj instanceof Activity) {
            return (Activity) obj;
        } else if (obj instanceof Fragment) {
            return ((Fragment) obj).getActivity();
        } else if (obj instanceof View) {
            return ((View) obj).getContext();
        }
        return null;
    }

    @Pointcut("execution(@com.brivitor.aop.annotation.NetCheck * *(..))")
    public void netcheckBehavor() {
    }

    @Around("netcheckBehavor()")
    public void netcheck(final ProceedingJoinPoint joinPoint) {
        Log.i("netcheck", "切面2");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        NetCheck netCheck = signature.getMethod().getAnnotation(NetCheck.class);
        // If reflection finds no NetCheck annotation, the method is skipped rather than run.
        if (netCheck == null) {
            return;
        }
        AppLogger.log("netcheck", "开始检查网络");
        // Example: with no top activity handle returns false, so the method is skipped and the
        // offline broadcast is sent even when the device is online.
        if (handle()) {
            try {
                AppLogger.log("netcheck", "执行下一步");
                joinPoint.proceed();
            } catch (Throwable e) {
                AppLogger.log("netcheck", "执行错误:"+e.getMessage());
                e.printStackTrace();
            }
        } else {
            // The blocked call is dropped, not retried; only the broadcast reports it.
            regist();
        }
    }

    public boolean handle() {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity == null) {
            SystemLog.logError("ActivityStackManager topActivity 为 null 无法继续执行下去");
            return false;
        }
        if (!NetworkUtil.isConnected(topActivity)) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manger = (ConnectivityManager) AppStartHelper
                .INSTANCE.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo[] info = manger.getAllNetworkInfo();
            if (info != null) {
                if (info.length > 0) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            AppLogger.logError("有网络连接");
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LoggerDebug.e(e.toString());
        }
        return false;
    }

    public void regist() {
        if (mNetWorkBroadCast == null) {
            mNetWorkBroadCast = new UnNetWorkBroadCast();
        }
        // The receiver is registered before the broadcast is sent so that it can receive this very
        // intent.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brivitor.localbroadcast.unnetwork");
        LocalBroadcast.getInstance(AppStartHelper.INSTANCE.getApplication())
                .registerReceiver(mNetWorkBroadCast, intentFilter);
        AppLogger.log("netcheck", "发送广播");
        Intent intent = new Intent("com.brivitor.localbroadcast.unnetwork");
        LocalBroadcast.getInstance(AppStartHelper.INSTANCE.getApplication()).sendBroadcast(intent);
        // Removal is deferred by 200 ms instead of done at once, so the receiver stays registered
        // briefly after sending.
        unRegist();
    }

    public void unRegist() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Failures while unregistering are logged and ignored.
                try {
                    LocalBroadcast.getInstance(AppStartHelper.INSTANCE.getApplication())
                            .unregisterReceiver(mNetWorkBroadCast);
                } catch (Exception e) {
                    LoggerDebug.e(e.toString());
                }
            }
        }, 200);
    }
}
