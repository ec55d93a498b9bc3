/*
 * Reads SIM subscription data from SubscriptionManager: the active subscription count, the active
 * subscription list, and the default, SMS and data subscription IDs. Each cached getter lazily
 * builds a MethodInvoker that wraps a private query. It passes that invoker, a fixed slot number,
 * a fallback matching the query's failure value and the refresh flag to
 * DeviceIdUtil2.queryCachedInt. The plain getters pass false for the refresh flag. Every query
 * needs READ_PHONE_STATE and catches any Throwable, logging it through ErrorLogger2. Obtain the
 * helper through getInstance so that all callers share one object.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;

import java.util.List;

/**
 * 查询 subscription 原始信息（SIM 数量/default sub/active subs）。
 */
public class SimSubscriptionHelper {

    /**
     * Static, so every instance reads the same context, and each constructor call replaces it.
     */
    private static Context appContext;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile SimSubscriptionHelper instance;

    /**
     * Each invoker is built on its first cached call and reused from then on.
     */
    private MethodInvoker subscriptionCountCallback;
    private MethodInvoker defaultSubIdCallback;
    private MethodInvoker defaultSmsSubIdCallback;
    private MethodInvoker defaultDataSubIdCallback;

    public SimSubscriptionHelper(Context ctx) {
        appContext = ctx;
    }


    /**
     * The context is stored only when the first instance is created; the argument of later calls
     * is ignored.
     */
    public static SimSubscriptionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SimSubscriptionHelper.class) {
                if (instance == null) {
                    instance = new SimSubscriptionHelper(context);
                }
            }
        }

        return instance;
    }

    public int getSubscriptionCount() {
        return getSubscriptionCountCached(false);
    }

    /**
     * forceRefresh goes to queryCachedInt unchanged; getSubscriptionCount passes false.
     */
    public int getSubscriptionCountCached(boolean forceRefresh) {
        if (subscriptionCountCallback == null) {
            subscriptionCountCallback = new MethodInvoker() {
                // Ignores name and args and always runs countActiveSubscriptions.
                public Integer invoke(String name, Object... args) {
                    return countActiveSubscriptions();
                }

                @Override
                public Object call(String name, Object[] args) {
                    return invoke(name, args);
                }
            };
        }

        // Slot 22 with fallback 0, which is also what countActiveSubscriptions returns on failure.
        return DeviceIdUtil2.queryCachedInt(appContext, 22, 0,
                forceRefresh, subscriptionCountCallback);
    }


    /**
     * Not cached, so the system is asked on every call. Returns null on API level 30 and above,
     * when DeviceIdUtil2 reports slot 23 disabled, without READ_PHONE_STATE, or when any Throwable
     * is caught.
     */
    public List getActiveSubscriptionInfos() {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                return null;
            }

            if (!DeviceIdUtil2.isEnabled(appContext, 23)) {
                return null;
            }

            SubscriptionManager subscriptionManager = (SubscriptionManager) appContext
                    .getSystemService("telephony_subscription_service");

            if (MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"})) {
                return subscriptionManager.getActiveSubscriptionInfoList();
            }
        } catch (Throwable t) {
            ErrorLogger2.log(t);
        }

        return null;
    }

    /**
     * default subId
     *
     * @return subId 或 -1
     */
    public int getDefaultSubId() {
        return getDefaultSubIdCached(false);
    }

    public int getDefaultSubIdCached(boolean forceRefresh) {
        if (defaultSubIdCallback == null) {
            defaultSubIdCallback = new MethodInvoker() {
                public Integer invoke(String name, Object... args) {
                    return queryDefaultSubscriptionId();
                }

                @Override
                public Object call(String name, Object[] args) {
                    return invoke(name, args);
                }
            };
        }

        // Slot 24 with fallback -1, which is also what queryDefaultSubscriptionId returns on
        // failure.
        return DeviceIdUtil2.queryCachedInt(appContext, 24, -1,
                forceRefresh, defaultSubIdCallback);
    }

    /**
     * default SMS subId
     *
     * @return subId 或 -1
     */
    public int getDefaultSmsSubId() {
        return getDefaultSmsSubIdCached(false);
    }

    public int getDefaultSmsSubIdCached(boolean forceRefresh) {
        if (defaultSmsSubIdCallback == null) {
            defaultSmsSubIdCallback = new MethodInvoker() {
                public Integer invoke(String name, Object... args) {
                    return queryDefaultSmsSubscriptionId();
                }

                @Override
                public Object call(String name, Object[] args) {
                    return invoke(name, args);
                }
            };
        }

        // Slot 25 with fallback -1, matching queryDefaultSmsSubscriptionId.
        return DeviceIdUtil2.queryCachedInt(appContext, 25, -1,
                forceRefresh, defaultSmsSubIdCallback);
    }

    /**
     * default data subId
     *
     * @return subId 或 -1
     */
    public int getDefaultDataSubId() {
        return getDefaultDataSubIdCached(false);
    }

    public int getDefaultDataSubIdCached(boolean forceRefresh) {
        if (defaultDataSubIdCallback == null) {
            defaultDataSubIdCallback = new MethodInvoker() {
                public Integer invoke(String name, Object... args) {
                    return queryDefaultDataSubscriptionId();
                }

                @Override
                public Object call(String name, Object[] args) {
                    return invoke(name, args);
                }
            };
        }

        // Slot 26 with fallback -1, matching queryDefaultDataSubscriptionId.
        return DeviceIdUtil2.queryCachedInt(appContext, 26, -1,
                forceRefresh, defaultDataSubIdCallback);
    }

    /**
     * Stays 0 when the permission is missing or when the system call throws.
     */
    private int countActiveSubscriptions() {
        int count = 0;

        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) appContext
                    .getSystemService("telephony_subscription_service");

            if (MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"})) {
                count = subscriptionManager.getActiveSubscriptionInfoCount();
            }
        } catch (Throwable t) {
            ErrorLogger2.log(t);
        }

        return count;
    }

    /**
     * Stays -1 without READ_PHONE_STATE or when the call throws; the SMS and data queries below
     * follow the same pattern.
     */
    private int queryDefaultSubscriptionId() {
        int defaultSubId = -1;

        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) appContext
                    .getSystemService("telephony_subscription_service");

            if (MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"})) {
                defaultSubId = SubscriptionManager.getDefaultSubscriptionId();
            }
        } catch (Throwable t) {
            ErrorLogger2.log(t);
        }

        return defaultSubId;
    }

    private int queryDefaultSmsSubscriptionId() {
        int defaultSmsSubId = -1;

        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) appContext
                    .getSystemService("telephony_subscription_service");

            if (MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"})) {
                defaultSmsSubId = SubscriptionManager.getDefaultSmsSubscriptionId();
            }
        } catch (Throwable t) {
            ErrorLogger2.log(t);
        }

        return defaultSmsSubId;
    }

    private int queryDefaultDataSubscriptionId() {
        int defaultDataSubId = -1;

        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) appContext
                    .getSystemService("telephony_subscription_service");

            if (MultiPermissionChecker.hasPermissions(appContext, new String[]{"android.permission.READ_PHONE_STATE"})) {
                defaultDataSubId = SubscriptionManager.getDefaultDataSubscriptionId();
            }
        } catch (Throwable t) {
            ErrorLogger2.log(t);
        }

        return defaultDataSubId;
    }
}
