/*
 * Decides whether the app is treated as interactive, meaning the screen is on and the app is in
 * the foreground, with a switch that can bypass the check. loadPersistedState reads a JSON config
 * once from PreferenceStore and passes it to applyConfig, which sets featureEnabled. While the
 * switch is on, isInteractiveCached returns true at once. Otherwise it re-queries PowerManager and
 * isAppInForeground at most once per second and caches the answer in the static fields.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ForegroundStateHelper {

    public static boolean loaded;
    /** 默认打开 */
    public static boolean featureEnabled = true;
    /** 屏幕亮屏且 APP 处于前台（缓存结果） */
    public static boolean screenInteractive;
    /** 上次检查时间 */
    public static long lastCheckTime;


    /**
     * Synchronized so that concurrent callers cannot both pass the loaded check.
     */
    public static synchronized void loadPersistedState(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (loaded) {
                return;
            }
            // Set before reading, so one attempt is made per process even when the JSON is missing
            // or fails to parse.
            loaded = true;

            String fetchedJson = PreferenceStore
                    .getInstance(context)
                    .preferences
                    .getString("p_s_p_c", "");
            if (TextUtils.isEmpty(fetchedJson)) {
                return;
            }
            JSONObject object = new JSONObject(fetchedJson);

            applyConfig(object);
        } catch (Throwable throwable) {
            int logLevel = DebugConfig.logLevel;
        }
    }

    public static void applyConfig(JSONObject object) {
        // A missing key counts as 1, so the feature stays on unless the config explicitly holds 0.
        // Example: {"0":0} turns it off; {} leaves it on.
        int enabled = object.optInt("0", 1);
        featureEnabled = enabled != 0;

        JSONArray array = object.optJSONArray("1");
        if (array == null) {
            return;
        }
        HashSet<Integer> channels = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            channels.add(array.optInt(i));
        }
        channels.contains(42);
        channels.contains(43);
        channels.contains(44);
        channels.contains(45);
    }

    public static boolean isInteractiveCached(Context context) {
        if (context == null) {
            return false;
        }
        // 强制放行
        if (featureEnabled) {
            return true;
        }
        // 1 秒内直接使用缓存结果
        long now = System.currentTimeMillis();
        // lastCheckTime starts at 0, so the first call always performs a real check. Within 1000
        // ms of the last check the cached answer is returned even if the screen state has since
        // changed.
        if (now - lastCheckTime < 1000) {
            return screenInteractive;
        }
        boolean screenOn;
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            screenOn = powerManager.isScreenOn();
        } catch (Throwable throwable) {
            int logLevel = DebugConfig.logLevel;
            // A failing power query counts as screen off, which makes the cached result false.
            screenOn = false;
        }
        screenInteractive = screenOn && isAppInForeground(context);
        // The timestamp is taken after both queries, so the one-second window starts when the
        // check finished.
        lastCheckTime = System.currentTimeMillis();
        return screenInteractive;
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process: processes){
                // A process counts only if it is foreground with reason code 0 and lists this
                // app's package. A null process list throws inside the try and ends as false.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.importanceReasonCode == 0) {// REASON_UNKNOWN=0
                    String[] names = process.pkgList;
                    if (names != null
                            && names.length != 0
                            && Arrays.asList(names).contains(context.getPackageName())
                        ) {
                        return true;
                    }
                }
            }
        } catch (Throwable throwable) {
            int logLevel = DebugConfig.logLevel;
        }
        return false;
    }
}
