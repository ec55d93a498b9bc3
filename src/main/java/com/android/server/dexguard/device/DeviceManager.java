/*
 * Entry of the device-info module: DeviceInitializer hands it the application at start, and the
 * module's collectors read the device through that context.
 */
package com.android.server.dexguard.device;

import android.app.Application;
import android.content.Context;

public final class DeviceManager {

    private static volatile Context context;

    private DeviceManager() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
