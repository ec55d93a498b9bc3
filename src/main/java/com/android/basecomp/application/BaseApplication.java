/*
 * The running Application for code that has no Context at hand: the instance that
 * AppStartHelper.initApp stored, or null before the app has started.
 */
package com.android.basecomp.application;

import android.app.Application;

public class BaseApplication {
    public static Application getInstance() {
        try {
            return AppStartHelper.INSTANCE.getApplication();
        } catch (RuntimeException notStartedYet) {
            // lateinit application not set yet
            return null;
        }
    }
}
