/*
 * Mutable pair of a DRM session and a media Format; clear resets both to null.
 */
package app.core;

import androidx.media3.exoplayer.drm.DrmSession;

import androidx.media3.common.Format;

public final class PlaybackHolder {

  public DrmSession source;
  public Format format;

  public void clear() {
    source = null;
    format = null;
  }
}
