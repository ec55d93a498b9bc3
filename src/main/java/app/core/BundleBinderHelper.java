/*
 * Static pass-throughs that read and write an IBinder under a string key in a Bundle, delegating
 * directly to Bundle's own binder methods.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleBinderHelper {
    public static IBinder getBinder(Bundle bundle,  String key){
        return bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder){
        bundle.putBinder(key, binder);
    }
}
