/*
 * Routes short logging calls through a gate and splits long messages into pieces before passing
 * them to android.util.Log. Each public method builds a join point from a static part prepared
 * once in the static initializer, then calls a matching advice method that returns at once unless
 * DeviceInfo.isLogEnabled() is true. When logging is on, the advice calls a body method that turns
 * a null tag or message into the text "null" and writes the message in slices short enough for one
 * log entry. One-argument methods log under the fixed TAG and two-argument methods under the
 * caller's tag; exceptions in a body are printed, not passed on.
 */
package com.brivitor.aop.util;

import android.util.Log;

import com.brivitor.aop.annotation.Debug;
import com.brivitor.aop.aspectj.DebugAspectJ;

import app.core.DeviceInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * description：log封装
 */
public class LoggerDebug {

    /**
     * Tag for the one-argument methods; d(String) repeats the same text as a literal, so a change
     * here must also be made there.
     */
    private static final String TAG = "LoggUtils";
    /**
     * Static join-point descriptions, one per public overload, all set once by ajc$preClinit: 0 is
     * i(tag,msg), 1 i(msg), 2 e(msg), 3 e(tag,msg), 4 d(tag,msg), 5 d(msg), 6 w(msg), 7
     * w(tag,msg).
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;

    static {
        // Must run before any logging call, because every public method hands one of the ajc$tjp
        // fields to Factory.makeJP and would otherwise hand it null.
        ajc$preClinit();
    }

    @Debug
    public static void w(final String msg) {
        // The this and target arguments are null because the method is static, and msg is recorded
        // as the only argument. The cast below relies on Factory.makeJP returning an object that
        // is also a ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, null, null, msg);
        w_aroundBody13$advice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Debug
    public static void e(final String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, null, null, msg);
        e_aroundBody5$advice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Debug
    public static void d(final String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, null, null, msg);
        d_aroundBody11$advice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Debug
    public static void i(final String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, null, null, msg);
        i_aroundBody3$advice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void ajc$preClinit() {
        // One Factory builds all eight static parts. Each records the execution of a method by
        // name, declaring class, parameter types and names, and void return type, so each entry
        // must match the overload that uses it.
        Factory factory = new Factory("LoggerDebug.java", LoggerDebug.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "i", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 16);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "i", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 39);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "e", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 58);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "e", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 77);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "d", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 101);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "d", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 123);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "w", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 142);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "w", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 162);
    }

    /**
     * Info-level body with a tag. Replacing a null tag or msg with "null" keeps tag.length() and
     * the loop from throwing. The slice size shrinks as the tag grows: tag "Net" gives maxLength
     * 1998, so a 5000-character msg is written as 1998, 1998 and 1004 characters.
     */
    private static final void i_aroundBody0(String tag, String msg, JoinPoint joinPoint) {
        if (tag == null) {
            tag = "null";
        }
        if (msg == null) {
            msg = "null";
        }
        // 单条日志长度有限，按段输出
        int maxLength = 2001 - tag.length();
        // Each pass writes the first maxLength characters and keeps the rest. The loop stops once
        // the remainder fits, so the last entry below is never empty unless msg itself was empty;
        // a 3996-character msg with maxLength 1998 gives exactly two entries.
        for (; msg.length() > maxLength; msg = msg.substring(maxLength)) {
            Log.i(tag, msg.substring(0, maxLength));
        }
        Log.i(tag, msg);
    }

