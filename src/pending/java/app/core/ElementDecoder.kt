/*
 * Declares an element-by-element reading contract for structures described by a SerialDescriptor.
 * It covers typed primitive reads, collection size, next-element index, nested and nullable values
 * through a Deserializer, and closing a structure. By default decodeElementIndex returns -1 and
 * decodeSequentially returns false.
 */
package app.core

interface ElementDecoder {
    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String
    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
    fun decodeCollectionSize(descriptor: SerialDescriptor): Int
    fun decodeElementIndex(descriptor: SerialDescriptor): Int = -1
    fun decodeSequentially(): Boolean = false
    fun endStructure(descriptor: SerialDescriptor)
    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T? = null
    ): T

    fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer<T?>,
        previousValue: T?
    ): T?
}
