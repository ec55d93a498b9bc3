/*
 * Application class that sets up each app process. attachBaseContext runs the early steps: launch
 * timing, disabling the finalizer watchdog, device detection, MultiDex and crash capture. onCreate
 * then chooses a setup path according to which process it is running in. Only the main process
 * registers the providers, initialises the main SDK and installs ActivityCallbacks. Those
 * callbacks defer push and Facebook setup until the main thread is idle, start or release Google
 * purchase handling as activities come and go, and initialise ActivityRequestManager when
 * MainActivity is created.
 */
package com.brivitor.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.AppStartHelper;
import com.facebook.FacebookSdk;
import com.brivitor.aop.util.LoggerDebug;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.ActivityTracker;
import app.core.ActivityNameRegistry;
import app.core.ActivityRequestManager;
import app.core.AppLogger;
import app.core.AppProcessUtils;
import app.core.CrashHandler;
import app.core.CustomerServiceImpl;
import app.core.DeviceInfoLauncher;
import app.core.DeviceModuleProvider;
import app.core.EmulatorCheck;
import app.core.FeatureSwitch;
import app.core.PerfMonitorInit;
import app.core.PerfTraceAttributeHelper;
import app.core.PerfTraceManager;
import app.core.ProviderFactory;
import app.core.ProviderRegistry;
import app.core.PurchaseConsumer;
import app.core.PushInitializer;
import app.core.RedSdkManager;
import app.core.ServerConfigLoader;
import app.core.SharedHelper;
import app.core.UserSessionManager;

import brivitor.netlibrary.utils.LoggUtils;

public class BriviTor extends Application implements Configuration.Provider {
    public static final SharedHelper sharedHelper = new SharedHelper();

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public static int processType = 1;
    public static boolean debugEnabled;
    public static boolean crashReportingEnabled;
    public static JSONObject configJson;

    /**
     * Turns off the runtime's FinalizerWatchdogDaemon by reflection. It reads the daemon's
     * singleton INSTANCE and sets the thread field on its superclass to null; if that fails, it
     * calls the superclass's stop method instead. Every failure is only logged and printed, so on
     * a runtime without these classes or fields the method returns with no effect.
     */
    public static void stopFinalizerWatchdog() {
        try {
            // 1. 获取 Daemons$FinalizerWatchdogDaemon 类对象
            Class<?> daemons = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = daemons.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object watchdog = instanceField.get(null);

            // 2. 直接将内部变量 `thread` 置空
            try {
                // The thread field and the stop method are declared on the parent daemon class,
                // not on FinalizerWatchdogDaemon itself, which is why getSuperclass() is used in
                // both branches.
                Class<?> daemon = daemons.getSuperclass();
                Field field = daemon.getDeclaredField("thread");
                field.setAccessible(true);
                field.set(watchdog, null);
            } catch (Throwable ignored) {
                LoggUtils.e("brivitor", "stopWatchDog, set null occur error:" + ignored);
                ignored.printStackTrace();

                // 3. 置空失败时，调用 stop 方法停止
                try {
                    Class<?> daemon = daemons.getSuperclass();
                    Method method = daemon.getDeclaredMethod("stop");
                    method.setAccessible(true);
                    method.invoke(watchdog);
                } catch (Throwable stopError) {
                    LoggUtils.e("brivitor", "stopWatchDog, stop occur error:" + stopError);
                    stopError.printStackTrace();
                }
            }
        } catch (Throwable ignored) {
            LoggUtils.e("brivitor", "stopWatchDog, get object occur error:" + ignored);
            ignored.printStackTrace();
        }
    }

    /**
     * 在后台线程预热 DecimalFormat
     */
    public static void preWarmDecimalFormat() {
        // The warm-up runs on a new named thread that is never joined, so callers do not wait for
        // it. Formatting that runs elsewhere before this thread finishes still pays the first-use
        // cost.
        new Thread("PreWarmDecimalFormat") {
            @Override
            public void run() {
                try {
                    // 触发 DecimalFormatSymbols 初始化
                    DecimalFormatSymbols.getInstance();
                    // 触发 DecimalFormat 构造
                    String.format("%.2f", 0.0);
                } catch (Throwable t) {
                    // Errors are only logged; nothing is rethrown from the background thread.
                    LoggUtils.e("brivitor", "preWarmDecimalFormatSymbols error:" + t);
                }
            }
        }.start();
    }

