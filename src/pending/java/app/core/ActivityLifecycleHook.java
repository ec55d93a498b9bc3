/*
 * Declares callbacks for activity pause and resume, plus registration of a ResultCallback that
 * receives an activity and a HookResult.
 */
package app.core;

import android.app.Activity;

public interface ActivityLifecycleHook {
    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void registerCallback(ActivityLifecycleHook.ResultCallback resultCallback);

    interface ResultCallback {
        void onResult(Activity activity, HookResult resultIntent);
    }
}
