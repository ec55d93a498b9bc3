/*
 * Reads configuration fields from a little-endian flat table held in a ByteBuffer. fromBuffer and
 * initFromBuffer find the table start and store it with the buffer through wrapAt and setBuffer.
 * Each getter then asks the inherited fieldOffset for its slot. A zero offset means the field is
 * absent, so the getter returns its fixed default instead of reading the buffer.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferTable extends FlatBufferTable2 {
  public static BufferTable fromBuffer(ByteBuffer source) {
    return initFromBuffer(source, new BufferTable());
  }

  public static BufferTable initFromBuffer(ByteBuffer source, BufferTable target) {
    source.order(ByteOrder.LITTLE_ENDIAN);
    // The stored root offset is relative to the current position. For example, position 8 holding
    // the int 12 puts the table at 20.
    return target.wrapAt(source.getInt(source.position()) + source.position(), source);
  }

  public int getByteValue() {
    int offset = fieldOffset(18);
    // Masking with 0xff yields 0..255 rather than a negative byte.
    return offset != 0 ? buffer.get(offset + this.tablePosition) & 0xff : 0;
  }

  public BufferTable wrapAt(int offset, ByteBuffer buffer) {
    setBuffer(offset, buffer);
    return this;
  }

  public long getMaxSize() {
    int offset = fieldOffset(16);
    // The int is masked into a long so it reads as unsigned 32-bit.
    return offset != 0 ? buffer.getInt(offset + this.tablePosition) & 0xFFFFFFFFL : 5242880;
  }

  public void setBuffer(int offset, ByteBuffer buffer) {
    this.tablePosition = offset;
    this.buffer = buffer;
  }

  public int getIntValue() {
    int offset = fieldOffset(4);
    return offset != 0 ? buffer.getInt(offset + this.tablePosition) : 0;
  }

  public int getTimeout() {
    int offset = fieldOffset(14);
    // The mask makes a stored 0xFFFF read as 65535 instead of -1.
    return offset != 0 ? buffer.getShort(offset + this.tablePosition) & 0xFFFF : 30;
  }

  public int getMtu() {
    int offset = fieldOffset(12);
    return offset != 0 ? buffer.getShort(offset + this.tablePosition) & 0xFFFF : 576;
  }

  public int getBufferSize() {
    int offset = fieldOffset(10);
    return offset != 0 ? buffer.getShort(offset + this.tablePosition) & 0xFFFF : 1024;
  }
}
