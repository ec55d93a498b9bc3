/*
 * Wraps one platform audio device description in a final field that never changes.
 */
package app.core;

import android.media.AudioDeviceInfo;

public final class AudioDeviceHolder {

  public final AudioDeviceInfo deviceInfo;

  public AudioDeviceHolder(AudioDeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }
}
