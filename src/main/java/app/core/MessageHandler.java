/*
 * A handler-style contract for posting tasks, sending and removing messages by what code or token,
 * and querying pending work; the obtain methods return Task2 objects instead of platform messages.
 */
package app.core;

import android.os.Looper;

public interface MessageHandler {
    void removeCallbacksAndMessages(Object token);
    void removeMessages(int what);
    boolean post(Runnable task);
    boolean sendEmptyMessage(int what);
    Looper getLooper();
    interface Task2 {
        void run();
    }
    boolean sendMessageDelayed(int what, long delayMillis);
    boolean hasCallbacks(Task2 runnable);
    boolean hasMessages(int what);
    Task2 obtainMessageWithArgs(int what, int arg1, int arg2);
    Task2 obtainMessage(int what, int arg1, int arg2, Object obj);
    Task2 obtainMessageWithObject(int what, Object obj);
    Task2 obtainTask(int what);
}
