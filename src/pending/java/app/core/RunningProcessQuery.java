/*
 * Queries the system for running app processes and running services, writing a debug log line with
 * the current time in milliseconds before each query.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 获取系统正在运行的进程与服务
 */

public abstract class RunningProcessQuery {

    public static List getRunningAppProcesses2(Context context) {
        DebugLog.log("---privacy getRunningAppProcesses---"+System.currentTimeMillis());
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getRunningAppProcesses();
    }

    /**
     * @param maxNum 最多查询的服务个数
     */
    public static List getRunningServices(Context context,int maxNum) {
        DebugLog.log("---privacy getRunningServices---"+System.currentTimeMillis());
        // Delegates to the RunningServiceManager singleton for this context, which receives maxNum
        // as the upper limit on services returned.
        return RunningServiceManager.getInstance(context).getRunningServices(maxNum);
    }

}
