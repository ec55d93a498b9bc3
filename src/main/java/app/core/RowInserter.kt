/*
 * Both paths open one statement for insertSql, fill it through the subclass's bind and call step on
 * it, and use closes it even when bind or step throws. A null list or null entity returns before any
 * statement is opened.
 */
package app.core

/**
 * Prepares [insertSql] on a connection and executes it once per non-null entity.
 */
abstract class RowInserter<T> {

    fun insertAll(connection: SqlConnection, entities: Iterable<T?>?) {
        if (entities == null) return
        connection.prepare(insertSql()).use { statement ->
            for (entity in entities) {
                if (entity != null) {
                    bind(statement, entity)
                    statement.step()
                    // reset lets the same statement be bound again for the next entity. Null
                    // entries are skipped without touching it.
                    statement.reset()
                }
            }
        }
    }

    fun insert(connection: SqlConnection, entity: T?) {
        if (entity == null) return
        connection.prepare(insertSql()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }

    abstract fun bind(statement: SQLiteStatement, entity: T)

    open fun insertSql(): String = createQuery()

    open fun createQuery(): String = getStatement()

    open fun getStatement(): String = insertSql()
}
