/*
 * Answers per-SIM-slot questions by calling hidden telephony and system APIs through reflection:
 * phone type, dual-SIM status, ICC card presence, subscription id and the phone sub-info binder
 * interface. Every lookup goes through invokeMethod, which finds the method on the object's class
 * and returns an empty string on any failure. Callers cast that result, so a failed call usually
 * throws during the cast, their own catch blocks handle it, and the caller returns false, -1 or
 * null. Only slots 0 and 1 are recognized.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Method;

public abstract class TelephonyUtils {

    private static final String SLOT_SUFFIX = "2";
    private static final String PHONE_SERVICE_PREFIX = "com.android.internal.telephony.IPhoneSubInfo";
    private static final String PHONE_SUB_INFO = "iphonesubinfo";

    /**
     * Used when the reflected lookup gives -1 or any other non-positive value: slot 0 then gets 1
     * and every other slot gets 5.
     */
    public static int getPhoneTypeOrDefault(int slotIndex, Context context) {
        int type = getDefaultPhoneType(slotIndex, context);
        if (type > 0) return type;
        return slotIndex == 0 ? 1 : 5;
    }

    public static Object invokeWithIntArg(Object obj, String method, int arg) {
        // Only a null target gives null; a failed call gives the empty string from invokeMethod.
        if (obj == null) return null;
        try {
            return invokeMethod(obj, method, new Class[]{Integer.TYPE}, arg);
        } catch (Throwable t) {
            logError(t);
            return "";
        }
    }

    public static Object invokeMethod(Object obj, String method, Class[] paramTypes, Object... params) {
        try {
            // When a Class is passed as obj, the method is looked up on that class itself rather
            // than on java.lang.Class, which allows static calls.
            Method m = ReflectionHelper.getMethod(obj instanceof Class ? (Class) obj : obj.getClass(), method, paramTypes);
            // Lets non-public hidden methods be called.
            m.setAccessible(true);
            return ReflectionHelper.invoke(m, obj, params);
        } catch (Throwable t) {
            logError(t);
            return "";
        }
    }

    public static Object getRemoteInterface(String serviceName, String shortName) {
        try {
            // Fetches the raw binder registered under shortName, then wraps it with serviceName's
            // nested Stub.asInterface, the usual AIDL proxy factory.
            IBinder binder = (IBinder) invokeMethod(Class.forName("android.os.ServiceManager"),
                    "getService", new Class[]{String.class}, shortName);
            return invokeMethod(Class.forName(serviceName + "$Stub"), "asInterface",
                    new Class[]{IBinder.class}, binder);
        } catch (ClassNotFoundException e) {
            logError(e);
            return null;
        }
    }

    /**
     * The body is empty, so every failure passed here is dropped.
     */
    public static void logError(Throwable t) {
    }

    public static boolean isDualSim() {
        try {
            Object instance = invokeMethod(ReflectionLookup.loadClass("android.plugin.PlugInServiceManager"),
                    "getService", new Class[]{String.class}, "DSDS");
            // Null paramTypes and params select a method with no arguments.
            return (Boolean) invokeMethod(instance, "isDualSIM", null, (Object[]) null);
        } catch (Throwable t) {
            logError(t);
            return false;
        }
    }

    public static boolean isMultiSimMode(int modeValue) {
        try {
            Object prop = invokeMethod(ReflectionLookup.loadClass("android.os.SystemProperties"),
                    "get", new Class[]{String.class}, "ril.MSIMM");
            // A missing property or a non-numeric value throws in the cast or in parseInt, and the
            // method returns false.
            return Integer.parseInt((String) prop) == modeValue;
        } catch (Throwable t) {
            logError(t);
            return false;
        }
    }

    public static boolean hasIccCard(int slot, Object phone) {
        try {
            return (Boolean) invokeMethod(phone, "hasIccCard", new Class[]{Integer.TYPE}, slot);
        } catch (Throwable t) {
            logError(t);
            return false;
        }
    }

    public static int convertSlotIndex(int slot) {
        // Maps zero-based slots 0 and 1 to 1 and 2; any other slot gives -1.
        if (slot == 0) return 1;
        if (slot == 1) return 2;
        return -1;
    }

    public static int getDefaultPhoneType(int slot, Context context) {
        try {
            Object telephonyMgr = context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyMgr != null) {
                // Slots 0 and 1 read different no-argument methods of the telephony service; other
                // slots skip both and return -1.
                if (slot == 0) return (Integer) invokeMethod(telephonyMgr, "getDefMainPhoneType", null, (Object[]) null);
                if (slot == 1) return (Integer) invokeMethod(telephonyMgr, "getDefSubPhoneType", null, (Object[]) null);
            }
        } catch (Throwable t) {
            logError(t);
        }
        return -1;
    }

    public static int getSubIdForSlot(int slot) {
        try {
            Object result = invokeMethod(ReflectionLookup.loadClass("android.telephony.SubscriptionManager"),
                    "getSubId", new Class[]{Integer.TYPE}, slot);
            // Only the first entry of the returned int array is used; any other result type gives
            // -1.
            if (result instanceof int[]) return ((int[]) result)[0];
        } catch (Throwable t) {
            logError(t);
        }
        return -1;
    }

    public static Object getPhoneSubInfo(int slotIndex) {
        try {
            if (slotIndex == 0) return getRemoteInterface(PHONE_SERVICE_PREFIX, PHONE_SUB_INFO);
            // The second slot's service name is the first one's with SLOT_SUFFIX appended.
            if (slotIndex == 1) return getRemoteInterface(PHONE_SERVICE_PREFIX, PHONE_SUB_INFO + SLOT_SUFFIX);
        } catch (Throwable t) {
            logError(t);
        }
        return null;
    }
}
