/*
 * Binder client for a service with descriptor com.android.server.dexguard.IDexGuard and a single
 * call, runCommand, which takes a string array and returns a string. Stub.asInterface returns the
 * in-process object when the binder has one. Otherwise it wraps the binder in Proxy, which
 * marshals the call.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDexGuard extends IInterface {

    String runCommand(String[] command) throws RemoteException;

    abstract class  Stub extends Binder implements IDexGuard{

        public static IDexGuard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface yields an object only when the service lives in this
                // process, and then no parcels are used.
                IInterface iface = obj.queryLocalInterface("com.android.server.dexguard.IDexGuard");
                return (iface instanceof IDexGuard) ? (IDexGuard)iface : new Proxy(obj);
            }
        }
        public static class Proxy implements IDexGuard {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String runCommand(String[] command) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token, the argument and transaction code 1 must match what the service
                    // reads, in this order. Flag 0 makes transact block until the reply arrives.
                    data.writeInterfaceToken("com.android.server.dexguard.IDexGuard");
                    data.writeStringArray(command);
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote, before the string result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Returns both parcels to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
