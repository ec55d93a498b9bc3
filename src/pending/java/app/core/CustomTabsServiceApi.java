/*
 * Declares a Binder IPC contract for a custom tabs service together with both of its ends. The
 * client-side CustomTabsServiceProxy writes an interface token and each argument into a Parcel,
 * then calls transact with a fixed code. The server-side CustomTabsServiceStub checks the token in
 * onTransact, reads the arguments back in the same order and dispatches to the abstract methods.
 * It then writes a no-exception header followed by the result. ParcelableUtils supplies the shared
 * encoding for nullable Parcelables and lists. Codes and argument order must stay identical on
 * both sides, since a Parcel carries no field names.
 */
package app.core;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * The proxy and stub below match these methods to transaction codes 2 to 14. Methods declared
 * without RemoteException are the ones whose proxy catches it and returns false or null; the
 * others let it reach the caller.
 */
public interface CustomTabsServiceApi extends IInterface {

    /**
     * Code 2; the flags travel as a single long.
     */
    boolean warmup(long flags) throws RemoteException;

    /**
     * Code 6; the proxy returns false when the remote call throws RemoteException.
     */
    boolean newSession(CustomTabsCallbackApi callback, Bundle extras);

    /**
     * Code 4; RemoteException propagates to the caller.
     */
    boolean mayLaunchUrl(CustomTabsCallbackApi callback, Uri url, Bundle extras,
                         List otherLikelyBundles) throws RemoteException;

    /**
     * Code 5, the only call that sends no callback binder. The proxy returns null on
     * RemoteException or when the service replies with no Bundle.
     */
    Bundle extraCommand(String commandName, Bundle args);

    /**
     * Code 13; the proxy returns false on RemoteException.
     */
    boolean updateVisuals(CustomTabsCallbackApi callback, Bundle bundle);

    /**
     * Code 7.
     */
    boolean requestPostMessageChannel(CustomTabsCallbackApi callback, Uri postMessageSourceUri)
            throws RemoteException;

    /**
     * Code 8; returns the service's int reply unchanged rather than a 1/0 boolean.
     */
    int postMessage(CustomTabsCallbackApi callback, String message, Bundle extras)
            throws RemoteException;

    /**
     * Code 12; the proxy returns false on RemoteException.
     */
    boolean validateRelationship(CustomTabsCallbackApi callback,
                                 Uri originAsUri, int relation, Bundle extras);

    /**
     * Code 3; sends only the callback binder.
     */
    boolean registerCallback(CustomTabsCallbackApi callback) throws RemoteException;

    /**
     * Code 9; the proxy returns false on RemoteException.
     */
    boolean sendNavigationEvent(CustomTabsCallbackApi callback, int navigationEvent, Uri url,
                                Bundle extras);

    /**
     * Code 10.
     */
    boolean setNavigationInfo(CustomTabsCallbackApi callback, Bundle extras) throws RemoteException;

    /**
     * Code 14; the proxy returns false on RemoteException.
     */
    boolean bindSession(CustomTabsCallbackApi callback, IBinder session, Bundle extras);

    /**
     * Code 11.
     */
    boolean verifyOrigin(CustomTabsCallbackApi callback, Uri origin, Bundle extras)
            throws RemoteException;

    /**
     * Interface token that every proxy call writes and the stub checks. Each '$' is replaced with
     * '.' once, when the interface is initialised, and both sides must use the identical string.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    /**
     * 读写可为空的 Parcelable 的辅助方法.
     */
    abstract class ParcelableUtils {
        /**
         * Public entry points that forward to the *Content methods below, so callers use one name
         * for each direction.
         */
        public static Object readParcelable(Parcel in, Parcelable.Creator c) {
            return readParcelableContent(in, c);
        }

        public static void writeParcelable(Parcel out, Parcelable val, int flags) {
            writeParcelableContent(out, val, flags);
        }

        public static void writeParcelableList(Parcel out, List vals, int flags) {
            writeParcelableListContent(out, vals, flags);
        }

