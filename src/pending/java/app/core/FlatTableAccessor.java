/*
 * Typed getters over a table held in a ByteBuffer, built on the inherited lv4 members. Each getter
 * passes a field slot to b. When b returns 0 the getter returns zero or false; otherwise it reads
 * the scalar at that offset plus a. attach returns this so that calls can be chained.
 */
package app.core;

import java.nio.ByteBuffer;

import app.core.lv4;

public final class FlatTableAccessor extends lv4 {
  public FlatTableAccessor attach(int offset, ByteBuffer _bb) {
    setBuffer(offset, _bb);
    return this;
  }

  public void setBuffer(int offset, ByteBuffer buffer) {
    c(offset, buffer);
  }

  /**
   * @param j an index into the vector.
   * @return an int
   */
  public int getIntItem(int j) {
    int o = b(16);
    // Elements are four bytes apart, so index j is read at d(o) + j * 4; j is not checked against
    // getItemCount.
    return o != 0 ? this.b.getInt(d(o) + j * 4) : 0;
  }

  public int getItemCount() {
    int o = b(16);
    return o != 0 ? e(o) : 0;
  }

  public boolean isEnabled() {
    int o = b(6);
    return o != 0 && this.b.get(o + a) != 0;
  }

  public short getPriority() {
    int o = b(14);
    return o != 0 ? this.b.getShort(o + a) : 0;
  }

  public int getId() {
    int o = b(4);
    return o != 0 ? this.b.getInt(o + a) : 0;
  }

  public short getSize() {
    int o = b(8);
    return o != 0 ? this.b.getShort(o + a) : 0;
  }

  public short getCount() {
    int o = b(12);
    return o != 0 ? this.b.getShort(o + a) : 0;
  }
}
