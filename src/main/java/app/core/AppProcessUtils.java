/*
 * Finds the name of the current process and classifies it as the main process or one of two named
 * sub-processes. getProcessName tries three sources in order: the API 28 Application call, a
 * reflective ActivityThread lookup, then the ActivityManager list of running processes. It stops
 * at the first non-empty result. init must run early to store the context and cache the name,
 * because isMainProcess reads both static fields, while the suffix checks look the name up again
 * on every call.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public abstract class AppProcessUtils {
    public static Context appContext;
    /**
     * Starts empty. isMainProcess treats empty or null, which init stores if every lookup fails,
     * as not cached and asks ActivityManager instead.
     */
    public static String processName = "";

    public static String getProcessName(Context context) {
        String finalName = null;
        finalName = getProcessNameApi28();
        if (!TextUtils.isEmpty(finalName)) {
            return finalName;
        }
        finalName = getCurrentProcessNameReflect();
        if (!TextUtils.isEmpty(finalName)) {
            return finalName;
        }
        finalName = getProcessNameFromActivityManager(context);
        return finalName;
    }

    /**
     * Matches the running entry whose pid equals this process's pid. Returns null when the context
     * or the list is missing or no entry matches.
     */
    public static String getProcessNameFromActivityManager(Context context) {
        if (context == null) return null;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) return null;
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    public static String getCurrentProcessNameReflect() {
        String finalName = null;
        try {
            // The class is loaded without being initialized. Any reflective failure is printed and
            // becomes null, so getProcessName moves on to the next source.
            Class<?> ActivityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method currentProcessName = ActivityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            currentProcessName.setAccessible(true);
            Object invoke_value = currentProcessName.invoke(null, new Object[0]);
            if (invoke_value instanceof String) {
                finalName = (String) invoke_value;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return finalName;
    }

    public static String getProcessNameApi28() {
        // Below API 28 this returns null, which sends getProcessName on to the reflective lookup.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }


    //Engage Lab 独立进程，进程名以 :engagelab 结尾
    public static boolean isEngagelabProcess(Context context) {
        String processName = getProcessName(context);
        // A name such as "pkg:engagelab" matches, while "pkg" alone does not.
        return processName != null && processName.endsWith(":engagelab");
    }

    //独立的web进程
    public static boolean isBrivitorWebProcess(Context context) {
        String processName = getProcessName(context);
        return processName != null && processName.endsWith(":brivitorWeb");
    }

    /**
     * 判断是主进程
     */
    public static boolean isMainProcess() {
        try {
            //直接可以判断是否主进程
            if (!TextUtils.isEmpty(processName)) {
                AppLogger.info("myProcess", "直接可以判断是否主进程" + processName);
                // The cached name is compared exactly against the fixed main package name, so any
                // name with a colon suffix returns false.
                return "com.brivitor.global".equals(processName);
            } else {
                AppLogger.info("myProcess", "需要重新调用getRunningAppProcesses来获取进程" + processName);
                int pid = android.os.Process.myPid();
                // appContext is null if init never ran. The resulting NullPointerException is
                // caught below, and the method returns false.
                ActivityManager mActivityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
                if (runningAppProcesses == null) {
                    return false;
                }
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        return "com.brivitor.global".equals(appProcess.processName);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error("AppStatusUtils", e.getMessage());
        } catch (Error e) {
            AppLogger.error("AppStatusUtils", e.getMessage());
        }
        // Reached after any caught exception or error, or when no running process has this pid.
        return false;
    }

    /**
     * 判断是否是主线程
     *
     * @return 是主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * An exception thrown during the lookup is logged and leaves processName at its previous
     * value, which is empty on the first call. appContext is assigned before the lookup, so it is
     * stored regardless.
     */
    public static void init(Context context) {
        try {
            AppProcessUtils.appContext = context;
            processName = getProcessName(context);
            TimeLogger.INSTANCE.logMethodTimeForced("进程名：" + processName);
        } catch (Exception e) {
            AppLogger.info("AppStatusUtils", e.getMessage());
        }
    }
}
