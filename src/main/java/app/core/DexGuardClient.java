/*
 * Client for a system binder service registered as "dexguard", reached through reflection on
 * android.os.ServiceManager. getService() lazily resolves and caches the binder interface, and
 * dump() sends it a command array and returns the reply string. dumpJson2() parses that reply and
 * extracts the object under the requested key. getProtocolVersion() reads the "base" section and
 * caches its protocolVersion. Failures are logged and become null or -1 rather than exceptions.
 */
package app.core;

import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public abstract class DexGuardClient {

  /**
   * Protocol version reported by the dexguard service, read once and cached.
   */
  public static long getProtocolVersion() {
    // Double-checked lazy read: while the value is still negative, the lookup is retried on each
    // call. An unavailable service yields -1, and a later call can still succeed. A base object
    // without protocolVersion gives 1.
    if (cachedProtocolVersion < 0) {
      synchronized (protocolLock) {
        if (cachedProtocolVersion < 0) {
          JSONObject base = dumpJson2("base");
          if (base != null) {
            cachedProtocolVersion = base.optLong("protocolVersion", 1);
          }
        }
      }
    }
    return cachedProtocolVersion;
  }

  /**
   * 获取client的VERSION
   */
  public static long getClientVersion() {
    return 35L;
  }

  /**
   * Initialised from getClientVersion() when the class loads.
   */
  public static final long clientVersion = getClientVersion();
  /**
   * volatile so that the double-checked test in getService sees a fully published instance written
   * by another thread.
   */
  public static volatile IDexGuard service;
  public static final Object serviceLock = new Object();
  public static final Object protocolLock = new Object();
  public static long cachedProtocolVersion = -1;

  public static IDexGuard getService() {
    // A failed lookup leaves service null, so the next call looks up the binder again and logs
    // again.
    if (service == null) {
      synchronized (serviceLock) {
        if (service == null) {
          IBinder binder =
              ServiceManagerCompat.getBinder("dexguard");
          if (binder != null) {
            IDexGuard pService = IDexGuard.Stub.asInterface(binder);
            if (pService != null) {
              service = pService;
            } else {
              Log.e("IDexGuardClient", "remote interface error for dexguard");
            }
          } else {
            Log.e("IDexGuardClient", "no remote service found for dexguard");
          }
        }
      }
    }
    return service;
  }

  public abstract static class ServiceManagerCompat {

    public static Class<?> serviceManagerClass;
    public static Method getServiceMethod;
    public static Method checkServiceMethod;
    public static Method addServiceMethod;
    public static Method listServicesMethod;

    static {
      // Methods are resolved once at class initialisation. A missing class or method stops
      // resolution at that point and leaves that Method field and the later ones null.
      try {
        serviceManagerClass = Class.forName("android.os.ServiceManager", false,
            Thread.currentThread().getContextClassLoader());
        getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
        checkServiceMethod = serviceManagerClass.getMethod("checkService", String.class);
        addServiceMethod =
            serviceManagerClass.getMethod("addService", String.class, IBinder.class);
        listServicesMethod = serviceManagerClass.getMethod("listServices");
      } catch (ClassNotFoundException e) {
        Log.w("ServiceManagerCompat", "unexpected", e);
      } catch (NoSuchMethodException e) {
        Log.w("ServiceManagerCompat", "unexpected", e);
      }
    }

    /**
     * Invokes the static ServiceManager.getService with arg as the service name. Every reflection
     * failure is logged and turned into null.
     */
    public static IBinder getBinder(Object arg) {
      if (getServiceMethod != null) {
        try {
          return (IBinder) getServiceMethod.invoke(null, arg);
        } catch (IllegalAccessException e) {
          Log.w("ServiceManagerCompat", "unexpected", e);
        } catch (InvocationTargetException e) {
          Log.w("ServiceManagerCompat", "unexpected", e);
        } catch (Exception e) {
          Log.w("ServiceManagerCompat", "unexpected", e);
        }
      }
      return null;
    }
  }

  /**
   * Catches Throwable, so any remote or binder failure comes back as a null reply.
   */
  public static String dump(String[] cmd) {
    IDexGuard s = getService();
    if (s != null) {
      try {
        return s.runCommand(cmd);
      } catch (Throwable e) {
        Log.e("IDexGuardClient", "dumpInternal error: " + e);
      }
    }
    return null;
  }

  public static JSONObject dumpJson2(String key) {
    if (!TextUtils.isEmpty(key)) {
      String string = dump(new String[]{key});
      if (!TextUtils.isEmpty(string)) {
        try {
          // The reply must be a JSON object whose member named key is itself an object. For
          // example, key "base" with reply {"base":{"protocolVersion":2}} returns
          // {"protocolVersion":2}. A parse error gives null.
          return new JSONObject(string).optJSONObject(key);
        } catch (Throwable e) {
          Log.e("IDexGuardClient", "dumpJson() error: " + e);
        }
      }
    }
    return null;
  }

  public static final Object dumpLock = new Object();
}
