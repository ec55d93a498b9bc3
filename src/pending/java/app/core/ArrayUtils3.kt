/*
 * Turns serial descriptors into simpler forms. toSet gathers element names, using a provider's
 * ready key set when one exists, and toArray turns a builder list into an array that shares a
 * single empty array.
 */
package app.core

internal object ArrayUtils3 {
    @JvmField
    val EMPTY: Array<SerialDescriptor?> = arrayOfNulls<SerialDescriptor?>(0)

    @JvmStatic
    fun toSet(descriptor: SerialDescriptor): MutableSet<String?> {
        // The provider's getKeys result is returned as it is, with no new set built.
        if (descriptor is KeySetProvider) {
            return (descriptor as KeySetProvider).getKeys()
        }
        val size: Int = descriptor.elementCount()
        val result: MutableSet<String?> =
            HashSet<String?>(size)
        // Repeated element names collapse into one set entry.
        for (i in 0..<size) {
            result.add(descriptor.elementName(i))
        }
        return result
    }

    @JvmStatic
    fun toArray(builder: MutableList<SerialDescriptor?>?): Array<SerialDescriptor?> {
        // Null and empty input both return the shared EMPTY instance.
        if (builder == null || builder.isEmpty()) return EMPTY
        return builder.toTypedArray<SerialDescriptor?>()
    }
}
