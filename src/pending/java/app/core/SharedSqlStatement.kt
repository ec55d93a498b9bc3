/*
 * Lends one lazily compiled statement for the subclass's query to one caller at a time, guarded by
 * an atomic flag, and compiles a fresh statement for any caller that finds it taken. acquire must
 * run off the main thread, and each acquire must be paired with a release of the same statement,
 * or the cached one stays locked.
 */
package app.core

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 编译后的语句被创建并且在内部保持。这个类有助于编译dBSpecic语句。
 * 为了避免每次需要这样的声明时都重新编译它们。
 *
 */
abstract class SharedSqlStatement(private val database: RoomDatabaseCompat) {
    private val lock = AtomicBoolean(false)
    private val stmt by lazy {
        createStatement()
    }
    abstract fun createQuery(): String


    open fun assertNotMainThread() = database.assertNotMainThread()


    open fun acquire(): SupportSQLiteStatement {
        assertNotMainThread()
        // compareAndSet flips the flag from false to true for only one caller; every other caller
        // gets a newly compiled statement.
        return selectStatement(lock.compareAndSet(false, true))
    }


    open fun release(statement: SupportSQLiteStatement) {

        // Releasing a non-cached statement leaves the flag untouched.
        if (statement === getCachedStatement()) {
            lock.set(false)

        }
    }


    fun createStatement(): SupportSQLiteStatement {
        val query: String = createQuery()
        return database.compileStatement(query)
    }

    private fun getCachedStatement(): SupportSQLiteStatement = stmt

    private fun selectStatement(canUseCachedStmt: Boolean): SupportSQLiteStatement = if (canUseCachedStmt) {
        getCachedStatement()

    } else {
        createStatement()

    }
}
