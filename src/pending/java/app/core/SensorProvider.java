/*
 * Returns the device sensor list for a given type through SensorManager, behind a
 * DeviceIdUtil2.hasPermission check with code 20. The context given to getInstance is stored in a
 * static field shared by all users. getSensorList2 returns null when the check fails or when any
 * throwable is caught and logged.
 */
package app.core;

import android.content.Context;
import android.hardware.SensorManager;

import java.util.List;

public class SensorProvider {

    public static Context appContext;

    public static volatile SensorProvider instance;

    public static SensorProvider getInstance(Context mContext) {
        if (instance == null) {
            synchronized (SensorProvider.class) {
                if (instance == null) {
                    instance = new SensorProvider(mContext);
                }
            }
        }
        return instance;
    }

    public SensorProvider(Context context) {
        appContext = context;
    }

    public List getSensorList2(int parameter) {
        try {
            if (!DeviceIdUtil2.hasPermission(appContext, 20)) {
                return null;
            }
            return ((SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE)).getSensorList(parameter);
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }

        return null;
    }
}
