/*
 * Template for metadata decoders. The final decode method checks that the input buffer's data is
 * present, starts at position 0 and is backed by an array with no offset, then passes it to
 * decodeBuffer. Because of these checks, subclasses may index buffer.array() directly from 0.
 */
package app.core;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

public abstract class MetadataDecoder implements MetadataParser {

  @Override
  public final Metadata decode(TimedBuffer inputBuffer) {
    ByteBuffer buffer = AssertUtil.checkNotNull(inputBuffer.data);
    // The buffer must start at position 0 and be backed by an array with no offset.
    AssertUtil.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
    return decodeBuffer(inputBuffer, buffer);
  }

  /**
   * Decodes the given {@code buffer} containing metadata, and returns the result.
   *
   * @param inputBuffer The input buffer holding {@code buffer}.
   * @param buffer The buffer to decode.
   * @return The Metadata inside {@code buffer}.
   */
  public abstract Metadata decodeBuffer(TimedBuffer inputBuffer, ByteBuffer buffer);
}
