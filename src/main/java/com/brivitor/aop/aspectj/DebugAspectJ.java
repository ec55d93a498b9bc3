/*
 * Wraps every method annotated with Debug so that its body runs only when DeviceInfo.isDebugMode()
 * is true; otherwise the call is skipped entirely.
 */
package com.brivitor.aop.aspectj;

import app.core.DeviceInfo;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DebugAspectJ {

    // The classes woven by hand (LoggerDebug, ...) call aspectOf(): ajc keeps this declared
    // singleton and its own woven calls go through it too.
    private static final DebugAspectJ INSTANCE = new DebugAspectJ();

    public static DebugAspectJ aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.brivitor.aop.annotation.Debug * *(..))")
    public void debugBehavor() {
    }

    @Around("debugBehavor()")
    public void netcheck(final ProceedingJoinPoint joinPoint) {
        if (!DeviceInfo.isDebugMode()) {
            return;
        }
        try {
            // Any Throwable from the method is printed and swallowed here, so callers never see
            // it.
            joinPoint.proceed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
