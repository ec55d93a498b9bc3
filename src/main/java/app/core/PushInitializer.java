/*
 * Starts the push client once per process and hands push clicks to EngagelabPushHandler through
 * NotificationDispatcher. The main process asks for it at start through
 * initSdk; when the agreement is not given yet, ActivityCallbacks starts it later, when the main
 * thread is idle.
 */
package app.core;

import android.content.Context;

import com.brivitor.aop.util.LoggerDebug;

public abstract class PushInitializer {

    private static volatile boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        PushNotificationListener handler = new EngagelabPushHandler();
        handler.init(context);
        NotificationDispatcher.getInstance().setHandler(handler);
        LoggerDebug.i("push_log", "push client started in " + AppProcessUtils.getProcessName(context));
    }

    /**
     * Starts the client now only when asked to and the agreement allows it.
     */
    public static void initSdk(Context context, boolean startNow) {
        if (startNow && FeatureSwitch.getInstance().isEnabled()) {
            init(context);
        }
    }
}
