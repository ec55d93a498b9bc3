/*
 * Provides a config entry named "monitor" that always reports disabled; each instance also creates
 * a Handler on the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class MonitorComponent extends DgConfigProvider {
    public final String tag = "Monitor";

    public MonitorComponent() {
    }

    @Override
    public String name() {
        return "monitor";
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isEnabled() {
        return false;
    }
}