    @Override
    public void attachBaseContext(Context base) {
        // 记录启动起点
        PerfTraceAttributeHelper.markLaunchStart();
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.startTiming();

        // The base context has to be attached before any step below uses this Application as a
        // Context.
        super.attachBaseContext(base);

        stopFinalizerWatchdog();

        // detectRealDevice runs before isRealDevice() is read below, so the crash-handler decision
        // uses its result.
        EmulatorCheck.detectRealDevice();

        // MultiDex.install loads the secondary dex files; on older Android versions, classes in
        // those files cannot be reached until it has run.
        MultiDex.install(this);

        // 真机才启动 CrashHandler，模拟器不启动
        if (EmulatorCheck.isRealDevice()) {
            LoggerDebug.i("初始化crash");
            CrashHandler.getInstance().init(this);  // 初始化Crash收集
        } else {
            LoggerDebug.i("没初始化crash");
        }

        DeviceInfoLauncher.Starter.init(this);

        // Starts the background warm-up and returns at once, so it adds almost nothing to the time
        // spent in attachBaseContext.
        preWarmDecimalFormat();

        appLogger.logMethodTimeForced("attachBaseContext 完成");

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Performance monitoring and the trace starts run in every process, before the per-process
        // branch.
        PerfMonitorInit.initPerfMonitor(this);
        PerfTraceManager.startSdkInitComplete();
        PerfTraceManager.startPadFirstFrame();
        PerfTraceAttributeHelper.recordStage("t_oncreate_range");

        // Each process of the app creates its own Application and runs onCreate. The push process
        // gets only the push client and the web process gets only WebView setup, so neither
        // registers providers or activity callbacks.
        if (AppProcessUtils.isEngagelabProcess(this)) {
            PushInitializer.init(this);
        } else if (AppProcessUtils.isBrivitorWebProcess(this)) {
            // Web 进程
            RedSdkManager.instance.initWebViewProcess(this);

        } else {
            AppLogger appLogger = AppLogger.INSTANCE;
            appLogger.logMethodTimeForced("开始注册 Play Provider，供 device 模块解耦调用");
            // 注册 Play Provider，供 device 模块解耦调用
            ProviderRegistry.registerDeviceModuleProvider(new DeviceModuleProvider());
            ProviderRegistry.registerServerConfigLoader(new ServerConfigLoader());
            ProviderRegistry.registerCustomerService(new CustomerServiceImpl());
            ProviderRegistry.registerProviderFactory(new ProviderFactory());

            RedSdkManager.instance.initMainApp(this);

            // Because the callbacks are registered only here, deferred SDK init and purchase
            // handling never run in the push or web process.
            registerActivityLifecycleCallbacks(new ActivityCallbacks());
            // The dialog queue shows its dialogs over the activity this tracker follows.
            ActivityTracker.INSTANCE.install(this);

            PushInitializer.initSdk(this, true);
            appLogger.logMethodTime("初始化 EngageLab 推送");

            // The SDK-init trace started at the top of onCreate is stopped here, after all
            // main-process setup, with the stage ranges taken from PerfTraceAttributeHelper.
            PerfTraceManager.stopSdkInitComplete(PerfTraceAttributeHelper.getStageRanges());
        }
    }


    /**
     * Activity 生命周期回调
     */
    public static final class ActivityCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Becomes true the first time the Facebook flags are applied. compareAndSet ensures that
         * happens once per process even when several idle handlers have been queued.
         */
        public static final AtomicBoolean facebookStarted = new AtomicBoolean(false);

