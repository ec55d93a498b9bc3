/*
 * Keeps one process-wide scheduler and sets a one-shot alarm through AlarmTaskScheduler, using a
 * fixed action string and request code 20067.
 */
package app.core;

import android.content.Context;

public class AlarmScheduler {
    public static AlarmScheduler instance;
    public Context appContext;

    public AlarmScheduler(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Only the first context is kept; later calls return the same instance whatever context they
     * pass.
     */
    public static synchronized AlarmScheduler getInstance(Context context) {
        if (null == instance) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }

    /**
     * Any Throwable from scheduling goes to ReportUtils.logError instead of reaching the caller.
     */
    public synchronized void scheduleAlarm(long triggerAtMillis) {
        try {
            AlarmTaskScheduler.setOneShotAlarm(appContext, "com.du.fsec.x6.alarm.work.60.MINITUE",
                    20067, false, triggerAtMillis);
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
    }
}
