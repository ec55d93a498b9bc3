/*
 * Adapts a `DatabaseWrapper` to `TransactionalDatabase2`. A transaction begins on the wrapper's
 * connection in the requested mode and runs its block against an `ActiveTransaction` scope, which
 * forwards statements and providers back to the same delegate. Success is marked only if the block
 * returns normally, and the transaction is always ended. `transactionMode` records the mode of the
 * outermost transaction only.
 */
package app.core

import app.core.TransactionalDatabase2.TransactionMode
import app.core.SupportDbConnection
import app.core.y25

class TransactionalDelegate(
    private val delegate: DatabaseWrapper
) : TransactionalDatabase2, SQLiteConnectionProvider {

    /**
     * Set when a transaction starts on a connection that is not yet in one, and cleared once the
     * connection leaves all transactions.
     */
    private var transactionMode: TransactionMode? = null

    override suspend fun isInTransaction(): Boolean =
        delegate.connection.isInTransaction()

    override suspend fun <T> transaction(
        mode: TransactionMode, block: suspend y25.() -> T
    ) = runTransaction(mode, block)

    override fun provide(): SupportDbConnection = delegate

    override suspend fun <T> withConnection(
        sql  : String,
        block: SqlStatement.() -> T
    ): T = delegate.prepare(sql).use { block(it) }

    private suspend fun <T> runTransaction(
        mode: TransactionMode,
        block: suspend y25.() -> T
    ): T {
        val connection = delegate.connection

        // Checking before `begin` keeps nested calls from overwriting the outer transaction's
        // mode.
        if (!connection.isInTransaction()) {
            transactionMode = mode
        }

        when(mode) {
            TransactionMode.DEFERRED   -> connection.beginDeferredTransaction()
            TransactionMode.IMMEDIATE  -> connection.beginImmediateTransaction()
            TransactionMode.EXCLUSIVE  -> connection.beginExclusiveTransaction()
        }

        val scope = ActiveTransaction()

        return try {
            val result = block(scope)
            // If the block throws, this is skipped and `endTransaction` runs without the success
            // mark.
            connection.markTransactionSuccessful()
            result
        } finally {
            connection.endTransaction()
            // 如果本次事务结束后已经不在事务中，就清空模式
            if (!connection.isInTransaction()) {
                transactionMode = null
            }
        }
    }

    inner class ActiveTransaction : y25, SQLiteConnectionProvider {
        /**
         * Forwarding to the enclosing instance makes statements inside the block run on the same
         * wrapper and connection.
         */
        override fun provide(): SupportDbConnection = this@TransactionalDelegate.provide()

        override suspend fun <T> withConnection(
            sql  : String,
            block: SqlStatement.() -> T
        ): T = this@TransactionalDelegate.withConnection(sql, block)
    }
}
