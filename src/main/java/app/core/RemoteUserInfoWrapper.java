/*
 * Wraps the platform MediaSessionManager.RemoteUserInfo built from a package name, pid and uid.
 * equals and hashCode delegate to the wrapped object, so wrappers for the same caller compare
 * equal and work as map or set keys.
 */
package app.core;

import android.media.session.MediaSessionManager;

import androidx.core.util.ObjectsCompat;

public final class RemoteUserInfoWrapper implements BaseListener2 {

    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public RemoteUserInfoWrapper(String packageName, int pid, int uid) {
        remoteUserInfo = RemoteUserInfoFactory.newRemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteUserInfoWrapper)) {
            return false;
        }
        RemoteUserInfoWrapper other = (RemoteUserInfoWrapper) o;
        // Equality is defined entirely by the wrapped RemoteUserInfo.
        return remoteUserInfo.equals(other.remoteUserInfo);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(remoteUserInfo);
    }
}
