/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.x6;

public class EngineImpl {
    public static String sLoadVersion = "";
}
