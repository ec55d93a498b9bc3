/*
 * Reads fields from a FlatBuffers-style table in a little-endian ByteBuffer, using the base
 * class's fieldOffset to locate each field. A field whose offset is 0 is absent, and its accessor
 * returns a built-in default instead of reading the buffer.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatMessageTable extends FlatBufferTable2 {
  public static FlatMessageTable getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new FlatMessageTable()); }
  public static FlatMessageTable getRootAs(ByteBuffer _bb, FlatMessageTable obj) {
    // Sets the byte order on the caller's own buffer. The table starts at the 32-bit offset stored
    // at the buffer's current position plus that position. Example: 12 stored at position 4 gives
    // a table at 16.
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.initAt(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  /**
   * Rebinds this object to another table, so one instance can be reused across reads.
   */
  public void init(int _i, ByteBuffer _bb) {
    this.bbPos = _i;
    this.bb = _bb;
  }
  public FlatMessageTable initAt(int _i, ByteBuffer _bb) {
    init(_i, _bb);
    return this;
  }
  public int intField4() {
    int o = fieldOffset(4);
    return o != 0 ? this.bb.getInt(o + this.bbPos) : 0;
  }
  public String stringField6() {
    int o = fieldOffset(6);
    return o != 0 ? readString(o + this.bbPos) : null;
  }
  public int byteField18() {
    int o = fieldOffset(18);
    // The mask makes the byte unsigned, so a stored 0xFF reads as 255.
    return o != 0 ? this.bb.get(o + this.bbPos) & 0xFF : 0;
  }
  public int uShortField22() {
    int o = fieldOffset(22);
    // Short accessors mask to unsigned the same way: 0xFFFF reads as 65535. The absent defaults
    // are 1024, 576 and 30 for the three short fields.
    return o != 0 ? this.bb.getShort(o + this.bbPos) & 0xFFFF : 1024;
  }
  public int uShortField24() {
    int o = fieldOffset(24);
    return o != 0 ? this.bb.getShort(o + this.bbPos) & 0xFFFF : 576;
  }
  public int uShortField26() {
    int o = fieldOffset(26);
    return o != 0 ? this.bb.getShort(o + this.bbPos) & 0xFFFF : 30;
  }
  public long uIntField28() {
    int o = fieldOffset(28);
    // Masking the widened int keeps 0xFFFFFFFF as 4294967295 rather than -1; the default when
    // absent is 1024.
    return o != 0 ? (long)this.bb.getInt(o + this.bbPos) & 0xFFFFFFFFL : 1024L;
  }
  public int intField30() {
    int o = fieldOffset(30);
    return o != 0 ? this.bb.getInt(o + this.bbPos) : 0;
  }
}
