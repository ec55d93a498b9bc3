/*
 * Queues float windows and shows them one after another through a single shared instance. Windows
 * join a first-in, first-out list. doNext takes the head, attaches an internal listener, starts
 * and shows the window, then removes it from the list. When the shown window reports onClose, the
 * event goes to every registered observer and then doNext runs, so the next queued window appears.
 * All other events are only passed on to the observers.
 */
package com.brivitor.device.helper;

import android.content.Context;

import com.android.basecomp.floatwindow.FloatWindowData;
import com.android.basecomp.floatwindow.FloatWindownKind;
import com.android.basecomp.floatwindow.OnFloatWIndowListener;
import com.brivitor.aop.util.LoggerDebug;

import java.util.ArrayList;
import java.util.List;

public class PadPageFloatWindowManager {
    /**
     * Created on the first getInstance call; creation is guarded by a lock on the class.
     */
    private static PadPageFloatWindowManager instance;

    private String tag = "PadPageFloatWindowManager";
    /**
     * Pending windows in show order; doNext always takes index 0.
     */
    private List<FloatWindownKind> floatWindownKinds = new ArrayList<>();
    /**
     * Observers told of every event from the window being shown; addListener keeps out duplicates
     * by equals.
     */
    private List<OnFloatWIndowListener> listeners = new ArrayList<>();

    private OnFloatWIndowListener listener;
    /**
     * The window most recently started by doNext, or null once doNext finds the queue empty.
     */
    private FloatWindownKind currentFloatWindow;

    public static PadPageFloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (PadPageFloatWindowManager.class) {
                if (instance == null) {
                    instance = new PadPageFloatWindowManager();
                }
            }
        }
        return instance;
    }

    private PadPageFloatWindowManager() {

    }

    /**
     * A listener already in the list, by equals, is not added again, so it is notified once per
     * event.
     */
    public void addListener(OnFloatWIndowListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(OnFloatWIndowListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void setListener(OnFloatWIndowListener listener) {
        this.listener = listener;
    }

    public void add(FloatWindownKind floatWindownKind) {
        if (floatWindownKinds != null) {
            floatWindownKinds.add(floatWindownKind);
        }
    }

    /**
     * Shows the head of the queue at once, whether or not another window is current. If the queue
     * already held windows, the one shown is the oldest, not the one just added.
     */
    public void addAndStart(FloatWindownKind floatWindownKind) {
        add(floatWindownKind);
        doNext();
    }

    /**
     * Does nothing when the queue is empty; otherwise shows its head.
     */
    public void start(Context context) {
        if (floatWindownKinds != null && floatWindownKinds.size() > 0) {
            doNext();
        }
    }

    private void onShow(FloatWindownKind floatWindownKind) {

    }

    private void startShow(Context mContext, FloatWindownKind floatWindownKind) {
        if (floatWindownKind != null) {
            floatWindownKind.onStart();
        }
    }

    /**
     * Runs after the observers have heard onClose, so each close moves the queue on by one window.
     */
    private void onClose(FloatWindownKind floatWindownKind) {
        //每次大家都取第一个就可以了
        doNext();
    }

    private void doNext() {
        if (floatWindownKinds != null && floatWindownKinds.size() > 0) {
            // For example, with queue [A, B], doNext shows A and leaves [B]. A's onClose shows B
            // and leaves []. B's onClose finds the queue empty and sets currentFloatWindow to
            // null.
            currentFloatWindow = floatWindownKinds.get(0);
            currentFloatWindow.setListener(new OnFloatWIndowListener() {
                @Override
                public void onStart(FloatWindownKind kind) {
                    notifyOnStart(kind);
                }

                @Override
                public void onShow(FloatWindownKind kind) {
                    notifyOnShow(kind);
                }

                @Override
                public void onClose(FloatWindownKind kind) {
                    notifyOnClose(kind);
                    PadPageFloatWindowManager.this.onClose(kind);
                }

                @Override
                public void onClick(int pos, FloatWindownKind kind, FloatWindowData data) {
                    notifyOnClick(pos, kind, data);
                }

                @Override
                public void onCompelete(FloatWindownKind kind) {
                    notifyOnCompelete(kind);
                }

                @Override
                public void onDataEmpty() {
                    LoggerDebug.i(tag,"---onDataEmpty---");
                    notifyOnDataEmpty();
                }

            });
            // The window leaves the queue only after onStart and onShow return, so if either
            // throws it stays at the head.
            currentFloatWindow.onStart();
            currentFloatWindow.onShow();
            floatWindownKinds.remove(0);
        } else {
            currentFloatWindow = null;
        }
    }

    public FloatWindownKind getCurrentFloatWindow() {
        return currentFloatWindow;
    }

    /**
     * Observers are called in registration order, and null entries are skipped; the other notify
     * methods follow the same pattern.
     */
    private void notifyOnStart(FloatWindownKind kind) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                OnFloatWIndowListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onStart(kind);
                }
            }
        }
    }

    private void notifyOnShow(FloatWindownKind kind) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                OnFloatWIndowListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onShow(kind);
                }
            }
        }
    }

    private void notifyOnClose(FloatWindownKind kind) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                OnFloatWIndowListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onClose(kind);
                }
            }
        }
    }

    private void notifyOnClick(int pos, FloatWindownKind kind, FloatWindowData data) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                OnFloatWIndowListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onClick(pos, kind, data);
                }
            }
        }
    }

    private void notifyOnCompelete(FloatWindownKind kind) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                OnFloatWIndowListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onCompelete(kind);
                }
            }
        }
    }

    private void notifyOnDataEmpty() {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                OnFloatWIndowListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onDataEmpty();
                }
            }
        }
    }


}
