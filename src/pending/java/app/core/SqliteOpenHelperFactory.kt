/*
 * Opens the database through the wrapped helper and wraps the result. The file name is ignored.
 */
package app.core

internal class SqliteOpenHelperFactory(val openHelper: SqliteOpenHelper) :
    DatabaseOpenFactory {
    override fun openSqliteDatabase(fileName: String): DatabaseWrapper {
        return DatabaseWrapper(openHelper.openDatabase())
    }
}
