/*
 * Declares the write side of a serialization format. A serializer calls the primitive encode
 * methods for leaf values and beginStructure for nested ones. Nullable values go through
 * encodeNullableSerializableValue, which chooses between writing a null, writing a not-null mark
 * followed by the value, or passing the value straight on.
 */
package app.core

/**
 * 序列化编码器，负责把值写入具体的格式。
 */
public interface SerialEncoder {
    /**
     * 开始编码一个结构，返回用于编码其元素的 [CompositeEncoder]。
     */
    public fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    public fun encodeBoolean(value: Boolean)

    public fun encodeDouble(value: Double)

    public fun encodeInt(value: Int)

    public fun encodeLong(value: Long)

    public fun encodeNull()

    public fun encodeString(value: String)

    /**
     * 在编码一个非空的可空值之前调用，默认不做任何事。
     */
    public fun encodeNotNullMark() {}

    /**
     * 默认直接委托给 [beginStructure]，不使用 [index]。
     */
    public fun encodeElement(
        descriptor: SerialDescriptor,
        index: Int
    ): CompositeEncoder = beginStructure(descriptor)

    public fun encodeSerializableValue(
        serializer: DescribedSerializer,
        value: Any?
    )

    /**
     * 编码可空值：描述符本身可空时直接编码，
     * 否则值为空时写入空值，不为空时先写入非空标记再编码。
     */
    public fun encodeNullableSerializableValue(
        serializer: DescribedSerializer,
        value: Any?
    ) {
        // A nullable descriptor lets the serializer handle null itself. Otherwise null is written
        // here, and a non-null value is preceded by encodeNotNullMark; for example, a non-null
        // String descriptor with value null writes only encodeNull.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
        } else {
            if (value == null) {
                encodeNull()
            } else {
                encodeNotNullMark()
                encodeSerializableValue(serializer, value)
            }
        }
    }
}
