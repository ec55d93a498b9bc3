/*
 * Defines a Binder IPC contract with four calls and both of its ends. Stub unpacks incoming
 * transactions on the serving side and dispatches them to the abstract methods. Proxy packs
 * arguments on the calling side and sends them through the remote IBinder. Each call has its own
 * transaction code: 1 invoke, 2 openBinder, 3 sendCallback, 4 fetchResult. Both ends must write
 * and read the fields in exactly the same order under the same descriptor string. A Bundle always
 * travels behind an int flag, 1 when present and 0 for null, so null survives the round trip.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvokerBridge extends IInterface {
    Bundle invoke(String target, String method, Bundle input, CallInterface callback) throws RemoteException;

    IBinder openBinder(String target, Bundle input) throws RemoteException;

    boolean sendCallback(String callbackId, InvokerBridge bridge, Bundle data) throws RemoteException;

    Bundle fetchResult(String token) throws RemoteException;

    /**
     * Serving-side base class. The constructor registers this object under the descriptor so
     * queryLocalInterface can return it within the same process, and subclasses supply the four
     * operations.
     */
    abstract class Stub extends Binder implements InvokerBridge {
        public Stub() {
            attachInterface(this, "com.brabefen.andinvoker.internal.InvokerBridge");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns null for a null binder. Returns the object itself when it lives in this process
         * and already implements InvokerBridge. Otherwise wraps the binder in a Proxy so calls
         * cross the process boundary.
         */
        public static InvokerBridge asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.brabefen.andinvoker.internal.InvokerBridge");
            if (iInterface != null && (iInterface instanceof InvokerBridge)) {
                return (InvokerBridge) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every branch checks the interface token first, so a parcel written for another
            // descriptor is rejected before any field is read. The order of reads in each branch
            // mirrors the matching Proxy method.
            if (code == 1) {
                data.enforceInterface("com.brabefen.andinvoker.internal.InvokerBridge");
                String target = data.readString();
                String method = data.readString();
                Bundle input = null;
                if (data.readInt() != 0) {
                    input = Bundle.CREATOR.createFromParcel(data);
                }
                // The callback binder comes after the optional Bundle. It is turned into a
                // CallInterface through CallInterface.CallStub.asInterface before the
                // implementation runs.
                Bundle result = invoke(target, method, input, CallInterface.CallStub.asInterface(data.readStrongBinder()));
                // The exception header has to come before the payload, because the proxy calls
                // readException before it reads any result field.
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the Bundle
                    // as a return value.
                    result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code == 2) {
                data.enforceInterface("com.brabefen.andinvoker.internal.InvokerBridge");
                String target = data.readString();
                Bundle input = null;
                if (data.readInt() != 0) {
                    input = Bundle.CREATOR.createFromParcel(data);
                }
                IBinder result = openBinder(target, input);
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            } else if (code == 3) {
                data.enforceInterface("com.brabefen.andinvoker.internal.InvokerBridge");
                String callbackId = data.readString();
                // The passed bridge is decoded with the same asInterface rule, so a bridge from
                // this process arrives as the local object rather than as a proxy.
                InvokerBridge bridge = Stub.asInterface(data.readStrongBinder());
                Bundle input = null;
                if (data.readInt() != 0) {
                    input = Bundle.CREATOR.createFromParcel(data);
                }
                boolean result = sendCallback(callbackId, bridge, input);
                reply.writeNoException();
                // The boolean crosses as an int, 1 for true and 0 for false.
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == 4) {
                data.enforceInterface("com.brabefen.andinvoker.internal.InvokerBridge");
                String token = data.readString();
                Bundle result = fetchResult(token);
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.brabefen.andinvoker.internal.InvokerBridge");
                return true;
            }
        }

        /**
         * Calling-side stub. Each method borrows two Parcels, writes the token and the arguments,
         * performs a synchronous transact on remote, then decodes the reply.
         */
        public static class Proxy implements InvokerBridge {
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle invoke(String target, String method, Bundle input, CallInterface callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brabefen.andinvoker.internal.InvokerBridge");
                    data.writeString(target);
                    data.writeString(method);
                    if (input != null) {
                        data.writeInt(1);
                        input.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is written as a null binder instead of calling asBinder on
                    // null.
                    data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception that the serving side recorded in the reply, before
                    // any result field is read.
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder openBinder(String target, Bundle input) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brabefen.andinvoker.internal.InvokerBridge");
                    data.writeString(target);
                    if (input != null) {
                        data.writeInt(1);
                        input.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean sendCallback(String callbackId, InvokerBridge bridge, Bundle input) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brabefen.andinvoker.internal.InvokerBridge");
                    data.writeString(callbackId);
                    data.writeStrongBinder(bridge == null ? null : bridge.asBinder());
                    if (input != null) {
                        data.writeInt(1);
                        input.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle fetchResult(String token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brabefen.andinvoker.internal.InvokerBridge");
                    data.writeString(token);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
