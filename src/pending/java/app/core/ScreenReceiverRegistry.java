/*
 * Registers and unregisters screen-off and screen-on filters through the object returned by F's
 * static getInstance, which is found by reflection. Each call names SecurityConfig.moduleName,
 * AppConfigKeys.callbackClassName and the doScreenChange method. getInstance hands out one shared
 * instance. The registered flag, guarded by synchronized methods, makes repeat register or
 * unregister calls return early.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.du.fsec.ac.F;
import com.du.fsec.ac.FI;
import com.du.fsec.x6.recv.MyReceiver;

import java.lang.reflect.Method;

/**
 * 安全模块的屏幕状态广播注册器
 */

public class ScreenReceiverRegistry {

    public Context context;
    public MyReceiver receiver;
    public IntentFilter screenOffFilter;
    public IntentFilter screenOnFilter;
    public boolean registered = false;
    public static ScreenReceiverRegistry instance;

    /**
     * Stores the given context and creates a MyReceiver; the filters are built on the first
     * register.
     */
    public ScreenReceiverRegistry(Context gotSystemContext) {
        super();
        this.context = gotSystemContext;
        this.receiver = new MyReceiver();

    }

    /**
     * The first caller's context is kept, and later contexts are ignored.
     */
    public static synchronized ScreenReceiverRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenReceiverRegistry(context);
        }
        return instance;
    }


    public synchronized void register() {
        if (registered) {
            return;
        }

        FI serviceCore = null;
        //通过反射获取实例
        try {
            Class<?> instanceClazz = F.class;
            Method method = instanceClazz.getDeclaredMethod("getInstance");
            serviceCore = (FI) method.invoke(instanceClazz);
        } catch (Throwable e) {
            CommonUtils2.logError(e);
        }
        // If the lookup fails or yields null, nothing is registered and the flag stays false, so a
        // later call tries again.
        if (serviceCore != null) {
            // Filters are created once and kept, so unregister passes ur the same objects that
            // register gave to r.
            if (screenOffFilter == null) {
                screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            }
            if (screenOnFilter == null) {
                screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            }
            serviceCore.r(SecurityConfig.moduleName,
                    screenOffFilter, AppConfigKeys.callbackClassName, "doScreenChange");
            serviceCore.r(SecurityConfig.moduleName,
                    screenOnFilter, AppConfigKeys.callbackClassName, "doScreenChange");
            registered = true;
        }
    }


    public synchronized void unregister() {
        if (!registered) {
            return;
        }
        // The flag is cleared before the lookup, so unregister acts at most once per successful
        // register, even if the lookup fails.
        registered = false;
        FI serviceCore = null;
        //通过反射获取实例
        try {
            Class<?> clazz = F.class;
            Method methodGetInstance = clazz.getDeclaredMethod("getInstance");
            serviceCore = (FI) methodGetInstance.invoke(clazz);
        } catch (Throwable e) {
            CommonUtils2.logError(e);
        }
        if (serviceCore != null) {
            if (screenOffFilter != null) {
                serviceCore.ur(SecurityConfig.moduleName, screenOffFilter,
                        AppConfigKeys.callbackClassName, "doScreenChange");
            }
            if (screenOnFilter != null) {
                serviceCore.ur(SecurityConfig.moduleName, screenOnFilter,
                        AppConfigKeys.callbackClassName, "doScreenChange");
            }
        }

    }
}
