/*
 * Watches the app's windows for the play screen once a connection starts: it counts the app's
 * started activities. When the last one stops the app has left the screen, and if the play
 * session's floating window is up it now shows over other apps (onFloatWindowShow); when an
 * activity of the app starts again the user has come back (onFloatWindowHide if the float was out,
 * then onReturnToApp). release stops watching.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lzf.easyfloat.EasyFloat;

public class WindowWatcher implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onFloatWindowHide();

        void onFloatWindowShow();

        void onReturnToApp();
    }

    private final Application application;
    private Listener listener;
    private int startedCount;
    private boolean floatOutside;

    public WindowWatcher(Activity activity) {
        this.application = activity.getApplication();
        // The watched activity counts as started when it already is (a connection started after a
        // pad load); created during onCreate, its onStart comes through the callbacks.
        if (activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED)) {
            startedCount = 1;
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void release() {
        application.unregisterActivityLifecycleCallbacks(this);
        listener = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && listener != null) {
            if (floatOutside) {
                floatOutside = false;
                listener.onFloatWindowHide();
            }
            listener.onReturnToApp();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0 && EasyFloat.getAppFloatView() != null && listener != null) {
            floatOutside = true;
            listener.onFloatWindowShow();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
