/*
 * Reads the device's Widevine unique ID. getMediaDrm lazily creates one shared MediaDrm under a
 * lock, and readDeviceId turns its deviceUniqueId property into a hex string. Failures are logged
 * and yield null.
 */
package app.core;

import android.media.MediaDrm;

import java.util.UUID;

public abstract class DrmUtils {
  // Widevine DRM scheme UUID
  public static final UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
  public static volatile MediaDrm mediaDrm;
  public static final Object lock = new Object();

  public static MediaDrm getMediaDrm() {
    // If construction throws, mediaDrm stays null, so each later call tries again.
    if (mediaDrm == null) {
      synchronized (lock) {
        if (mediaDrm == null)
          try {

            mediaDrm = new MediaDrm(widevineUuid);
          } catch (Throwable throwable) {

            DeviceInfoLogger.error("DrmUtils", "getWidevineDrm() not available", throwable);
          }
      }
    }
    return mediaDrm;
  }

  public static String getWidevineId2() {
    MediaDrm drm = getMediaDrm();
    if (drm != null) {
      return readDeviceId(drm);
    }

    return null;
  }

  public static String readDeviceId(MediaDrm drm) {
    try {
      byte[] deviceIdBytes = drm.getPropertyByteArray("deviceUniqueId");
      return CommonUtils2.toHexString(deviceIdBytes);
    } catch (Throwable throwable) {
      DeviceInfoLogger.error("DrmUtils", "getWidevineId() not available", throwable);

      return null;
    }
  }
}
