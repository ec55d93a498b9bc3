/*
 * Serializes strings by passing them to the encoder's encodeString under a primitive kotlin.String
 * descriptor. deserialize returns the result of the decoder's getName().
 */
package app.core

internal object StringSerializer : DescribedService {
    private val stringDescriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.String", UiState.Done)

    override fun getDescriptor(): SerialDescriptor = stringDescriptor

    override fun serialize(encoder: SerialEncoder, value: Any) {
        // A value that is not a String throws ClassCastException.
        encodeValue(encoder, value as String)
    }

    fun encodeValue(encoder: SerialEncoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: DataSourceSpec): String = decoder.getName()
}
