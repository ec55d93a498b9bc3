/*
 * Shared manager of the requests that the main screen's modules make on behalf of activities;
 * ActivityCallbacks initialises it with the application when MainActivity is created.
 */
package app.core;

import android.content.Context;

public class ActivityRequestManager {

    private static final ActivityRequestManager INSTANCE = new ActivityRequestManager();

    private Context context;

    public static ActivityRequestManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
