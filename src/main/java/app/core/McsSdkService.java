/*
 * Binder interface for sending a Bundle to a remote service, in the standard AIDL stub and proxy
 * form. asInterface picks the local implementation when the binder lives in this process;
 * otherwise it wraps the binder in a proxy. The proxy marshals each call into a Parcel transaction
 * with code 1. A static default implementation can receive the call when the remote side does not
 * handle the transaction.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    /**
     * The server side extends this stub. The static helpers below are what clients use.
     */
    public abstract static class McsSdkServiceStub extends Binder implements McsSdkService {

        /**
         * Client-side wrapper that forwards calls across the binder held in remote.
         */
        public static class McsSdkServiceProxy implements McsSdkService {
            /**
             * Process-wide fallback that getDefaultImpl returns. It is used only when transact
             * reports the call was not handled.
             */
            public static McsSdkService defaultImpl;
            public IBinder remote;

            public McsSdkServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                // One parcel carries the request and the other the reply. Both are obtained from
                // the pool and must be recycled.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The interface token lets the receiving stub check that the caller speaks the
                    // same interface.
                    obtain.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // The leading int marks whether a bundle follows (1) or the argument was null
                    // (0), so the receiver can rebuild a null argument.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // When the transaction succeeds, or there is no fallback, any exception the
                    // remote side wrote into the reply is rethrown here. Only an unhandled
                    // transaction with a fallback set goes to the fallback.
                    if (remote.transact(1, obtain, obtain2, 0)
                            || McsSdkServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        McsSdkServiceStub.getDefaultImpl().sendBundle(bundle);
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static McsSdkService getDefaultImpl() {
            return McsSdkServiceProxy.defaultImpl;
        }

        /**
         * A null binder gives null.
         */
        public static McsSdkService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null local interface means the service object is in this same process, so
            // calls can skip marshalling.
            IInterface queryLocalInterface = iBinder
                    .queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            // Anything that is not a McsSdkService gets wrapped in a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof McsSdkService)) {
                return new McsSdkServiceProxy(iBinder);
            }
            return (McsSdkService) queryLocalInterface;
        }
    }
}
