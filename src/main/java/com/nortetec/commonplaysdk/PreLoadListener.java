/*
 * Answer of a streaming SDK preload: code 0 means the SDK is ready, any other code is a failure.
 */
package com.nortetec.commonplaysdk;

public interface PreLoadListener {
    void onPreLoadListener(int code, String msg);

    default void onLoad(int code, String msg) {
        onPreLoadListener(code, msg);
    }
}
