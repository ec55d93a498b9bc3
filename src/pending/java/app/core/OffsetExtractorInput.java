/*
 * Wraps a ByteStreamInput and shifts its peek position, read position and bytes-read count down by
 * a fixed offset, so that byte offset in the wrapped stream reports as 0.
 */
package app.core;

/**
 * A {@link ForwardingExtractorInput} that subtracts a fixed offset from the reported positions.
 */
public final class OffsetExtractorInput extends ForwardingExtractorInput {

  public final long offset;

  /**
   * @param input The wrapped {@code ByteStreamInput}.
   * @param offset The number of bytes to subtract from reported positions; must not exceed the
   *     current position of {@code input}.
   */
  public OffsetExtractorInput(ByteStreamInput input, long offset) {
    super(input);
    // Rejects an offset past the current position, so the shifted position starts at 0 or above.
    Assertions.checkArgument(input.getPosition() >= offset);
    this.offset = offset;
  }

  @Override
  public long getPeekPosition() {
    return super.getPeekPosition() - offset;
  }

  @Override
  public long getPosition() {
    return super.getPosition() - offset;
  }

  @Override
  public long getBytesRead() {
    return super.getBytesRead() - offset;
  }
}
