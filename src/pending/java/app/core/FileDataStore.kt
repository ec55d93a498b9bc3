/*
 * Reads one whole value from a file through the serializer and returns the serializer's default
 * when the file does not exist. After close is called, every read throws IllegalStateException.
 */
package app.core

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDataStore(
    val file: File,
    val serializer: ObjectSerializer2
) : DataStore {

    private val closed = AtomicBoolean(false)

    override suspend fun readValue(): Any {
        checkNotClosed()
        try {
            FileInputStream(file).use { input -> return serializer.readFrom(input) }
        } catch (e: FileNotFoundException) {
            // Fall back to the default value only when the file is really missing
            if (!file.exists()) return serializer.getDefaultValue()
            // The file exists even though opening it failed, so the read is retried once, and a
            // second failure propagates.
            FileInputStream(file).use { input -> return serializer.readFrom(input) }
        }
    }

    override fun close() {
        closed.set(true)
    }

    private fun checkNotClosed() {
        if (closed.get()) throw IllegalStateException("This scope has already been closed.")
    }
}
