/*
 * Mutable pair of a download task and a media Format; clear resets both to null.
 */
package app.core;

import androidx.media3.common.Format;

public final class PlaybackHolder {

  public DownloadTask source;
  public Format format;

  public void clear() {
    source = null;
    format = null;
  }
}
