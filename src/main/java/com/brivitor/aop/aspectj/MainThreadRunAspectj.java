/*
 * Moves methods annotated with MainThreadRun onto the Android main thread. The advice emits a
 * single placeholder item observed on AndroidSchedulers.mainThread() and proceeds with the
 * original method inside the consumer. The caller does not wait for the method, which runs later
 * on the main thread even when called from it.
 */
package com.brivitor.aop.aspectj;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.core.AppLogger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MainThreadRunAspectj {

    // The classes woven by hand (LoggerDebug, ...) call aspectOf(): ajc keeps this declared
    // singleton and its own woven calls go through it too.
    private static final MainThreadRunAspectj INSTANCE = new MainThreadRunAspectj();

    public static MainThreadRunAspectj aspectOf() {
        return INSTANCE;
    }
    @Pointcut("execution(@com.brivitor.aop.annotation.MainThreadRun * *(..))")
    public void runMainThread() {
    }

    @Around("runMainThread()")
    public void mainUIThread(final ProceedingJoinPoint joinPoint) {
        AppLogger.logError("特么的啊啊啊啊");
        Observable
                .just("share")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // Throwables from the method are printed here because no caller is left to
                        // receive them.
                        try {
                            joinPoint.proceed();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
