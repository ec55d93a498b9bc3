/*
 * Serializes Booleans under a BOOLEAN primitive descriptor named kotlin.Boolean, writing with
 * encodeBoolean.
 */
package app.core

/**
 * Bool类型序列化器
 */
object BooleanSerializer : DescribedService<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN)

    override fun serialize(encoder: SerialEncoder, value: Boolean) = encoder.encodeBoolean(value)
    override fun deserialize(decoder: DataSourceSpec): Boolean = decoder.decodeBoolean()
}
