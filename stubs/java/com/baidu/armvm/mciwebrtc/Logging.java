/*
 * Stand-in for the cloud-phone streaming SDK's WebRTC renderer classes (com.baidu.armvm, not
 * served): no stream is decoded and nothing is drawn; the EGL wrapper only keeps whether a
 * surface is attached.
 */
package com.baidu.armvm.mciwebrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
