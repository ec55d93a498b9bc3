/*
 * Post-migration hook with two overloads. The DbConnection overload unwraps a DatabaseWrapper and
 * forwards its database, and it ignores any other connection type.
 */
package app.core

/**
 * 数据库迁移后回调。
 */
interface PostMigrationCallback {

    /**
     * 数据库完成迁移后调用的回调。
     */
    fun onPostMigrate(db: DatabaseConnection) {
    }

    /**
     * 数据库完成迁移后调用。
     *
     * @param connection 数据库连接
     */
    fun onPostMigrate(connection: DbConnection) {
        if (connection is DatabaseWrapper) {
            onPostMigrate(connection.database)
        }
    }


}
