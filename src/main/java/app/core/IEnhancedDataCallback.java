/*
 * Binder interface with a single call, getMessageId, that returns a string across process
 * boundaries. Stub is the receiving side: it registers itself under DESCRIPTOR and answers
 * transaction 1 by calling its own getMessageId. Proxy is the calling side: it writes the
 * interface token, sends the transaction through the remote binder and reads back the string.
 * asInterface chooses between the two depending on whether the binder is local.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEnhancedDataCallback extends IInterface {
    public static abstract class Stub extends Binder implements IEnhancedDataCallback {
        private static final String DESCRIPTOR = "com.mcs.aidl.IEnhancedDataCallback";
        static final int TRANSACTION_getMessageId = 1;

        public static IEnhancedDataCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Accepts only the first non-null implementation. Later calls and null arguments return
         * false and leave the stored one unchanged.
         */
        public static boolean setDefaultImpl(IEnhancedDataCallback iEnhancedDataCallback) {
            if (Proxy.defaultImpl == null && iEnhancedDataCallback != null) {
                Proxy.defaultImpl = iEnhancedDataCallback;
                return true;
            }
            return false;
        }

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object when the
            // binder is used within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IEnhancedDataCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local match is returned directly, which avoids parceling; otherwise calls go
            // through a new Proxy wrapping the binder.
            if (queryLocalInterface != null && (queryLocalInterface instanceof IEnhancedDataCallback)) {
                return (IEnhancedDataCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // enforceInterface checks the token the proxy wrote first and fails the call if it
                // names a different interface.
                data.enforceInterface(DESCRIPTOR);
                String messageId = getMessageId();
                reply.writeNoException();
                reply.writeString(messageId);
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements IEnhancedDataCallback {
            public static IEnhancedDataCallback defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getMessageId() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getMessageId, data, reply, 0);
                    // readException rethrows any exception the remote side wrote. A
                    // RemoteException from the transaction makes this method return null instead
                    // of throwing.
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    return null;
                } finally {
                    // Both parcels are recycled on every path, including the null return.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getMessageId();
}
