/*
 * Stand-in for the device-security SDK (com.du.*, not served; its engine is native code): no
 * engine is loaded here, so every query answers nothing (null or empty) and no token or device
 * id is produced.
 */
package com.du.fsec.ac;

public abstract class Callback {
    public Object onEnd(Object... args) {
        return null;
    }

    public Object onError(Object... args) {
        return null;
    }
}
