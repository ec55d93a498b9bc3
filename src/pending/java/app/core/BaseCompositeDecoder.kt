/*
 * Adapts a simple data source to element decoding. Long, int and string elements come from
 * getTimestamp, getCount and getName, whatever the descriptor or index. Serializable elements go
 * through decodeSerializableValueInternal to the subclass's convert. Nullable ones first check the
 * descriptor's nullability or isEnabled, and otherwise return getVoid.
 */
package app.core

/**
 * 基础结合解码器
 */
abstract class BaseCompositeDecoder : DataSourceSpec, ElementDecoder {
    abstract override fun getTimestamp(): Long

    abstract override fun getCount(): Int

    /**
     * Every long element gets the same timestamp, so a format with two long fields would decode
     * both to this one value.
     */
    final override fun decodeLongElement(descriptor: DescriptorType, index: Int): Long {
        return getTimestamp()
    }

    final override fun decodeIntElement(descriptor: DescriptorType, index: Int): Int {
        return getCount()
    }

    final override fun decodeStringElement(descriptor: DescriptorType, index: Int): String {
        return getName()
    }

    /**
     * 获取名字
     */
    abstract override fun getName(): String

    abstract override fun <T> convert(deserializer: Deserializer<T>): T

    /**
     * 是否按顺序解码
     */
    override fun decodeSequentially(): Boolean  {
        return super<ElementDecoder>.decodeSequentially()
    }

    /**
     * 可空序列化元素
     */
    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: DescriptorType,
        index: Int,
        deserializer: Deserializer<T?>,
        previousValue: T?
    ): T? {
        // If either condition holds, decoding goes to convert. Only when both are false does
        // getVoid return without the deserializer being used.
        return if (deserializer.descriptor.isNullable() || isEnabled()) {
            decodeSerializableValueInternal(deserializer, previousValue)
        } else {
            getVoid()
        }
    }

    /**
     * 解码集合大小
     */
    override fun decodeCollectionSize(descriptor: DescriptorType): Int {
        return super<ElementDecoder>.decodeCollectionSize(descriptor)
    }
    /**
     * 不可空序列化元素
     */
    override fun <T> decodeSerializableElement(
        descriptor: DescriptorType,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValueInternal(deserializer, previousValue)
    }

    /**
     * 解码序列化 值 内部
     */
    open fun <T> decodeSerializableValueInternal(
        deserializer: Deserializer<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored, so each decode builds a fresh value from convert.
        return convert(deserializer)
    }
}
