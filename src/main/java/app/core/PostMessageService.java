/*
 * Declares a binder interface for posting messages and validating a relationship through a remote
 * service, along with the receiving-side stub that unpacks incoming transactions. A caller's
 * transaction arrives in onTransact. It checks the interface token, then reads the callback
 * binder, an optional string and an optional Bundle in a fixed order, and hands them to the
 * abstract methods a subclass implements. ParcelHelper decodes the nullable Bundle that ends each
 * request.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public interface PostMessageService extends IInterface {

    /**
     * The '$' signs become dots when the class loads. The resulting string must match the token
     * the calling side writes, or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "android$support$customtabs$IPostMessageService".replace('$', '.');

    void postMessage(ICustomTabsCallback callback, String message, Bundle extras) throws RemoteException;

    void validateRelationship(ICustomTabsCallback callback, Bundle extras) throws RemoteException;

    abstract class ParcelHelper {
        public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            return readNullableParcelable(parcel, creator);
        }

        public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A leading int flag marks presence: 0 means the sender wrote null and nothing else
            // follows, so the creator is never run.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }

    abstract class PostMessageServiceStub extends Binder implements PostMessageService {

        public PostMessageServiceStub() {
            super();
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = PostMessageService.DESCRIPTOR;
            // Only ordinary call codes carry an interface token. The interface query code lies
            // above this range, so it is answered without reading one.
            if (code >= 1 && code <= 0x00FFFFFF) {
                data.enforceInterface(descriptor);
            }
            // IBinder.INTERFACE_TRANSACTION
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            if (code == 2) {
                ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                Bundle extras = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                validateRelationship(callback, extras);
                reply.writeNoException();
                return true;
            }
            if (code == 3) {
                ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                String message = data.readString();
                Bundle extras = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                postMessage(callback, message, extras);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
