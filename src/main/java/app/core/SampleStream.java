/*
 * Sample source contract: readiness, error reporting, reading into buffers, and skipping to a
 * position.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleStream {

  boolean isReady();

  void maybeThrowError() throws IOException;

  int readData(PlaybackHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

  int skipData(long positionUs);
}
