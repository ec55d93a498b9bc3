/*
 * Reads SQLite changes(), the number of rows altered by the connection's latest INSERT, UPDATE or
 * DELETE.
 */
package app.core

fun getChangeCount(connection: SqliteConnection): Int = connection.prepare("SELECT changes()").use {
	it.step()
	it.getLong(0).toInt()
}
