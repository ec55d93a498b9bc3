/*
 * Registers and unregisters two broadcast listeners, one for connectivity changes and one for SIM
 * state changes, through the security SDK core rather than through the Context. The core is looked
 * up by reflection on every call. Each listener has its own flag and its own lazily built
 * IntentFilter, so repeated register or unregister calls do nothing. The same filter object is
 * kept and passed back on unregister. All four public methods are synchronized on the singleton,
 * and any failure is reported through ReportUtils instead of being thrown.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.du.fsec.ac.F;
import com.du.fsec.ac.FI;
import com.du.fsec.x6.recv.MyReceiver;

import java.lang.reflect.Method;

/**
 * 通过安全SDK动态注册网络变化广播和SIM卡状态广播
 */
public class NetworkReceiverManager {
    /**
     * Created by the first getInstance call; the Context passed then is the one kept, and later
     * contexts are ignored.
     */
    private static NetworkReceiverManager instance;
    private Context context;
    private MyReceiver myReceiver;
    /**
     * Built on first registration and kept, so the matching unregister call passes the same filter
     * instance that was registered.
     */
    private
    IntentFilter filter1, filter2;
    //是否已注册网络监听广播
    private boolean isNetReceiverRegistered = false;
    //是否已注册SIM卡状态广播
    private boolean isDetectReceiverRegistered = false;

    public NetworkReceiverManager(Context context) {
        this.context = context;
        myReceiver = new MyReceiver();
    }

    /**
     * Synchronized so that concurrent first calls create only one manager.
     */
    public static synchronized NetworkReceiverManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkReceiverManager(context);
        }
        return instance;
    }

    public synchronized void registerNetworkReceiver() {
        try {
            if (isNetReceiverRegistered) {
                return;
            }
            FI core = getSecurityCore();
            if (core != null) {
                if (filter1 == null) {
                    filter1 = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                }
                // Passes the target class path and the method name doNetChanged, so that method
                // receives connectivity broadcasts.
                core.r(AppConfig.securityPackage, filter1, AppConfigKeys.reflectClsPath, "doNetChanged");
                // Set only after r returns normally; a null core or an exception leaves the flag
                // false, so the next call tries again.
                isNetReceiverRegistered = true;
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
        }
    }

    public synchronized void unregisterNetworkReceiver() {
        try {
            if (!isNetReceiverRegistered) {
                return;
            }
            // Cleared before the core call, so if ur throws or the core is null the manager still
            // counts itself unregistered and will not retry.
            isNetReceiverRegistered = false;
            FI core = getSecurityCore();
            if (core != null) {
                core.ur(AppConfig.securityPackage, filter1, AppConfigKeys.reflectClsPath, "doNetChanged");
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
        }
    }

    public synchronized void registerSimReceiver() {
        try {
            if (isDetectReceiverRegistered) {
                return;
            }
            FI core = getSecurityCore();

            if (core != null) {
                if (filter2 == null) {
                    filter2 = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
                }
                // Same pattern as the network listener, but routed to doSimCardChange and keyed by
                // its own flag and filter.
                core.r(AppConfig.securityPackage, filter2, AppConfigKeys.reflectClsPath, "doSimCardChange");
                isDetectReceiverRegistered = true;
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
        }
    }

    public synchronized void unregisterSimReceiver() {
        try {
            if (!isDetectReceiverRegistered) {
                return;
            }
            isDetectReceiverRegistered = false;
            FI core = getSecurityCore();

            if (core != null) {
                core.ur(AppConfig.securityPackage, filter2, AppConfigKeys.reflectClsPath, "doSimCardChange");
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
        }
    }

    /**
     * Returns null when the static getInstance cannot be found or invoked; callers treat null as
     * "skip this time".
     */
    private FI getSecurityCore() {
        FI core = null;
        try {
            Method getInstanceMethod = F.class.getDeclaredMethod("getInstance");
            core = (FI) getInstanceMethod.invoke(F.class);
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
        return core;
    }

}
