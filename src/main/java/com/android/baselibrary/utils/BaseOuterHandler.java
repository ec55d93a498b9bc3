/*
 * Main-thread Handler that passes each message to its owner, held weakly so that a pending
 * message does not keep the owner alive.
 */
package com.android.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseOuterHandler extends Handler {

    public interface IMsgCallback {
        void handleMessage(Message msg);
    }

    private final WeakReference<IMsgCallback> mCallback;

    public BaseOuterHandler(IMsgCallback callback) {
        super(Looper.getMainLooper());
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        IMsgCallback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
