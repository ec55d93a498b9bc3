/*
 * A module's start-up step: run when the application is created and when it terminates.
 */
package com.android.baselibrary.base;

import android.app.Application;

public interface BaseAppInit {
    boolean onInitCreate(Application application);

    boolean onInitTerminal(Application application);
}
