/*
 * Callback given a timestamp, bitrate, and both the media3 and platform formats when the input
 * format changes.
 */
package app.core;

import android.media.MediaFormat;

import androidx.media3.common.Format;

public interface InputFormatListener {

  void onInputFormatChanged(long timeUs, long bitrate, Format format, MediaFormat mediaFormat);

}
