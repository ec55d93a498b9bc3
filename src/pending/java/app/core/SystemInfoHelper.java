/*
 * Keeps one shared helper that builds a model-and-ABI string and runs a background upload no more
 * often than a set interval. scheduleCheck is the entry point: when the plc53 flag is on it posts
 * a task that compares the last sync time stored in SettingsStore with the configured interval. If
 * the interval has passed, that task calls startSync, which posts a second task running
 * ReportUploader2.upload. All failures are logged through ErrorLogger.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public class SystemInfoHelper {
    public static volatile SystemInfoHelper instance;
    public Context context;

    public SystemInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * The Context from the first call is kept for every later caller; contexts passed on later
     * calls are ignored.
     */
    public static synchronized SystemInfoHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SystemInfoHelper.class) {
                if (instance == null) {
                    instance = new SystemInfoHelper(context);
                }
            }
        }
        return instance;
    }

    public void scheduleCheck() {
        try {
            // The flag defaults to false, so nothing is scheduled unless it has been set.
            if (!ErrorLogger.getBooleanFlag(this.context, "plc53", false)) {
                return;
            }
            TaskExecutor.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        SettingsStore mw = new SettingsStore(SystemInfoHelper.this.context);
                        long lastSyncTime = mw.getLastSyncTime();
                        long now = System.currentTimeMillis();
                        // Sync at most once per configured interval (in minutes)
                        if (now - lastSyncTime >= mw.getIntervalMinutes() * 60000L) {
                            SystemInfoHelper.this.startSync();
                            // The sync time is stored once the upload task is posted, not when the
                            // upload finishes, so a failed upload still waits a full interval.
                            // Example: an interval of 30 gives 1,800,000 ms between runs.
                            mw.setLastSyncTime(now);
                        }
                    } catch (Throwable t) {
                        ErrorLogger.log(t);
                    }
                }
            });
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    public String getDeviceModelAbi() {
        try {
            String model = DeviceInfo2.getModel();
            String modelCupAbiListStr = SystemPropertyHelper.getSystemProperty("ro.product.cpu.abilist", "");
            // Keeps only the first entry of the comma-separated ABI list, e.g.
            // "arm64-v8a,armeabi-v7a" with model "M1" gives "M1*arm64-v8a"; a missing model or ABI
            // gives "".
            String[] modelCupAbiList = modelCupAbiListStr.isEmpty() ? null : modelCupAbiListStr.split(",");
            String modelCupAbi = "";
            if (modelCupAbiList != null && modelCupAbiList.length > 0) {
                modelCupAbi = modelCupAbiList[0];
            }
            if (TextUtils.isEmpty(model) || TextUtils.isEmpty(modelCupAbi)) {
                return "";
            }
            return model + "*" + modelCupAbi;
        } catch (Throwable t) {
            ErrorLogger.log(t);
            return "";
        }
    }

    public final void startSync() {
        try {
            TaskExecutor.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        new ReportUploader2(SystemInfoHelper.this.context).upload();
                    } catch (Throwable t) {
                        ErrorLogger.log(t);
                    }
                }
            });
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}
