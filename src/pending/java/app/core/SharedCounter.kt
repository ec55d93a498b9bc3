/*
 * Wraps a file-backed native counter behind an integer handle. openCounterFile opens or creates
 * the file, and createCounter truncates it and asks the native side for a handle. Each instance
 * then reads and increments through that handle, using one NativeSharedCounter held by the
 * companion for all instances.
 */
package app.core

import android.os.ParcelFileDescriptor
import androidx.datastore.core.NativeSharedCounter
import java.io.File
import java.io.IOException

class SharedCounter private constructor(private val handle: Long) {
    val value: Int
        get() = sharedCounter.nativeGetCounterValue(handle)

    fun incrementAndGet(): Int = sharedCounter.nativeIncrementAndGetCounterValue(handle)

    companion object Factory {
        private val sharedCounter = NativeSharedCounter()

        fun openCounterFile(produceFile: () -> File): SharedCounter {
            val countFile = produceFile()

            var pfd: ParcelFileDescriptor? = null
            try {
                pfd = ParcelFileDescriptor.open(
                    countFile,
                    ParcelFileDescriptor.MODE_READ_WRITE or
                        ParcelFileDescriptor.MODE_CREATE,
                )

                return createCounter(pfd)
            } finally {
                // The descriptor is closed whether createCounter returns or throws; after that the
                // counter is reached only through its native handle.
                pfd?.close()
            }
        }

        @Throws(IOException::class)
        fun createCounter(pfd: ParcelFileDescriptor): SharedCounter {
            val fd = pfd.fd
            // Any nonzero result from the truncate call counts as failure and surfaces as
            // IOException.
            val succeeded = getNativeCounter().nativeTruncateFile(fd)
            if (succeeded != 0) {
                throw IOException("Failed to truncate counter file")
            }

            val nativeObjHandle = getNativeCounter().nativeCreateSharedCounter(fd)

            // A negative handle signals failure; zero or above is accepted as valid.
            if (nativeObjHandle < 0) {
                throw IOException("Failed to mmap counter file")
            }

            return SharedCounter(nativeObjHandle)
        }

        fun getNativeCounter(): NativeSharedCounter {
            return sharedCounter
        }

        fun loadNativeLibrary() {
            System.loadLibrary("datastore_shared_counter")
        }
    }
}
