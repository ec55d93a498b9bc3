/*
 * Read-only accessor for a FlatBuffers table in a ByteBuffer. getRootAsTable locates the root
 * table, and each getter reads a field through offsetOf, returning a fixed default when the field
 * is absent.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InviteConfigTable extends FlatBufferTable {
    public static InviteConfigTable getRootAsTable(ByteBuffer byteBuffer) {
        return getRootAsTable(byteBuffer, new InviteConfigTable());
    }

    public static InviteConfigTable getRootAsTable(ByteBuffer byteBuffer, InviteConfigTable inviteConfigTable) {
        // Changes the byte order of the caller's buffer as a side effect. The root table's
        // position is the little-endian int at the current position, added to that position.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return inviteConfigTable.initWith(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public int getType() {
        int offset = offsetOf(4);
        // A zero from offsetOf means the field is absent and selects the default, here 0.
        return offset != 0 ? this.buffer.getInt(offset + this.position) : 0;
    }

    public long getTimeoutMillis() {
        int offset = offsetOf(16);
        // The stored int is read as unsigned, for example -1 becomes 4294967295. An absent field
        // yields 30.
        return offset != 0 ? ((long) this.buffer.getInt(offset + this.position)) & 4294967295L : 30;
    }

    public int getPort() {
        int offset = offsetOf(14);
        // Read as an unsigned short, so -32768 becomes 32768. An absent field yields 800.
        return offset != 0 ? this.buffer.getShort(offset + this.position) & 65535 : 800;
    }

    public int getCount() {
        int offset = offsetOf(10);
        // An absent field yields 1.
        return offset != 0 ? this.buffer.getInt(offset + this.position) : 1;
    }

    public int getHeight() {
        int offset = offsetOf(12);
        // Also read as an unsigned short; an absent field yields 480.
        return offset != 0 ? this.buffer.getShort(offset + this.position) & 65535 : 480;
    }

    /**
     * Returns this table so that one instance can be reused across buffers.
     */
    public InviteConfigTable initWith(int position, ByteBuffer byteBuffer) {
        setPosition(position, byteBuffer);
        return this;
    }

    public void setPosition(int position, ByteBuffer byteBuffer) {
        this.position = position;
        this.buffer = byteBuffer;
    }
}
