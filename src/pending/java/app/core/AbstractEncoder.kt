/*
 * A base encoder in which each element-level write first asks shouldEncodeElement and only then
 * delegates to a value-level encode method supplied by a subclass. Subclasses implement the skip
 * rule and the Int, Long, String and serializable value writers. The Int, Long and String element
 * methods are final, so subclasses cannot change this gating for them. Structure and not-null
 * handling fall through to the SerialEncoder defaults.
 */
package app.core

// 抽象编码器基类
abstract class AbstractEncoder : SerialEncoder, CompositeEncoder {
    override fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: DescribedSerializer,
        value: Any?
    ) {
        if (shouldEncodeElement(descriptor, index)) {
            // Nullable elements go through encodeSerializableField, not encodeSerializableValue as
            // encodeSerializableElement below does.
            encodeSerializableField(serializer, value)
        }
    }

    // 编码基础类型
    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeInt(value)
        }
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeLong(value)
        }
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeString(value)
        }
    }

    override fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: DescribedSerializer,
        value: Any?
    ) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeSerializableValue(serializer, value)
        }
    }

    // 编码复杂类型
    override fun encodeSerializableField(serializer: DescribedSerializer, value: Any?) {
        // This delegates explicitly to the SerialEncoder default implementation.
        super<SerialEncoder>.encodeSerializableField(serializer, value)
    }

    override fun encodeNotNullMark() {
        super<SerialEncoder>.encodeNotNullMark()
    }

    override fun beginStructure(descriptor: SerialDescriptor, index: Int): CompositeEncoder {
        return super<SerialEncoder>.beginStructure(descriptor, index)
    }

    // 抽象方法：由子类实现编码逻辑
    abstract override fun encodeSerializableValue(serializer: DescribedSerializer, value: Any?)
    abstract override fun encodeInt(value: Int)
    abstract override fun encodeLong(value: Long)
    abstract override fun encodeString(value: String)
    /**
     * Returning false skips the element entirely, and nothing is written for it.
     */
    abstract fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean
}
