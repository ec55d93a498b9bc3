/*
 * Defines the Binder interface for a trusted web activity callback, identified by DESCRIPTOR.
 * Stub.asInterface turns an IBinder into this type. It returns the local object when that object
 * lives in the same process, and a Proxy around the binder otherwise.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TrustedWebActivityCallback extends IInterface {
    /**
     * The replace turns each $ into a dot, giving the dotted name used for the local interface
     * lookup.
     */
    static final String DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityCallback".replace('$', '.');

    public static abstract class Stub extends Binder implements TrustedWebActivityCallback {
        public static TrustedWebActivityCallback asInterface(IBinder iBinder) {
            // A null binder yields null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(TrustedWebActivityCallback.DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof TrustedWebActivityCallback)) {
                return (TrustedWebActivityCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static class Proxy implements TrustedWebActivityCallback {
            public IBinder binder;

            public Proxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }

    
}
