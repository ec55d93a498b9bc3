/*
 * Reports upload telemetry through BuiredLogUploadHelper.logEvent, building a fresh string map for
 * each event that holds the pad code plus metrics. The counter flag picks the batch-upload
 * category over upload, while hash timing always goes under upload. Numbers are turned into text
 * with String.valueOf, and the progress and completion events add the current time, formatted.
 */
package app.core;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class UploadLogReporter {
    //上报哈希值的计算耗时。
    public static void logHashCalculation(String padCode, String fileName, long fileSize, long hashCalculationTime) {
        Map<String, String> map = new HashMap();
        map.put("padCode", padCode);
        map.put("fileSize", String.valueOf(fileSize));
        map.put("hashCalculationTime", String.valueOf(hashCalculationTime));
        BuiredLogUploadHelper.logEvent("upload", "hash_calculation", fileName, "UploadFile", map);
    }

    //上报网络延迟。
    public static void logNetworkLatency(String padCode, float googleLatencyMillis, float uploadServerLatencyMillis, String upErrorUrl, String fileName,boolean counter) {
        Map<String, String> map = new HashMap();
        map.put("padCode", padCode);
        map.put("pingGoogle", String.valueOf(googleLatencyMillis));
        map.put("pingUploadServer", String.valueOf(uploadServerLatencyMillis));
        map.put("pingUrl", upErrorUrl);
        BuiredLogUploadHelper.logEvent(counter?"batch-upload":"upload", "network_latency", fileName, "UploadFile", map);
    }

    //上报上传进度。
    public static void logUploadProgress(String padCode, String fileName, long uploadedSize, boolean counter) {
        Map<String, String> map = new HashMap();
        map.put("padCode", padCode);
        map.put("uploadedSize", String.valueOf(uploadedSize));
        map.put("time", TimeFormatter.formatTime(System.currentTimeMillis()));
        BuiredLogUploadHelper.logEvent(counter?"batch-upload":"upload", "progress", fileName, "UploadFile", map);
    }

    //上传完成的统计
    public static void logUploadComplete(String padCode, String fileName, long fileSize,
                                   long uploadDurationMillis, boolean isSuccess, String errorMessage,boolean counter) {
        AppLogger.logWithTag("upload_compelete","uploadDurationMillis："+uploadDurationMillis);
        // Integer division truncates: 2500 ms is reported as an uploadDuration of 2, and anything
        // under 1000 ms as 0.
        long seconds=uploadDurationMillis/1000;
        AppLogger.logWithTag("upload_compelete","uploadDurationMillis/1000："+seconds);
        Map<String, String> map = new HashMap();
        map.put("padCode", padCode);
        map.put("fileSize", String.valueOf(fileSize));
        map.put("time", TimeFormatter.formatTime(System.currentTimeMillis()));
        map.put("uploadDuration", String.valueOf(seconds));
        map.put("fileName", fileName);
        // errorMessage is added only on failure, so a success event never carries that key.
        if (!isSuccess) {
            map.put("errorMessage", errorMessage);
        }
        map.put("isSuccess", String.valueOf(isSuccess));
        // The third argument is success or failed here, not the file name, which goes into the map
        // instead.
        BuiredLogUploadHelper.logEvent(counter?"batch-upload":"upload", "complete", isSuccess ? "success" : "failed", "UploadFile", map);
    }
}
