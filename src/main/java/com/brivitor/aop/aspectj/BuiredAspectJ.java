/*
 * Runs after every method annotated with BuriedTrace and reads the annotation's category, action,
 * label and scrren values. It writes a log line, then passes those four values to
 * BuiredLogUploadHelper.logEvent.
 */
package com.brivitor.aop.aspectj;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;

import app.core.AppLogger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class BuiredAspectJ {

    // The classes woven by hand (NormalLoginManager, ...) call aspectOf(): ajc keeps this declared
    // singleton and its own woven calls go through it too.
    private static final BuiredAspectJ INSTANCE = new BuiredAspectJ();

    public static BuiredAspectJ aspectOf() {
        return INSTANCE;
    }

    private static final String TAG = "BuiredAspectJ";

    @Pointcut("execution(@com.brivitor.aop.annotation.BuriedTrace * *(..)) && @annotation(buriedTrace)")
    public void buired(BuriedTrace buriedTrace) {
    }

    @After("buired(buriedTrace)")
    public void buiredReport(JoinPoint joinPoint, BuriedTrace buriedTrace) {
        String category = buriedTrace.category();
        String action = buriedTrace.action();
        String label = buriedTrace.label();
        String scrren = buriedTrace.scrren();
        AppLogger.log(TAG, "埋点:" + buriedTrace.category() + "   " + buriedTrace.action() + "   " + buriedTrace.label());
        BuiredLogUploadHelper.logEvent(category, action, label,scrren);
    }
}
