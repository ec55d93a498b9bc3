/*
 * Both paths open one statement for insertSql, fill it through the subclass's bind and call U on
 * it, and use closes it even when bind or U throws. A null list or null entity returns before any
 * statement is opened.
 */
package app.core

import app.core.me4
import app.core.pe4

/**
 * Prepares [insertSql] on a connection and executes it once per non-null entity.
 */
abstract class RowInserter<T> {

    fun insertAll(connection: me4, entities: Iterable<T?>?) {
        if (entities == null) return
        connection.V(insertSql()).use { statement ->
            for (entity in entities) {
                if (entity != null) {
                    bind(statement, entity)
                    statement.U()
                    // reset lets the same statement be bound again for the next entity. Null
                    // entries are skipped without touching it.
                    statement.reset()
                }
            }
        }
    }

    fun insert(connection: me4, entity: T?) {
        if (entity == null) return
        connection.V(insertSql()).use { statement ->
            bind(statement, entity)
            statement.U()
        }
    }

    abstract fun bind(statement: pe4, entity: T)

    abstract fun insertSql(): String
}
