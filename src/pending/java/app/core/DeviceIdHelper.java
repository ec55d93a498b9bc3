/*
 * Gets a device id in three stages, stopping at the first non-empty one: the provider's
 * getDeviceId, then the security SDK's gdtk method reached by reflection, then the provider's
 * local device id. Every stage has its own try/catch, so a failure is logged and the next stage
 * still runs. An empty string is returned when all stages fail.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.du.fsec.ac.F;
import com.du.fsec.ac.FI;

import java.lang.reflect.Method;

/**
 * 获取设备id：先读取本地提供者，再通过安全SDK反射获取
 *
 */
public abstract class DeviceIdHelper {

    /**
     * 获取设备id--如果本地提供者返回为空，则通过反射获取
     *
     * @param context context
     */
    public static String getDeviceIdOrFallback(Context context) {
        String currentDeviceId = "";
        try {
            currentDeviceId = new DeviceInfoProvider2(context).getDeviceId();
            if (TextUtils.isEmpty(currentDeviceId)) {
                currentDeviceId = resolveDeviceId(context);
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
        }
        return currentDeviceId;
    }

    public static String resolveDeviceId(Context context) {
        String deviceId = "";
        try {
            // getInstance is static, so the F.class receiver passed to invoke is ignored.
            FI core = (FI) F.class.getDeclaredMethod("getInstance").invoke(F.class);
            if (core != null) {
                // gdtk is looked up on F and invoked on the core object, which only works when the
                // core is an instance of F. setAccessible allows calling it when it is not public.
                Method or = F.class.getDeclaredMethod("gdtk", new Class[]{Context.class});
                or.setAccessible(true);
                deviceId = (String) or.invoke(core, context);
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
        }
        try {
            // Reached both when the SDK returned empty and when the reflection threw, because
            // deviceId is still "" then.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = new DeviceInfoProvider2(context).getLocalDeviceId();
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
        }
        return deviceId;
    }
}
