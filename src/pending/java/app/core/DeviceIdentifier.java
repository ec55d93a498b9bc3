/*
 * Reads telephony and device identifiers through a process-wide instance: IMEI, MEID, device id
 * per slot, subscriber id, SIM serial, SIM state and SIM count. Each public Compat-style method
 * lazily builds MethodInvoker callbacks, a reader and usually a READ_PHONE_STATE check, and hands
 * them to DeviceIdUtil2 with a numeric key, an optional slot key and the notFetchAgainIfNull flag.
 * The identifier getters return "" on API 29 and above without calling anything. The read* methods
 * do the actual TelephonyManager or MobileId call, catch every Throwable, log it through
 * ErrorLogger2 and return a fallback. The Default and 2 variants pass notFetchAgainIfNull as
 * false.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.du.sec.mobileid.MobileId;

public class DeviceIdentifier {
    /**
     * Static and overwritten by every constructor call; every reader and permission check uses it,
     * so an instance must exist before any call.
     */
    public static Context appContext;
    public static volatile DeviceIdentifier instance;

    /**
     * Each invoker is created on first use by its getter and then reused; the Integer-taking
     * readers cast params[0], so whoever calls them must pass the slot first.
     */
    public MethodInvoker deviceIdSlotPermissionChecker;
    public MethodInvoker subscriberIdGetter;
    public MethodInvoker subscriberIdPermissionChecker;
    public MethodInvoker simSerialGetter;
    public MethodInvoker deviceIdsGetter;
    public MethodInvoker meidGetter;
    public MethodInvoker deviceIdSlotGetter;
    public MethodInvoker imeiGetter;
    public MethodInvoker deviceIdGetter;
    public MethodInvoker deviceIdPermissionChecker;
    public MethodInvoker meidPermissionChecker;
    public MethodInvoker simCountGetter;
    public MethodInvoker simStateGetter;
    public MethodInvoker imeiPermissionChecker;
    public MethodInvoker simSerialPermissionChecker;

    public DeviceIdentifier(Context paramContext) {
        appContext = paramContext;
    }

    /**
     * The first call creates the instance, and later calls return it and ignore the context
     * passed.
     */
    public static DeviceIdentifier getInstance(Context paramContext) {
        if (instance == null) synchronized (DeviceIdentifier.class) {
            if (instance == null) instance = new DeviceIdentifier(paramContext);
        }

        return instance;
    }

    /**
     * True only when READ_PHONE_STATE is granted; any exception from the check is logged and
     * yields false.
     */
    public boolean hasPhoneStatePermissionForSubscriber() {
        try {
            String[] arrayOfString = new String[1];
            arrayOfString[0] = "android.permission.READ_PHONE_STATE";
            if (MultiPermissionChecker.hasPermissions(appContext, arrayOfString)) return true;
        } catch (Throwable throwable) {
            ErrorLogger2.log(throwable);
        }
        return false;
    }

    public String readSimSerial() {
        try {
            // Returns null when the read throws, for example a SecurityException without the
            // phone-state permission.
            return ((TelephonyManager) appContext.getSystemService("phone")).getSimSerialNumber();
        } catch (Throwable throwable) {
            ErrorLogger2.log(throwable);
        }
        return null;
    }

    public boolean hasPhoneStatePermissionForSimSerial() {
        try {
            String[] arrayOfString = new String[1];
            arrayOfString[0] = "android.permission.READ_PHONE_STATE";
            if (MultiPermissionChecker.hasPermissions(appContext, arrayOfString)) return true;
        } catch (Throwable throwable) {
            ErrorLogger2.log(throwable);
        }
        return false;
    }

    /**
     * 获取sim卡状态
     */
    public int getSimStateDefault() {
        return getSimStateCompat(false);
    }

    public int readSimState() {
        try {
            // Returns 0 when the read throws.
            return ((TelephonyManager) appContext.getSystemService("phone")).getSimState();
        } catch (Throwable throwable) {
            ErrorLogger2.log(throwable);
        }
        return 0;
    }

    public String getImei2(int slot) {
        return getImeiCompat(slot, false);
    }

    public String getImeiCompat(int slot, boolean notFetchAgainIfNull) {
        // From API 29 an empty string is returned at once, before any invoker is built or any
        // permission is checked.
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        // 获取imei唯一识别码
        if (imeiGetter == null) imeiGetter = new MethodInvoker() {
            @Override
            public String call(String methodName, Object... params) {
                return readImei((Integer) params[0]);
            }
        };
        // 检测是否有READ_PHONE_STATE权限
        if (imeiPermissionChecker == null) imeiPermissionChecker = new MethodInvoker() {
            @Override
            public Boolean call(String methodName, Object... params) {
                // True only on API 26 or higher with READ_PHONE_STATE; TelephonyManager.getImei
                // exists only from API 26.
                return hasPhoneStatePermissionApi26();
            }
        };
        // The slot is used twice: as a string key alongside 29 and as the Integer argument the
        // reader casts.
        return DeviceIdUtil2.getCompatStringBySlot(appContext, 29, String.valueOf(slot), notFetchAgainIfNull,
                imeiGetter, imeiPermissionChecker, slot);
    }

    public boolean hasPhoneStatePermissionApi26() {
        try {
            return Build.VERSION.SDK_INT >= 26 && MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"});
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return false;
        }
    }

    /**
     * Splits the stored combined id back into a six-slot array. API 29 and above gets six empty
     * strings. An empty or null stored value, or any exception, returns null. A value without "_"
     * is copied into all six slots.
     */
    public String[] getDeviceIdArray(boolean notFetchAgainIfNull) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return new String[]{"", "", "", "", "", ""};
            }
            if (deviceIdsGetter == null) {
                deviceIdsGetter = new MethodInvoker() {
                    @Override
                    public String call(String methodName, Object... params) {
                        return readDeviceIds();
                    }
                };
            }
            String deviceId = DeviceIdUtil2.getCompatString(appContext, 50, notFetchAgainIfNull, deviceIdsGetter);
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            }
            if (deviceId.contains("_")) {
                // The limit of 6 keeps a seventh and later part joined in the last element, and
                // fewer parts give a shorter array. Example: "a_b" gives {"a", "b"}.
                return deviceId.split("_", 6);
            }
            return new String[]{deviceId, deviceId, deviceId, deviceId, deviceId, deviceId};
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return null;
        }
    }

    public String readImei(int slot) {
        try {
            // Returns null when the read throws.
            return ((TelephonyManager) appContext.getSystemService("phone")).getImei(slot);
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return null;
        }
    }

    /**
     * Same flow as getImeiCompat under key 28, reading MEID for the slot; its permission check
     * also requires API 26.
     */
    public String getMeidCompat(int slot, boolean notFetchAgainIfNull) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (meidGetter == null) {
            meidGetter = new MethodInvoker() {
                @Override
                public String call(String methodName, Object... params) {
                    return readMeid((Integer) params[0]);
                }
            };
        }
        if (meidPermissionChecker == null) {
            meidPermissionChecker = new MethodInvoker() {
                @Override
                public Boolean call(String methodName, Object... params) {
                    return hasPhoneStatePermissionOnApi26();
                }
            };
        }
        return DeviceIdUtil2.getCompatStringBySlot(appContext, 28, String.valueOf(slot), notFetchAgainIfNull,
                meidGetter, meidPermissionChecker, slot);
    }

    /**
     * Uses key 27 with no slot key and no extra parameters, reading the single device id.
     */
    public String getDeviceIdCompat(boolean notFetchAgainIfNull) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (deviceIdGetter == null) {
            deviceIdGetter = new MethodInvoker() {
                @Override
                public String call(String methodName, Object... params) {
                    return readDeviceId();
                }
            };
        }
        if (deviceIdPermissionChecker == null) {
            deviceIdPermissionChecker = new MethodInvoker() {
                @Override
                public Boolean call(String methodName, Object... params) {
                    return hasPhoneStatePermissionForDeviceId();
                }
            };
        }
        return DeviceIdUtil2.getCompatStringBySlot(appContext, 27, null, notFetchAgainIfNull,
                deviceIdGetter, deviceIdPermissionChecker);
    }

    public String[] getDeviceIdArrayDefault() {
        return getDeviceIdArray(false);
    }

    /**
     * Not gated by API level and has no permission check; 0 is passed as the default alongside key
     * 30.
     */
    public int getSimCountCompat(boolean notFetchAgainIfNull) {
        if (simCountGetter == null) {
            simCountGetter = new MethodInvoker() {
                @Override
                public Integer call(String methodName, Object... params) {
                    return readSimCount();
                }
            };
        }
        return DeviceIdUtil2.getCompatInt(appContext, 30, 0, notFetchAgainIfNull,
                simCountGetter);
    }

    /**
     * Joins every id from MobileId with "_", the separator getDeviceIdArray splits on. Example:
     * {"x", "y"} gives "x_y". Leading null entries are skipped because deviceId is still null,
     * while later nulls are appended as "null". An empty array or an exception gives null.
     */
    public String readDeviceIds() {
        try {
            String[] deviceIds = MobileId.getDeviceId(appContext);
            int length = deviceIds.length;
            if (length == 0) {
                return null;
            }
            String deviceId = null;
            for (int index = 0; index < length; index++) {
                if (deviceId == null) {
                    deviceId = deviceIds[index];
                } else {
                    deviceId = deviceId + "_" + deviceIds[index];
                }
            }
            return deviceId;
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return null;
        }
    }

    public String getMeid2(int slot) {
        return getMeidCompat(slot, false);
    }

    /**
     * Like getDeviceIdCompat but per slot, under key 66 with the slot as both key and argument,
     * and using the same permission check.
     */
    public String getDeviceIdBySlot(int slot, boolean notFetchAgainIfNull) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (deviceIdSlotGetter == null) {
            deviceIdSlotGetter = new MethodInvoker() {
                @Override
                public String call(String methodName, Object... params) {
                    return readDeviceIdBySlot((Integer) params[0]);
                }
            };
        }
        if (deviceIdSlotPermissionChecker == null) {
            deviceIdSlotPermissionChecker = new MethodInvoker() {
                @Override
                public Boolean call(String methodName, Object... params) {
                    return hasPhoneStatePermissionForDeviceId();
                }
            };
        }
        return DeviceIdUtil2.getCompatStringBySlot(appContext, 66, String.valueOf(slot), notFetchAgainIfNull,
                deviceIdSlotGetter, deviceIdSlotPermissionChecker, slot);
    }

    public String readMeid(int slot) {
        try {
            // Returns null when the read throws.
            return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getMeid(slot);
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return null;
        }
    }

    /**
     * Reads the subscriber id under key 31, with its own READ_PHONE_STATE check that has no
     * API-level condition.
     */
    public String getSubscriberIdCompat(boolean notFetchAgainIfNull) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (subscriberIdGetter == null) {
            subscriberIdGetter = new MethodInvoker() {
                @Override
                public String call(String methodName, Object... params) {
                    return readSubscriberId();
                }
            };
        }
        if (subscriberIdPermissionChecker == null) {
            subscriberIdPermissionChecker = new MethodInvoker() {
                @Override
                public Boolean call(String methodName, Object... params) {
                    return hasPhoneStatePermissionForSubscriber();
                }
            };
        }
        return DeviceIdUtil2.getCompatStringBySlot(appContext, 31, null, notFetchAgainIfNull,
                subscriberIdGetter, subscriberIdPermissionChecker);
    }

    public boolean hasPhoneStatePermissionOnApi26() {
        try {
            // Same rule as hasPhoneStatePermissionApi26: API 26 or higher plus READ_PHONE_STATE,
            // and false on any exception.
            return Build.VERSION.SDK_INT >= 26 && MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"});
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return false;
        }
    }

    public String getDeviceIdDefault() {
        return getDeviceIdCompat(false);
    }

    public String getDeviceIdBySlotDefault(int slot) {
        return getDeviceIdBySlot(slot, false);
    }

    /**
     * Reads the SIM serial under key 32 after its own READ_PHONE_STATE check.
     */
    public String getSimSerialCompat(boolean notFetchAgainIfNull) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (simSerialGetter == null) {
            simSerialGetter = new MethodInvoker() {
                @Override
                public String call(String methodName, Object... params) {
                    return readSimSerial();
                }
            };
        }
        if (simSerialPermissionChecker == null) {
            simSerialPermissionChecker = new MethodInvoker() {
                @Override
                public Boolean call(String methodName, Object... params) {
                    return hasPhoneStatePermissionForSimSerial();
                }
            };
        }
        return DeviceIdUtil2.getCompatStringBySlot(appContext, 32, null, notFetchAgainIfNull,
                simSerialGetter, simSerialPermissionChecker);
    }

    /**
     * 获取sim卡状态
     */
    public int getSimStateCompat(boolean notFetchAgainIfNull) {
        // No API gate and no permission check; key 33 with default 0.
        if (simStateGetter == null) {
            simStateGetter = new MethodInvoker() {
                @Override
                public Integer call(String methodName, Object... params) {
                    return readSimState();
                }
            };
        }
        return DeviceIdUtil2.getCompatInt(appContext, 33, 0,
                notFetchAgainIfNull, simStateGetter);
    }

    public String readDeviceId() {
        try {
            // Unlike the other string readers, a failure here returns "" instead of null.
            return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return "";
        }
    }

    public String readDeviceIdBySlot(int slot) {
        try {
            // Returns null when the read throws.
            return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(slot);
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return null;
        }
    }

    public boolean hasPhoneStatePermissionForDeviceId() {
        try {
            // No API-level condition, unlike the IMEI and MEID checks; any exception gives false.
            return MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"});
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return false;
        }
    }

    public int getSimCountDefault() {
        return getSimCountCompat(false);
    }

    public int readSimCount() {
        try {
            // A failure reports one SIM rather than zero.
            return MobileId.getSimCount(appContext);
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return 1;
        }
    }

    public String readSubscriberId() {
        try {
            // Returns null when the read throws.
            return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Throwable th) {
            ErrorLogger2.log(th);
            return null;
        }
    }
}