        /**
         * Reads the presence flag written by writeParcelableContent. Any nonzero int means an
         * object follows, built by the given creator; 0 yields null and consumes nothing more.
         */
        public static Object readParcelableContent(Parcel in, Parcelable.Creator c) {
            int id = in.readInt();
            if (id != 0) {
                return c.createFromParcel(in);
            }
            return null;
        }

        /**
         * Writes -1 for a null list; otherwise writes the size, then each element with its own
         * presence flag. For example, [b1, null] becomes 2, 1, <b1>, 0, the layout that
         * createTypedArrayList reads back in case 4 of onTransact.
         */
        public static void writeParcelableListContent(Parcel out, List vals,
                                                      int flags) {
            if (vals == null) {
                out.writeInt(-1);
            } else {
                int size = vals.size();
                out.writeInt(size);
                for (int i = 0; i < size; i++) {
                    // Each element is cast to Parcelable, so a list holding anything else fails
                    // with ClassCastException partway through writing the Parcel.
                    writeParcelableContent(out, (Parcelable) vals.get(i), flags);
                }
            }
        }

        /**
         * Writes 1 followed by the object's own writeToParcel output, or a lone 0 for null, which
         * keeps the reader in step either way.
         */
        public static void writeParcelableContent(Parcel out, Parcelable val,
                                                  int flags) {
            if (val != null) {
                out.writeInt(1);
                val.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }

    /**
     * Server side: a concrete service extends this class, implements the interface methods and
     * returns the instance as its binder.
     */
    abstract class CustomTabsServiceStub extends Binder implements CustomTabsServiceApi {
        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface can hand it straight back
         * to callers in the same process.
         */
        public CustomTabsServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder from a service connection into the interface. Null stays null, and a
         * local stub is returned as itself so its calls skip Parcel encoding. Any other binder is
         * wrapped in a new proxy.
         */
        public static CustomTabsServiceApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof CustomTabsServiceApi ? (CustomTabsServiceApi) iin : new CustomTabsServiceProxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Unpacks one incoming call. Each case reads its arguments in exactly the order the
         * matching proxy method wrote them and calls the implementation. It then writes the
         * no-exception header that the proxy's readException expects, followed by the result, with
         * booleans sent as 1 or 0. Returning true tells the binder layer the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            Object _arg1;
            Bundle _arg2;
            // 普通事务码先校验接口描述符
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Consumes the token written by writeInterfaceToken and throws SecurityException
                // when it does not match DESCRIPTOR, so calls meant for another interface are
                // refused before any argument is read.
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION lies outside the call range, so it is answered with the
            // descriptor without a token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                // readLong mirrors the single writeLong in the proxy's warmup.
                case 2: {
                    boolean result = this.warmup(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 3: {
                    boolean result = this.registerCallback(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                // Reads callback, Uri, Bundle, then the list, matching mayLaunchUrl in the proxy;
                // a null Uri or Bundle arrives as null through its 0 flag.
                case 4: {
                    CustomTabsCallbackApi sessionBinder = CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                    _arg1 = ParcelableUtils.readParcelable(data, Uri.CREATOR);
                    Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                    _arg2 = (Bundle) ParcelableUtils.readParcelable(data, creator);

                    boolean result = this.mayLaunchUrl(sessionBinder, (Uri) _arg1, _arg2, data.createTypedArrayList(creator));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 5: {
                    Bundle result = this.extraCommand(data.readString(), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // The reply Bundle gets the same presence flag, so a null result reaches the
                    // proxy as null. PARCELABLE_WRITE_RETURN_VALUE marks it as a return value.
                    ParcelableUtils.writeParcelable(reply, result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case 6: {
                    boolean result = this.newSession(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 7: {
                    boolean result = this.requestPostMessageChannel(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), (Uri) ParcelableUtils.readParcelable(data, Uri.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                // Reads callback, then the message string, then the extras; the int result is
                // written as is.
                case 8: {
                    int result = this.postMessage(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), data.readString(), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }

                // The event int is read before the Uri, whereas case 12 reads the Uri before the
                // relation int.
                case 9: {
                    boolean result = this.sendNavigationEvent(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), data.readInt(), (Uri) ParcelableUtils.readParcelable(data, Uri.CREATOR), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 10: {
                    boolean result = this.setNavigationInfo(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 11: {
                    boolean result = this.verifyOrigin(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), (Uri) ParcelableUtils.readParcelable(data, Uri.CREATOR), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 12: {
                    boolean result = this.validateRelationship(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), (Uri) ParcelableUtils.readParcelable(data, Uri.CREATOR), data.readInt(), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 13: {
                    boolean result = this.updateVisuals(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 14: {
                    // The second binder is passed on raw rather than converted through
                    // asInterface.
                    boolean result = this.bindSession(CustomTabsCallbackApi.CustomTabsCallbackStub.asInterface(data.readStrongBinder()), data.readStrongBinder(), (Bundle) ParcelableUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                // Unknown codes go to Binder.onTransact, which handles the system codes and
                // returns false for the rest.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * 远处端口的代理类
         */
        public static class CustomTabsServiceProxy implements CustomTabsServiceApi {
            /**
             * Binder of the remote service; every call is a transact on it.
             */
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Every proxy method follows the same pattern. It obtains request and reply Parcels,
             * writes the token and arguments, and transacts synchronously with flags 0. It then
             * rethrows any exception the stub recorded, reads the result, and recycles both
             * Parcels in finally, even when transact throws.
             */
            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(flags);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, matching the stub's 1/0 encoding.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean newSession(CustomTabsCallbackApi callback, Bundle extras) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeStrongInterface writes the callback's binder, or null when the callback
                    // is null; the stub reads it back with readStrongBinder.
                    _data.writeStrongInterface(callback);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } catch (RemoteException e) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallbackApi callback, Uri url, Bundle extras, List otherLikelyBundles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    ParcelableUtils.writeParcelable(_data, url, 0);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    // The list uses the count-prefixed encoding that createTypedArrayList expects
                    // on the stub side.
                    ParcelableUtils.writeParcelableList(_data, otherLikelyBundles, 0);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public Bundle extraCommand(String commandName, Bundle args) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No callback binder for this call; the command name comes first, then the
                    // args.
                    _data.writeString(commandName);
                    ParcelableUtils.writeParcelable(_data, args, 0);
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    _result = (Bundle) ParcelableUtils.readParcelable(_reply, Bundle.CREATOR);
                } catch (RemoteException e) {
                    // On RemoteException the result is null, which the caller sees the same way as
                    // a null reply Bundle.
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean updateVisuals(CustomTabsCallbackApi callback, Bundle bundle) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    ParcelableUtils.writeParcelable(_data, bundle, 0);
                    this.remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } catch (RemoteException e) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean requestPostMessageChannel(CustomTabsCallbackApi callback, Uri postMessageOrigin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    ParcelableUtils.writeParcelable(_data, postMessageOrigin, 0);
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int postMessage(CustomTabsCallbackApi callback, String message, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    _data.writeString(message);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    // Raw int from the service, not converted to boolean.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean validateRelationship(CustomTabsCallbackApi callback, Uri originAsUri, int relation, Bundle extras) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    ParcelableUtils.writeParcelable(_data, originAsUri, 0);
                    // The relation int sits between the origin and the extras; case 12 of the stub
                    // reads the same order.
                    _data.writeInt(relation);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    this.remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } catch (RemoteException e) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean registerCallback(CustomTabsCallbackApi callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean sendNavigationEvent(CustomTabsCallbackApi callback, int navigationEvent, Uri url, Bundle extras) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    // The event int goes before the URL, matching case 9 of the stub.
                    _data.writeInt(navigationEvent);
                    ParcelableUtils.writeParcelable(_data, url, 0);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    this.remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } catch (RemoteException e) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean setNavigationInfo(CustomTabsCallbackApi callback, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean bindSession(CustomTabsCallbackApi callback, IBinder session, Bundle extras) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    // Sent as a raw binder right after the callback; case 14 reads it with a
                    // second readStrongBinder.
                    _data.writeStrongBinder(session);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    this.remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } catch (RemoteException e) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean verifyOrigin(CustomTabsCallbackApi callback, Uri origin, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    ParcelableUtils.writeParcelable(_data, origin, 0);
                    ParcelableUtils.writeParcelable(_data, extras, 0);
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

}
