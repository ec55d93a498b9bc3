/*
 * Adapts LogWriter onto an SQLiteProgram. Each write method binds its value at the given index
 * through the matching bind call. The index is passed through unchanged, so it follows SQLite's
 * 1-based bind positions. close closes the wrapped program.
 */
package app.core

import android.database.sqlite.SQLiteProgram

open class SqliteStatementBinder(private val delegate: SQLiteProgram) : LogWriter {

    override fun writeNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun writeBytes(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun writeString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun writeLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun writeDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun close() {
        delegate.close()
    }
}
