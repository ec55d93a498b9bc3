/*
 * Wraps an upstream DataSource whose stream mixes payload with side chunks. After every chunkSize
 * payload bytes, read consumes one chunk: a one-byte header giving the length in units of 16, then
 * the body, with trailing zeros trimmed before it goes to the listener. open and close always
 * throw UnsupportedOperationException, so this wrapper is only used for reads.
 */
package app.core;

import android.net.Uri;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;

public final class ChunkedDataSource implements DataSource {

  public interface ChunkListener {

    
    void onChunkRead(ParsableByteArray chunk);
  }

  public final DataSource upstream;
  public final int chunkSize;
  public final ChunkListener listener;
  public final byte[] singleByteBuffer = new byte[ 1];

  /**
   * Payload bytes left before the next chunk. It starts at chunkSize, so the stream begins with
   * payload, not with a chunk.
   */
  public int bytesRemainingInChunk;

  
  public ChunkedDataSource(DataSource upstream, int chunkSize, ChunkListener listener) {
    Assertions.checkArgument(chunkSize > 0);
    this.upstream = upstream;
    this.chunkSize = chunkSize;
    this.listener = listener;
    bytesRemainingInChunk = chunkSize;
  }

  @Override
  public void addTransferListener(PlaybackContext transferListener) {
    Assertions.checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec2 dataSpec) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws EOFException, InterruptedIOException, DecodeException, DataSourceException, ContentDataSourceException, ApiException2, SeekException, ContainerFailure {
    // With chunkSize 4, reads return up to 4 payload bytes, then one chunk is consumed before any
    // more payload. An end of stream inside a chunk also ends the read with -1.
    if (bytesRemainingInChunk == 0) {
      if (!readChunk()) {
        return -1;
      }
      bytesRemainingInChunk = chunkSize;
    }
    // The read is capped at the chunk boundary, e.g. 3 bytes left and readLength 10 reads at most
    // 3.
    int bytesRead = upstream.read(buffer, offset, Math.min(bytesRemainingInChunk, readLength));
    if (bytesRead != -1) {
      bytesRemainingInChunk -= bytesRead;
    }
    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close() {
    throw new UnsupportedOperationException();
  }

  
  /**
   * Returns false when upstream ends before the header or partway through the body, and true
   * otherwise, even for an empty chunk.
   */
  public final boolean readChunk() throws EOFException, InterruptedIOException, DecodeException, DataSourceException, ContentDataSourceException, ApiException2, SeekException, ContainerFailure {
    if (upstream.read(singleByteBuffer, 0, 1) == -1) {
      return false;
    }
    // The header is read as unsigned, then multiplied by 16: 0x03 gives 48 bytes and 0xFF gives
    // 4080.
    int chunkLength = (singleByteBuffer[ 0] & 0xFF) << 4;
    if (chunkLength == 0) {
      return true;
    }
    byte[] chunkData = new byte[ chunkLength];
    int bytesRemaining = chunkLength;
    int offset = 0;
    // Loops because upstream may return fewer bytes than asked for.
    while (bytesRemaining > 0) {
      int bytesRead = upstream.read(chunkData, offset, bytesRemaining);
      if (bytesRead == -1) {
        return false;
      }
      offset += bytesRead;
      bytesRemaining -= bytesRead;
    }
    int chunkReadLength = chunkLength;
    // Trailing zero padding is dropped. A body of only zeros gives no callback at all.
    while (chunkReadLength > 0 && chunkData[ chunkReadLength - 1] == 0) {
      --chunkReadLength;
    }
    if (chunkReadLength > 0) {
      listener.onChunkRead(new ParsableByteArray(chunkData, chunkReadLength));
    }
    return true;
  }
}
