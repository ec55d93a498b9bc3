/*
 * Initializes the SDK's singletons, utilities and HDMI receiver once from a context; later calls
 * do nothing.
 */
package app.core;

import android.content.Context;

public class SdkInitializer {
    public boolean initialized;

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * A null context fails before any state changes. The flag is set before the init calls, so if
     * one of them throws, a later call will not rerun them.
     */
    public void init(Context context) {
        requireContext(context);
        if (!isInitialized()) {
            setInitialized(true);
            AudioController.getInstance().init(context);
            FocusTracker.getInstance().init(context);
            PlatformUtils.init(context);
            JsonUtils.init(context);
            HdmiAudioMonitor.registerHdmiReceiver(context);
            AppContextHolder2.getInstance().setContext(context);
            ForegroundTimeTracker.getInstance().init(context);
        }
    }

    public final void requireContext(Context context) {
        Preconditions.checkNotNull(context, "Application Context cannot be null");
    }

    public String getVersion() {
        return "1.4.9-Unity3d";
    }

    public boolean isInitialized() {
        return this.initialized;
    }
}
