package app.core

/**
 * Serializes a Double as a primitive named kotlin.Double, writing it with encodeDouble and reading
 * it back with getScore.
 */
internal object DoubleSerializer : DescribedService<Double> {
    override val descriptor: UiState = PrimitiveDescriptor("kotlin.Double", ValueKind.DOUBLE)
    override fun serialize(encoder: SerialEncoder, value: Double) = encoder.encodeDouble(value)
    override fun deserialize(decoder: DataSourceSpec): Double = decoder.getScore()
}
