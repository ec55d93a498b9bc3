/*
 * Pairs a byte array with an int count. Both are fixed at construction, and the array is stored as
 * passed.
 */
package app.core;

/**
 * a byte array and an int
 */
public final class ByteSlice {
  public final int count;
  public final byte[] data;

  public ByteSlice(byte[] data, int count) {
    this.data = data;
    this.count = count;
  }
}
