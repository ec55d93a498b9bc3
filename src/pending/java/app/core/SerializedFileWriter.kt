/*
 * Serializes a possibly null value over the store's file, replacing its previous contents.
 */
package app.core

import java.io.File
import java.io.FileOutputStream

class SerializedFileWriter<T>(
    file: File,
    serializer: ObjectSerializer2<T>,
) : FileDataStore<T>(file, serializer), SuspendWriter<T?> {

    override suspend fun write(data: T?) {
        checkNotClosed()
        FileOutputStream(getFile()).use {
            getSerializer().writeTo(data, FileStreamWrapper(it))
            // Flushes the written bytes to the storage device before the stream closes.
            it.fd.sync()
        }
    }

}