        /**
         * Runs as a MessageQueue.IdleHandler. It starts the push client if PushInitializer reports
         * it is not initialised, and the first time only, it turns on Facebook advertiser id
         * collection and auto-logged events. Returning false tells the queue to remove this
         * handler after one run.
         */
        public static boolean initThirdPartySdks(Context appContext, String hostActivityName) {
            if (!PushInitializer.isInitialized()) {
                PushInitializer.init(appContext);
                LoggerDebug.i("activity_log", "EngageLab 已在主线程空闲时延后初始化");
            }
            if (facebookStarted.compareAndSet(false, true)) {
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                LoggerDebug.i("activity_log", "Facebook 自动事件已在主线程空闲时开启，host=" + hostActivityName);
            }
            return false;
        }

        public static void scheduleDeferredInit(Context appContext, String hostActivityName) {
            // Looper.myQueue() is the queue of the calling thread, so this needs a thread with a
            // Looper. Reached through the decor view post below, that thread is the main thread,
            // and the handler runs the next time its queue has nothing pending.
            Looper.myQueue().addIdleHandler(() -> initThirdPartySdks(appContext, hostActivityName));
        }

        /**
         * Skips scheduling for SplashActivity, when FeatureSwitch is off, or when push and
         * Facebook have both started. The name compared is whatever the caller passes;
         * onActivityResumed passes the simple class name. Each resume before both have started can
         * queue another handler, and initThirdPartySdks copes with that through its own checks.
         */
        public static void scheduleDeferredInitForActivity(Activity activity, String canonicalName) {
            if ("SplashActivity".equals(canonicalName)) {
                return;
            }

            if (!FeatureSwitch.getInstance().isEnabled()) {
                return;
            }

            Context appContext = activity.getApplicationContext();
            boolean needFacebook = !facebookStarted.get();
            boolean needEngageLab = !PushInitializer.isInitialized();
            if (!needFacebook && !needEngageLab) {
                return;
            }

            // Schedule the idle-time init from the decor view's message queue.
            activity.getWindow().getDecorView().post(() -> scheduleDeferredInit(appContext, canonicalName));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The match is on the simple class name, so any class named MainActivity in any
            // package triggers the init, and it runs again every time such an activity is created.
            if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                ActivityRequestManager.getInstance().init(AppStartHelper.INSTANCE.getApplication());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            
            LoggerDebug.i("activity_log", "onActivityDestroyed：" + activity.getClass().getSimpleName());
            String user_id = UserSessionManager.getInstance().getUserId();
            String activityNameResult = activity.getClass().getSimpleName();

            LoggerDebug.i("activity_log", "onActivityResumed：" + activity.getClass().getSimpleName());

            // Purchase resources are kept when the activity's simple name is a key in
            // ActivityNameRegistry.activityNames, or when no user is logged in (TextUtils.isEmpty
            // treats null and empty alike). Otherwise every such destroy calls release().
            if (ActivityNameRegistry.activityNames.containsKey(activityNameResult) ||TextUtils.isEmpty(user_id)){
                LoggerDebug.i("activity_log", "不释放谷歌支付资源");
            }else {
                LoggerDebug.i("activity_log", "释放谷歌支付资源");
                PurchaseConsumer.getInstance().release();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            String activityNameResult = activity.getClass().getSimpleName();
            LoggerDebug.i("activity_log", "onActivityResumed：" + activity.getClass().getSimpleName());
            // Deferred SDK init is scheduled for every resumed activity, whether or not a user is
            // logged in, before the purchase check.
            scheduleDeferredInitForActivity(activity, activityNameResult);
            String user_id = UserSessionManager.getInstance().getUserId();
            // Uses the same name and user-id test as onActivityDestroyed, so the query started
            // here for an activity is matched by the release there, as long as the login state
            // does not change in between.
            if (ActivityNameRegistry.activityNames.containsKey(activityNameResult) || TextUtils.isEmpty(user_id)){
                LoggerDebug.i("activity_log", "不开启谷歌消耗查询");
            }else {

                LoggerDebug.i("activity_log", "开启谷歌消耗查询");
                PurchaseConsumer.getInstance().initGoogleQuery(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

    }

}
