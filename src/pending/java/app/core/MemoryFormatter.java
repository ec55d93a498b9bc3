/*
 * Formats byte counts as short strings and fills a MemoryInfo with the JVM heap totals from
 * Runtime, each figure passed through formatBytes.
 */
package app.core;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class MemoryFormatter {
    public static String formatBytes(long bytes) {
        String bytes2 = null;
        try {
            NumberFormat decimalFormat = new DecimalFormat("#0.000");
            bytes2 = "0M";
            // Positive values below 1024 print in bytes, so 512 gives "512.000B". Zero and
            // negative values take the KB branch, so 0 gives "0.000KB". Larger values use steps of
            // 1024: 1536 gives "1.500KB".
            if (bytes >= 1024 || bytes <= 0) {
                bytes2 = bytes < 1048576 ? decimalFormat.format(((double) bytes) / 1024.0d) + "KB" : bytes < 1073741824 ? decimalFormat.format(((double) bytes) / 1048576.0d) + "MB" : decimalFormat.format(((double) bytes) / 1.073741824E9d) + "G";
            } else {
                bytes2 = decimalFormat.format((double) bytes) + "B";
            }
        } catch (Throwable th) {
            // After logging, the preset "0M" is returned, or null if the formatter could not be
            // built.
            ErrorLogger.log(th);
        }
        return bytes2;
    }

    public static MemoryInfo readMemoryInfo() {
        MemoryInfo memoryInfo = null;
        try {
            memoryInfo = new MemoryInfo();
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            long usedMemory = totalMemory - freeMemory;
            // Total 200 MB with 50 MB free gives "75.00%".
            String format = new DecimalFormat("#0.00").format((double) (((((float) usedMemory) * 1.0f) * 100.0f) / ((float) totalMemory)));
            memoryInfo.total = formatBytes(totalMemory);
            memoryInfo.free = formatBytes(freeMemory);
            memoryInfo.used = formatBytes(usedMemory);
            memoryInfo.percent = format + "%";
            return memoryInfo;
        } catch (Throwable th) {
            ErrorLogger.log(th);
            return memoryInfo;
        }
    }
}
