/*
 * 侧边栏状态管理: a process-wide singleton that forwards side-page position and visibility events to at
 * most one OnMainSideListener. Setting a listener replaces the previous one, and events sent while
 * none is set are dropped.
 */
package com.android.basecomp.helper;

import com.android.basecomp.listener.OnMainSideListener;

/**
 * 侧边栏状态管理
 */
public class MainPageSideManager {
    private static MainPageSideManager instance = null;

    private MainPageSideManager() {
    }

    public static MainPageSideManager getInstance() {
        // The check is repeated inside the lock so that two threads passing the first check
        // together still create only one instance.
        if (instance == null) {
            synchronized (MainPageSideManager.class) {
                if (instance == null) {
                    instance = new MainPageSideManager();
                }
            }
        }
        return instance;
    }

    private OnMainSideListener mListener;

    public void setSidePageListener(OnMainSideListener listener) {
        this.mListener = listener;
    }

    /**
     * When no listener is set, or after removeSidePageListener, this call does nothing.
     */
    public void onSidePagePostion(int position, boolean visible) {
        if (mListener != null) {
            mListener.onSidePage(position, visible);
        }
    }

    public void removeSidePageListener() {
        this.mListener = null;
    }
}
