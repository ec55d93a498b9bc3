/*
 * Runs the body of any method annotated with ThreadRun on an RxJava io-scheduler thread. The
 * pointcut matches those executions. The around advice emits one item, observes it on
 * Schedulers.io(), and calls proceed inside that worker. The caller returns at once, before the
 * body runs.
 */
package com.brivitor.aop.aspectj;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.core.AppLogger;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ThreadRunAspectj {

    // The classes woven by hand (LoggerDebug, ...) call aspectOf(): ajc keeps this declared
    // singleton and its own woven calls go through it too.
    private static final ThreadRunAspectj INSTANCE = new ThreadRunAspectj();

    public static ThreadRunAspectj aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.brivitor.aop.annotation.ThreadRun * *(..))")
    public void runThread() {

    }

    @Around("runThread()")
    public void runThread(final ProceedingJoinPoint joinPoint) {
        AppLogger.log("ThreadRunAspectj", "准备在子线程运行");

        // The emitted value only triggers the subscriber, and observeOn moves delivery to an io
        // thread.
        Observable.just("runThread")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            AppLogger.log("ThreadRunAspectj","当前线程运行");
                            joinPoint.proceed();
                        } catch (Throwable e) {
                            // Throwables from the intercepted body are printed and swallowed, so
                            // they never reach the caller.
                            e.printStackTrace();
                        }
                    }
                });

    }
}
