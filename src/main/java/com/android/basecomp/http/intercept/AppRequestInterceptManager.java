/*
 * Classifies server result codes from HTTP responses and hands each recognised code to a matching
 * InterceptRequest handler, which shows a dialog, toast or navigation. onIntercept is the entry
 * point: it skips ignored or empty URLs, picks a handler by code, marks a prompt as showing and
 * calls the handler with itself as the OnInterceptListener. Handlers report back through
 * onInterceptProcess and onInterceptCompile, which set and clear the static isShow flag. Only the
 * maintenance code reads that flag, so that many requests failing together open one maintenance
 * dialog rather than several.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;
import android.text.TextUtils;

import com.android.basecomp.http.HttpConfig;

import java.util.HashSet;
import java.util.Set;

import app.core.ActivityStackManager;
import app.core.AppLogger;

public class AppRequestInterceptManager implements OnInterceptListener {
    public final static String TAG = "AppRequestController";
    private static AppRequestInterceptManager instance;
    /**
     * Static and volatile, so it is shared by every caller and thread. It is true from the moment
     * a handler starts until that handler calls onInterceptCompile.
     */
    private static volatile boolean isShow = false;

    /**
     * URLs registered here are never intercepted. The match is on the exact URL string, so a URL
     * with different query parameters is not skipped.
     */
    private Set<String> ignoreInterUrlMap = new HashSet<>();

    /**
     * Holds the handler for the latest intercepted code. A new handler object is built for every
     * intercept, so state kept inside a handler does not carry over to the next intercept.
     */
    private InterceptRequest mInterceptRequest;
    public static final int ONINTERCEPT = 0;
    public static final int UN_ONINTERCEPT = 1;

    private AppRequestInterceptManager() {

    }

    public static AppRequestInterceptManager getInstance() {
        if (instance == null) {
            synchronized (AppRequestInterceptManager.class) {
                if (instance == null) {
                    instance = new AppRequestInterceptManager();
                }
            }
        }
        return instance;
    }

    public void addIgnoreInterceptUrl(String url) {
        ignoreInterUrlMap.add(url);
    }

    /**
     * Returns false only when the top activity's simple class name is LoginThirdActivity. With an
     * empty activity stack it returns true.
     */
    public boolean check() {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        AppLogger.logDebug(TAG, "check拦截 " + topActivity);
        if (topActivity == null) return true;
        if ("LoginThirdActivity".equals(topActivity.getClass().getSimpleName())) {
            return false;
        }
        return true;
    }

    /**
     * @description: 是否拦截
     */
    public synchronized int onIntercept(int code, String msg, String url) {
        // Returns ONINTERCEPT (0) when a handler was started and UN_ONINTERCEPT (1) otherwise. For
        // example, code 3403 on a URL that is not ignored starts the force-offline handler and
        // returns 0, while code 200 returns 1 and nothing else happens.
        AppLogger.logInfo(TAG, "开始拦截1：" + code + " url:" + url);

        int intercetp = UN_ONINTERCEPT;
        // A null or empty URL counts as ignored, so no handler runs for it whatever the code is.
        if (ignoreInterUrlMap.contains(url) || TextUtils.isEmpty(url)) {
            AppLogger.logDebug(TAG, "该url不拦截 " + url + " " + isShow + "  " + intercetp);
            return intercetp;
        }

        AppLogger.logDebug(TAG, "开始拦截2 " + isShow);
        // The default is set to intercept here. The unknown-code branch and the maintenance branch
        // that is already showing turn it back to UN_ONINTERCEPT.
        intercetp = ONINTERCEPT;
        if (HttpConfig.VERIFICATION_CODE == code) {
            mInterceptRequest = new SatefyVerInterceptRequest();
            AppLogger.logDebug(TAG, "开始拦截 跳转验证 新设备验证");
        } else if (HttpConfig.FORCE_OUTLINE_LOCK_CODE == code) {
            mInterceptRequest = new TruDeviceRemoveInterceptREquest();
            AppLogger.logDebug(TAG, "开始拦截 信任设备被移除");
        } else if (HttpConfig.FORCE_OUTLINE_TIP_CODE == code) {
            mInterceptRequest = new ForceOfflineInterceptRequest();
            AppLogger.logDebug(TAG, "开始拦截 下线提示");
        } else if (HttpConfig.FORCE_EXIT_APP_CODE == code) {
            mInterceptRequest = new AutoOffLineInterceptRequest();
            AppLogger.logDebug(TAG, "开始拦截 主动下线");
        } else if (HttpConfig.SESSION_EXPIRED_CODE == code) { //token 过期
            mInterceptRequest = new SessionExpiredInterceptRequest();
            AppLogger.logDebug(TAG, "开始拦截 session过期");
        } else if (HttpConfig.MAINTENANCE_CODE == code) {
            //避免多个接口请求返回维护code弹框多个问题
            if (!isShow) {
                //服务维护页面
                mInterceptRequest = new MaintenanceInterceptRequest();
                AppLogger.logDebug(TAG, "开始拦截 服务维护提示");
            } else {
                // A maintenance prompt is already up, so this response is passed through and
                // mInterceptRequest keeps its earlier handler.
                AppLogger.logDebug(TAG, "维护码:已在展示,跳过 " + url);
                intercetp = UN_ONINTERCEPT;
            }
        } else {
            AppLogger.logDebug(TAG, "开始拦截 默认啥都不干  算了不拦截了");
            intercetp = UN_ONINTERCEPT;
        }

        if (intercetp == ONINTERCEPT) {
            AppLogger.logDebug(TAG, "拦截！！！！！");
            // Set before the handler runs so that a maintenance code arriving while the handler
            // works is suppressed. Handlers that finish synchronously clear the flag again before
            // onIntercept returns.
            isShow = true;
            mInterceptRequest.onIntercept(code, msg, AppRequestInterceptManager.this);
        } else {
            AppLogger.logDebug(TAG, "不拦截！！！！！");
        }
        AppLogger.logDebug(TAG, "返回拦截标志状态码：" + intercetp);
        return intercetp;
    }


    @Override
    public void onInterceptProcess() {
        // Setting true again has no further effect if the flag is already true. Some handlers call
        // this more than once in a single run.
        isShow = true;
        AppLogger.logDebug(TAG, "onInterceptProcess " + isShow);
    }

    @Override
    public void onInterceptCompile() {
        // Clearing the flag lets the next maintenance code open its dialog. Handlers with a dialog
        // call this only when a button closes the dialog.
        isShow = false;
        AppLogger.logDebug(TAG, "回调onInterceptCompile " + isShow);
    }

    /**
     * Left with an empty body, so this manager takes no action on this callback.
     */
    @Override
    public void onInterceptHanle(int code, String msg) {

    }

}
