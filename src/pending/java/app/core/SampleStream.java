/*
 * Sample source contract: readiness, error reporting, reading into buffers, and skipping to a
 * position.
 */
package app.core;

import java.io.IOException;

public interface SampleStream {

  boolean isReady();

  void maybeThrowError() throws IOException;

  int readData(PlaybackHolder formatHolder, DecoderInputBuffer2 buffer, int readFlags);

  int skipData(long positionUs);
}