    private static final void i_aroundBody1$advice(String tag, String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Gate shared by every advice method: when logging is off, the body never runs, so no null
        // handling or slicing is done.
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        // A Throwable from the body is printed to standard error and not rethrown, so a failure
        // while logging does not reach the caller.
        try {
            i_aroundBody0(tag, msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Untagged info body: slices are a fixed 1992 characters, whatever TAG's length. For example,
     * a 4000-character msg is written as 1992, 1992 and 16.
     */
    private static final void i_aroundBody2(String msg, JoinPoint joinPoint) {
        if (msg == null) {
            msg = "null";
        }
        for (; msg.length() > 1992; msg = msg.substring(1992)) {
            Log.i(TAG, msg.substring(0, 1992));
        }
        Log.i(TAG, msg);
    }

    private static final void i_aroundBody3$advice(String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        try {
            i_aroundBody2(msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    @Debug
    public static void e(String tag, String msg) {
        // Same pattern as the one-argument methods, except that both tag and msg are recorded as
        // join-point arguments.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, null, null, tag, msg);
        e_aroundBody7$advice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Debug
    public static void d(String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, null, null, tag, msg);
        d_aroundBody9$advice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Debug
    public static void i(String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, tag, msg);
        i_aroundBody1$advice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Debug
    public static void w(String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, null, null, tag, msg);
        w_aroundBody15$advice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }


    /**
     * Error-level copy of the tagged info body, with the same null replacement and slice size of
     * 2001 minus the tag length.
     */
    private static final void e_aroundBody6(String tag, String msg, JoinPoint joinPoint) {
        if (tag == null) {
            tag = "null";
        }
        if (msg == null) {
            msg = "null";
        }
        // For example, a 20-character tag gives 1981-character slices.
        int maxLength = 2001 - tag.length();
        for (; msg.length() > maxLength; msg = msg.substring(maxLength)) {
            Log.e(tag, msg.substring(0, maxLength));
        }
        Log.e(tag, msg);
    }

    private static final void e_aroundBody7$advice(String tag, String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        try {
            e_aroundBody6(tag, msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Error-level untagged body that writes 1992-character slices under TAG.
     */
    private static final void e_aroundBody4(String msg, JoinPoint joinPoint) {
        if (msg == null) {
            msg = "null";
        }
        for (; msg.length() > 1992; msg = msg.substring(1992)) {
            Log.e(LoggerDebug.TAG, msg.substring(0, 1992));
        }
        Log.e(LoggerDebug.TAG, msg);
    }

    private static final void e_aroundBody5$advice(String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        try {
            e_aroundBody4(msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Debug-level tagged body. The four tagged bodies share the same limit, so a change to the
     * slice size must be made in each one.
     */
    private static final void d_aroundBody8(String tag, String msg, JoinPoint joinPoint) {
        if (tag == null) {
            tag = "null";
        }
        if (msg == null) {
            msg = "null";
        }
        int maxLength = 2001 - tag.length();
        for (; msg.length() > maxLength; msg = msg.substring(maxLength)) {
            Log.d(tag, msg.substring(0, maxLength));
        }
        Log.d(tag, msg);
    }

    private static final void d_aroundBody9$advice(String tag, String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        try {
            d_aroundBody8(tag, msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Writes under the literal "LoggUtils", the same text as TAG, so output matches the other
     * untagged methods.
     */
    private static final void d_aroundBody10(String msg, JoinPoint joinPoint) {
        if (msg == null) {
            msg = "null";
        }
        for (; msg.length() > 1992; msg = msg.substring(1992)) {
            Log.d("LoggUtils", msg.substring(0, 1992));
        }
        Log.d("LoggUtils", msg);
    }

    private static final void d_aroundBody11$advice(String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        try {
            d_aroundBody10(msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Warning-level untagged body that writes 1992-character slices under TAG.
     */
    private static final void w_aroundBody12(String msg, JoinPoint joinPoint) {
        if (msg == null) {
            msg = "null";
        }
        for (; msg.length() > 1992; msg = msg.substring(1992)) {
            Log.w(TAG, msg.substring(0, 1992));
        }
        Log.w(TAG, msg);
    }

    private static final void w_aroundBody13$advice(String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        try {
            w_aroundBody12(msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Warning-level tagged body; a one-character tag gives 2000-character slices.
     */
    private static final void w_aroundBody14(String tag, String msg, JoinPoint joinPoint) {
        if (tag == null) {
            tag = "null";
        }
        if (msg == null) {
            msg = "null";
        }
        int maxLength = 2001 - tag.length();
        for (; msg.length() > maxLength; msg = msg.substring(maxLength)) {
            Log.w(tag, msg.substring(0, maxLength));
        }
        Log.w(tag, msg);
    }

    private static final void w_aroundBody15$advice(String tag, String msg, JoinPoint joinPoint, DebugAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (!DeviceInfo.isLogEnabled()) {
            return;
        }
        try {
            w_aroundBody14(tag, msg, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


}
