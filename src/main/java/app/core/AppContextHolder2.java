/*
 * Process-wide holder for a Context, reached through a static instance and set explicitly by
 * callers.
 */
package app.core;

import android.content.Context;

public class AppContextHolder2 {
    public static AppContextHolder2 INSTANCE = new AppContextHolder2();
    public Context context;

    public static AppContextHolder2 getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        // Stores the application context rather than the one passed in, and a null argument clears
        // the holder.
        this.context = context != null ? context.getApplicationContext() : null;
    }
}
