/*
 * Wraps a serializer so it can handle null. Encoding writes a not-null mark before the wrapped
 * value, or writes a null marker. Decoding uses the decoder's isEnabled to choose between the
 * wrapped serializer and getVoid.
 */
package app.core

/**
 * 可空序列化
 */
internal class NullableSerializer<T: Any>(private val serializer: DescribedService<T>) : DescribedService<T?> {

    override val descriptor: DescriptorType = ClassTypeDescriptor(serializer.descriptor)

    override fun serialize(encoder: SerialEncoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: DataSourceSpec): T? {
        return if(decoder.isEnabled()){
            decoder.convert(serializer)
        } else {
            decoder.getVoid()
        }
    }

    /**
     * Equality and hashCode depend only on the wrapped serializer, so two wrappers of the same
     * serializer compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NullableSerializer<*>

        if (serializer != other.serializer) return false

        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
