/*
 * Converts RemoteInputs values into platform RemoteInput objects, one at a time or as arrays,
 * through RemoteInputCompat.
 */
package app.core;

import android.app.RemoteInput;

public abstract class RemoteInputs {

    public abstract static class RemoteInputCompat {
        // Always throws NullPointerException.
        public static RemoteInput toRemoteInput(RemoteInputs remoteInputs) {
            throw null;
        }
    }

    public static RemoteInput toRemoteInput(RemoteInputs remoteInputs) {
        return RemoteInputCompat.toRemoteInput(remoteInputs);
    }

    public static RemoteInput[] toRemoteInputs(RemoteInputs[] remoteInputArr) {
        // A null array returns null and an empty array returns an empty array; otherwise each
        // element goes through toRemoteInput in index order.
        if (remoteInputArr == null) {
            return null;
        }
        RemoteInput[] remoteInputArr2 = new RemoteInput[remoteInputArr.length];
        for (int i = 0; i < remoteInputArr.length; i++) {
            remoteInputArr2[i] = toRemoteInput(remoteInputArr[i]);
        }
        return remoteInputArr2;
    }
}
