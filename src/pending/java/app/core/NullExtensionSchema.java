/*
 * Implements ExtensionSchema so that almost no operation completes: most methods pass an argument
 * to CastUtils.requireNull and then execute throw null, which raises a NullPointerException. Only
 * parseField and isPacked return, with null and false respectively.
 */
package app.core;

import java.util.Map;

public final class NullExtensionSchema extends ExtensionSchema {
    @Override
    public int sizeOf(Map.Entry entry) {
        CastUtils.requireNull(entry.getKey());
        throw null;
    }

    @Override
    public Object parseField(ExtensionRegistry extensionRegistry, ProtoMessage protoMessage, int i) {
        // The registry lookup result is discarded, so this always returns null.
        extensionRegistry.findExtension(protoMessage, i);
        return null;
    }

    @Override
    public Object mergeField(Object obj, MessageReader reader, Object obj2, ExtensionRegistry extensionRegistry, CodecHelper fields, Object obj3, FieldSchema schema) {
        CastUtils.requireNull(obj2);
        throw null;
    }

    @Override
    public void writeField(MessageReader reader, Object obj, ExtensionRegistry extensionRegistry, CodecHelper fields) {
        CastUtils.requireNull(obj);
        throw null;
    }

    @Override
    public CodecHelper newReader(Object obj) {
        CastUtils.requireNull(obj);
        throw null;
    }

    @Override
    public CodecHelper newWriter(Object obj) {
        CastUtils.requireNull(obj);
        throw null;
    }

    @Override
    public void clearField(Object obj) {
        // newReader always throws, so clearField never completes either.
        newReader(obj).clear();
    }

    @Override
    public boolean isPacked(ProtoMessage protoMessage) {
        return false;
    }

    @Override
    public void writeEntry(MessageWriter writer, Map.Entry entry) {
        CastUtils.requireNull(entry.getKey());
        throw null;
    }

    @Override
    public void writeSerialized(ListItem listItem, Object obj, ExtensionRegistry extensionRegistry, CodecHelper fields) {
        CastUtils.requireNull(obj);
        throw null;
    }
}
