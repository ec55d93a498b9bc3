/*
 * Static helpers that write one table with 21 field slots through a BufferBuilder: startTable
 * opens it with that slot count, and endTable returns the builder's result for the finished table.
 * Each add method targets one fixed slot index and passes its own default value as the last
 * argument. The slots used here run from 0 to 15 and hold offsets, ints, shorts and booleans.
 */
package app.core;

/**
 * Static helpers that write the fields of one table through a {@link BufferBuilder}.
 */
public abstract class ProtoFieldHelper extends FlatBufferTable2 {

    public static int endTable(BufferBuilder builder) {
        return builder.endTable();
    }

    public static void addOffsetField3(BufferBuilder builder, int value) {
        builder.addOffset(3, value, 0);
    }

    public static void addIntField7(BufferBuilder builder, long value) {
        // The long is cast to int, keeping only the low 32 bits: 4294967297L is written as 1. The
        // same cast applies to field 8.
        builder.addInt(7, (int) value, 2048);
    }

    public static void addBooleanField13(BufferBuilder builder, boolean value) {
        builder.addBoolean(13, value, true);
    }

    public static void startTable(BufferBuilder builder) {
        builder.startTable(21);
    }

    public static void addIntField5(BufferBuilder builder, int value) {
        builder.addInt(5, value, 1);
    }

    public static void addIntField8(BufferBuilder builder, long value) {
        builder.addInt(8, (int) value, 30);
    }

    public static void addBooleanField15(BufferBuilder builder, boolean value) {
        builder.addBoolean(15, value, false);
    }

    public static void addShortField12(BufferBuilder builder, int value) {
        // The int is cast to short: 40000 becomes -25536, while values from -32768 to 32767 pass
        // unchanged. The same cast applies to field 11.
        builder.addShort(12, (short) value, 800);
    }

    public static void addBooleanField14(BufferBuilder builder, boolean value) {
        builder.addBoolean(14, value, true);
    }

    public static void addOffsetField0(BufferBuilder builder, int value) {
        builder.addOffset(0, value, 0);
    }

    public static void addIntField10(BufferBuilder builder, int value) {
        builder.addInt(10, value, 2);
    }

    public static void addOffsetField2(BufferBuilder builder, int value) {
        builder.addOffset(2, value, 0);
    }

    public static void addOffsetField1(BufferBuilder builder, int value) {
        builder.addOffset(1, value, 0);
    }

    public static void addIntField4(BufferBuilder builder, int value) {
        builder.addInt(4, value, 0);
    }

    public static void addShortField11(BufferBuilder builder, int value) {
        builder.addShort(11, (short) value, 480);
    }
}
