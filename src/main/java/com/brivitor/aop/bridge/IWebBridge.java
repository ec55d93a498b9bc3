/*
 * Binder contract for two cross-process calls: logging an event and fetching a token string for a
 * pad id. Stub is the receiving side. Its onTransact decodes each transaction code and calls the
 * abstract methods. Proxy is the sending side, writing the same arguments in the same order into a
 * Parcel and transacting them. asInterface chooses between the local Stub and a Proxy. Default
 * does nothing, returns null and has no binder.
 */
package com.brivitor.aop.bridge;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;

public interface IWebBridge extends android.os.IInterface {
    String DESCRIPTOR = "com.brivitor.aop.bridge.IWebBridge";

    void logEvent(String category, String action, String label, String screen, Map params) throws RemoteException;

    String getHtjZToken(int padId) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IWebBridge {
        /**
         * Both sides must use the same codes: logEvent takes the first user code and getHtjZToken
         * the next one.
         */
        static final int TRANSACTION_logEvent = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getHtjZToken = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering under DESCRIPTOR makes queryLocalInterface on this binder return the
            // Stub itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IWebBridge asInterface(android.os.IBinder obj) {
            if (obj == null) return null;
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // An in-process binder is the Stub itself, so calls go directly; a remote binder is
            // wrapped in a Proxy that marshals every call.
            if (iin != null && iin instanceof IWebBridge) return (IWebBridge) iin;
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            // Only user codes, from FIRST_CALL_TRANSACTION up to 0xffffff, must carry the
            // interface token; INTERFACE_TRANSACTION arrives without one.
            if (code >= FIRST_CALL_TRANSACTION && code <= 0xffffff) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_logEvent:
                    // Arguments are read in exactly the order Proxy.logEvent writes them. Changing
                    // either side's order desynchronizes the Parcel.
                    String category = data.readString();
                    String action = data.readString();
                    String label = data.readString();
                    String screen = data.readString();
                    Map params = data.readHashMap(getClass().getClassLoader());
                    // No reply is written because the proxy sends this call one-way with a null
                    // reply Parcel.
                    logEvent(category, action, label, screen, params);
                    return true;
                case TRANSACTION_getHtjZToken:
                    int padId = data.readInt();
                    String tok = getHtjZToken(padId);
                    // writeNoException has to come before the string, because the proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(tok);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IWebBridge {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void logEvent(String category, String action, String label, String screen, Map params) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(category);
                    data.writeString(action);
                    data.writeString(label);
                    data.writeString(screen);
                    data.writeMap(params);
                    // FLAG_ONEWAY makes transact return without waiting for the service to run the
                    // handler.
                    mRemote.transact(TRANSACTION_logEvent, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Parcels come from a shared pool and are recycled on every path, including a
                    // thrown RemoteException.
                    data.recycle();
                }
            }

            @Override
            public String getHtjZToken(int padId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String res = "";
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(padId);
                    mRemote.transact(TRANSACTION_getHtjZToken, data, reply, 0);
                    // readException rethrows any exception the Stub recorded in the reply. The
                    // finally recycles both parcels either way.
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }

    /**
     * A default implementation which pretends not to connect to any service.
     */
    class Default implements IWebBridge {
        @Override
        public void logEvent(String category, String action, String label, String screen, Map params) throws RemoteException {
            // no-op
        }

        @Override
        public String getHtjZToken(int padId) throws RemoteException {
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
