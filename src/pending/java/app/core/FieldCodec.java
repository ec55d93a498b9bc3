/*
 * Abstract contract, with no state of its own, for codecs that read, merge, write, clear and size
 * individual message fields. An ExtensionRegistry is passed into parsing, merging and writing.
 * CodecHelper objects created by newReader and newWriter are carried into the write and merge
 * calls, so a helper comes first and those calls follow.
 */
package app.core;

import java.util.Map;

public abstract class FieldCodec {

    public abstract boolean isPacked(ProtoMessage param1);

    public abstract Object parseField(ExtensionRegistry param1, ProtoMessage param2, int param3);

    public abstract void writeEntry(Output param1, Map.Entry param2);

    public abstract CodecHelper newWriter(Object param1);

    public abstract void writeSerialized(ListItem param1, Object param2, ExtensionRegistry param3, CodecHelper param4);

    public abstract CodecHelper newReader(Object param1);

    public abstract void writeField(Reader param1, Object param2, ExtensionRegistry param3, CodecHelper param4);

    public abstract Object mergeField(Object param1, ListItem param2, Object param3, ExtensionRegistry param4,
            CodecHelper param5, Object param6, UnknownFieldSet param7);

    public abstract void clearField(Object param1);

    public abstract int sizeOf(Map.Entry param1);
}
