/*
 * Declares a Binder interface whose single call hands a callback binder to the implementation.
 * Stub registers itself under DESCRIPTOR. Its onTransact checks the interface token for ordinary
 * call codes, answers interface queries with the descriptor, and turns the incoming binder for
 * setCallback into an IUnusedAppRestrictionsBackportCallback before calling the abstract method.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

public interface UnusedAppRestrictionsService extends IInterface {

    /**
     * The '$' characters are replaced with dots when the class is initialised. The result must
     * equal the token the calling side writes, because enforceInterface compares against it.
     */
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    void setCallback(IUnusedAppRestrictionsBackportCallback callback);

    abstract class Stub extends Binder implements UnusedAppRestrictionsService {

        public Stub() {
            // Attaching the interface lets a local lookup with this descriptor return this object
            // directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only codes 1 through 16777215 have their token checked; system codes such as
            // INTERFACE_TRANSACTION lie above that range and skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_setCallback:
                    IUnusedAppRestrictionsBackportCallback binder =
                            IUnusedAppRestrictionsBackportCallback.Stub.asInterface(data.readStrongBinder());
                    // No reply data is written; returning true marks the transaction as handled.
                    setCallback(binder);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * setCallback is the first user transaction code.
         */
        private static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
}
