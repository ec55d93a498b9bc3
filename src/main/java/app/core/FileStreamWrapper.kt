/*
 * Passes a file stream to code that closes whatever it writes to. Closing the wrapper leaves the
 * file open, so the owner must still close the FileOutputStream.
 */
package app.core

import java.io.FileOutputStream
import java.io.OutputStream

/**
 * 包装 [FileOutputStream] 的输出流：写入和刷新都转给底层流，关闭时不关闭底层流。
 */
class FileStreamWrapper(private val fileOutputStream: FileOutputStream) : OutputStream() {
    override fun write(b: Int) = fileOutputStream.write(b)

    override fun write(b: ByteArray) = fileOutputStream.write(b)

    override fun write(bytes: ByteArray, off: Int, len: Int) =
        fileOutputStream.write(bytes, off, len)

    override fun flush() = fileOutputStream.flush()

    // 不关闭底层流
    override fun close() {}
}
