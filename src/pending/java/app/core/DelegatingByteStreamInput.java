/*
 * Wraps another ByteStreamInput and forwards every call to it unchanged, passing the same
 * arguments and returning the same values and exceptions. All read, peek and skip positions and
 * byte counts therefore live in the wrapped input. Reads through the wrapper and direct reads on
 * the delegate move the same state. The class is abstract, so it is used by subclassing and
 * overriding only the calls that need different behaviour, while the rest keep passing straight
 * through.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;

public abstract class DelegatingByteStreamInput implements ByteStreamInput {

  /**
   * Receives every forwarded call. It is public and final, so outside code can read it but it is
   * never replaced after construction.
   */
  public final ByteStreamInput delegate;

  /**
   * The delegate is stored without a null check, so a null delegate fails with
   * NullPointerException on the first forwarded call rather than here.
   */
  public DelegatingByteStreamInput(ByteStreamInput delegate) {
    this.delegate = delegate;
  }

  @Override
  public int skipBytes(int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    return delegate.skipBytes(length);
  }

  @Override
  public long getPeekPosition() {
    return delegate.getPeekPosition();
  }

  /**
   * The wrapper keeps no peek or read state of its own, so any link between the peek position and
   * the read position is maintained by the delegate.
   */
  @Override
  public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    return delegate.peekFully(target, offset, length, allowEndOfInput);
  }

  @Override
  public void resetPeekPosition() {
    delegate.resetPeekPosition();
  }

  @Override
  public boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    return delegate.readFullyOrEnd(target, offset, length, allowEndOfInput);
  }

  @Override
  public long getPosition() {
    return delegate.getPosition();
  }

  @Override
  public long getBytesRead() {
    return delegate.getBytesRead();
  }

  @Override
  public void advancePosition(int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    delegate.advancePosition(length);
  }

  @Override
  public int peekData(byte[] target, int offset, int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    return delegate.peekData(target, offset, length);
  }

  @Override
  public void skipFully(int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    delegate.skipFully(length);
  }

  /**
   * The parameters i and b are passed on as they are, in the same order.
   */
  @Override
  public boolean advanceOrEnd(int i, boolean b) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    return delegate.advanceOrEnd(i, b);
  }

  @Override
  public void pushBack(byte[] data, int offset, int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    delegate.pushBack(data, offset, length);
  }

  /**
   * Returns whatever count the delegate returns, without checking or adjusting it.
   */
  @Override
  public int read(byte[] target, int offset, int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    return delegate.read(target, offset, length);
  }

  @Override
  public void readFully(byte[] target, int offset, int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    delegate.readFully(target, offset, length);
  }

}
