/*
 * Base for one schema step from startVersion to endVersion, run through either of two migrate
 * overloads.
 */
package app.core

abstract class Migration2(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    /**
     * Should run the necessary migrations.
     *
     * @param database The database instance
     */
    abstract fun migrate(database: DatabaseConnection)

    /**
     * Unwraps a DatabaseWrapper to reach the abstract overload; any other connection throws unless
     * a subclass overrides this.
     */
    open fun migrate(connection: SQLiteConnection) {
        if (connection is DatabaseWrapper) migrate(connection.database)
        else throw NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.")
    }
}
