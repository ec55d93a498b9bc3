/*
 * Handles one server code that interrupts the app (new device check, trusted device removed,
 * forced or own logout, expired session, maintenance), telling the listener when it starts and
 * when it is done.
 */
package com.android.basecomp.http.intercept;

public interface InterceptRequest {
    void onIntercept(int code, String msg, OnInterceptListener listener);
}
