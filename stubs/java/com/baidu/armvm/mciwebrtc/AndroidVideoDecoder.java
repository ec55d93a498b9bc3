/*
 * Stand-in for the cloud-phone streaming SDK's WebRTC renderer classes (com.baidu.armvm, not
 * served): no stream is decoded and nothing is drawn; the EGL wrapper only keeps whether a
 * surface is attached.
 */
package com.baidu.armvm.mciwebrtc;

public class AndroidVideoDecoder {
    /** Whether render statistics are logged. */
    public static boolean sAllowPrintEvaLog;
}
