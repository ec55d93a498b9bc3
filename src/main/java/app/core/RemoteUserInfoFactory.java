/*
 * Wraps the platform RemoteUserInfo constructor in a static factory taking package name, pid and
 * uid.
 */
package app.core;

import android.media.session.MediaSessionManager;

public abstract class RemoteUserInfoFactory {
    public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
