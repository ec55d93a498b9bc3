/*
 * Gives mutual exclusion by holding an exclusive lock on a sibling file named after the given path
 * plus ".lck". lock blocks until the lock is acquired, and unlock releases it by closing the
 * channel.
 */
package app.core

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class FileLocker(filename: String) {
    private val lockPath: String = "$filename.lck"
    private var channel: FileChannel? = null

    fun lock() {
        // A second lock call on the same instance returns at once.
        if (channel != null) {
            return
        }
        try {
            val lockFile = File(lockPath)
            lockFile.parentFile?.mkdirs()
            channel = FileOutputStream(lockFile).channel
            channel?.lock()
        } catch (e: Throwable) {
            channel?.close()
            channel = null
            throw IllegalStateException("Unable to lock file: '$lockPath'.", e)
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } finally {
            channel = null
        }
    }
}
