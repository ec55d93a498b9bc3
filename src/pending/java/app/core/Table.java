/*
 * Reads a little-endian FlatBuffer table from a ByteBuffer, and the accessors read fields through
 * offset, treating a zero offset as an absent field. Absent fields give 0 for the int, true for
 * flags 8 and 10, and false for flags 12 and 14.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Table extends FlatBufferTable2 {
    /**
     * Sets the buffer to little-endian as a side effect, then treats the int at the current
     * position as an offset from that position; for example, position 0 holding 12 places the
     * table at 12.
     */
    public static Table getRootAsTable(ByteBuffer byteBuffer, Table table) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return table.reset(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public static Table getRootAsTable(ByteBuffer byteBuffer) {
        return getRootAsTable(byteBuffer, new Table());
    }

    public final boolean isFlag8() {
        int offset = offset(8);
        return offset == 0 || this.buffer.get(offset + this.position) != 0;
    }

    public final int getIntValue() {
        int offset = offset(4);
        return offset != 0 ? this.buffer.getInt(offset + this.position) : 0;
    }

    public final void init(int position, ByteBuffer buffer) {
        this.position = position;
        this.buffer = buffer;
    }

    public final boolean isFlag14() {
        int offset = offset(14);
        return offset != 0 && this.buffer.get(offset + this.position) != 0;
    }

    public final boolean isFlag10() {
        int offset = offset(10);
        return offset == 0 || this.buffer.get(offset + this.position) != 0;
    }

    public final boolean isFlag12() {
        int offset = offset(12);
        return offset != 0 && this.buffer.get(offset + this.position) != 0;
    }

    public final Table reset(int position, ByteBuffer buffer) {
        init(position, buffer);
        return this;
    }
}
