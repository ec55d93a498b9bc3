/*
 * Binder interface with the usual asInterface factory. A null binder gives null. A binder holding
 * a local CallInterface under the "com.brabefen.andinvoker.internal.Call" descriptor is returned
 * as it is. Any other binder is wrapped in a CallProxy, which declares no calls beyond asBinder.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CallInterface extends IInterface {

    abstract class CallStub extends Binder implements CallInterface {
        public static CallInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.brabefen.andinvoker.internal.Call");
            if (iin != null && (iin instanceof CallInterface)) {
                return (CallInterface) iin;
            }
            return new CallProxy(obj);
        }

        public static class CallProxy implements CallInterface {
            public IBinder remote;

            public CallProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }


        }
    }
}
