/*
 * Static wrappers that log a privacy marker with the current time before each SIM subscription
 * query, then delegate to the SimSubscriptionHelper instance for the given context. Every query
 * therefore leaves a timestamped log entry naming the accessed item.
 */
package app.core;

import android.content.Context;

import java.util.List;

public abstract class SubscriptionInfoHelper {
    
    /**
     * 获取激活中的Sim卡数量
     *
     * @return 有效Sim卡的数量
     */
    public static int getActiveSubscriptionCount(Context context) {
        // The log line is written before the query runs, so it appears even if the delegate call
        // then fails.
        DebugLog.log("---privacy getActiveSubscriptionInfoCount---" + System.currentTimeMillis());
        return SimSubscriptionHelper.getInstance(context).getSubscriptionCount();
    }

    /**
     * 获取激活中的Sim卡列表
     *
     * @return 有效Sim卡的列表
     */
    public static List getActiveSubscriptionList(Context context) {
        DebugLog.log("---privacy getActiveSubscriptionInfoList---" + System.currentTimeMillis());
        // The list type is unparameterised, so callers cast its elements themselves.
        return SimSubscriptionHelper.getInstance(context).getActiveSubscriptionInfos();
    }

    /**
     * 获取默认使用的Sim卡ID
     *
     * @return 默认Sim卡ID
     */
    public static int getDefaultSubscriptionId(Context context) {
        DebugLog.log("---privacy getDefaultSubscriptionId---" + System.currentTimeMillis());
        // The default, SMS and data subscription ids are separate delegate calls, and each one is
        // logged separately.
        return SimSubscriptionHelper.getInstance(context).getDefaultSubId();
    }

    /**
     * 获取默认发送短信的Sim卡ID
     *
     * @return 默认发送短信的Sim卡ID
     */
    public static int getDefaultSmsSubscriptionId(Context context) {
        DebugLog.log("---privacy getDefaultSmsSubscriptionId---" + System.currentTimeMillis());
        return SimSubscriptionHelper.getInstance(context).getDefaultSmsSubId();
    }

    /**
     * 获取默认数据使用的Sim卡ID
     *
     * @return 默认数据使用的Sim卡ID
     */
    public static int getDefaultDataSubscriptionId(Context context) {
        DebugLog.log("---privacy getDefaultDataSubscriptionId---" + System.currentTimeMillis());
        return SimSubscriptionHelper.getInstance(context).getDefaultDataSubId();
    }
}
