/*
 * Adapts a SqliteOpenHelperFactory to TransactionalDatabase: every transaction opens its own
 * Connection over the database named by the factory's open helper, and close shuts that helper.
 */
package app.core

/**
 * 基于 [SqliteOpenHelperFactory] 的数据库实现
 */
class SupportDatabaseAdapter(val supportDriver: SqliteOpenHelperFactory) : TransactionalDatabase {

    /**
     * 在新建的数据库连接上执行事务逻辑
     */
    override suspend fun <R> transaction(readOnly: Boolean, body: suspend TransactionalDatabase.Connection.() -> R): R {
        // readOnly is not consulted; each call gets a fresh Connection, and the body's result is
        // returned unchanged.
        val connection = createConnection() // 创建SQLite数据库连接

        return connection.body() // 在连接上调用事务逻辑
    }

    /**
     * 创建SQLite数据库连接，数据库名为空时使用内存数据库
     */
    fun createConnection(): Connection {
        val databaseName = supportDriver.getOpenHelper().databaseName
        return Connection(supportDriver.openSqliteDatabase(databaseName ?: ":memory:"))
    }

    /**
     * 关闭数据库
     */
    override fun close() {
        supportDriver.getOpenHelper().close()
    }
}
