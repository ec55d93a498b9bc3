/*
 * Keeps the difference between the device clock and a server clock in a key-value cache, under a
 * single key and through the application context. The offset is local minus server time, so server
 * time can be estimated as the local time minus the stored value.
 */
package app.core;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.LoggUtils;

/**
 * 广告时间同步
 */

public abstract class AdsTimeUtil {
    private static final String SERVICE_SPACE_LOCAL_TIME = "service_space_local_time";
    private static final String ADS_LOG = "ads_log";

    /**
     * 同步服务器时间
     */
    public static void syncServerTime(Context context, JSONObject resultBean) {
        // The response must contain a "resultInfo" object with a "serverTime" entry in
        // milliseconds.
        JSONObject resultInfo = resultBean.getJSONObject("resultInfo");
        LoggUtils.i(ADS_LOG,"广告时间:" + resultBean.toString());

        final long serverTime = resultInfo.getLong("serverTime");
        LoggUtils.i(ADS_LOG,"服务器时间:" + serverTime);
        updateTimeOffset(context, serverTime);
    }

    /**
     * 更新服务器与本地时间差
     */
    public static void updateTimeOffset(Context context, long serverTime) {
        long localTiem = System.currentTimeMillis();
        LoggUtils.i(ADS_LOG,"本地时间:" + localTiem);
        // For local 1000500 and server 1000000 the stored offset is 500, meaning the device clock
        // runs 500 ms ahead.
        long timeOffset = localTiem - serverTime; //本地时间与服务器时间差值
        LoggUtils.i(ADS_LOG,"时间差:" + timeOffset);
        saveTimeOffset(context, timeOffset);
    }

    /**
     * 重置时间差
     */
    public static void resetTimeOffset(Context context) {
        // Stores 0, which reads back the same as never having saved an offset.
        saveTimeOffset(context, 0);
    }

    /**
     * 保存时间差
     */
    public static void saveTimeOffset(Context context, long timeOffset) {
        SpCache.getInstance(context.getApplicationContext()).put(SERVICE_SPACE_LOCAL_TIME, timeOffset);
    }

    /**
     * 获取时间差
     */
    public static long getTimeOffset(Context context) {
        // Returns 0 when no offset has been stored yet.
        return SpCache.getInstance(context.getApplicationContext()).get(SERVICE_SPACE_LOCAL_TIME, 0L);
    }
}
