/*
 * Stand-in for the Android_CN_OAID library (not served): no OAID provider exists here, so every
 * request reports failure through the callback.
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onGetFailed(Exception error);
}
