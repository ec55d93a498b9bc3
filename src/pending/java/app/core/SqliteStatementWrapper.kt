/*
 * Adapts a SQLiteStatement to SupportSQLiteStatement by forwarding the three execute calls to it, while
 * SqliteStatementBinder receives the same statement.
 */
package app.core

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SqliteStatementWrapper(delegate: SQLiteStatement) : SqliteStatementBinder(delegate), SupportSQLiteStatement {
	private val statement = delegate
	override fun execute() {
		return this@SqliteStatementWrapper.statement.execute()
	}

	override fun executeUpdateDelete(): Int {
		return this@SqliteStatementWrapper.statement.executeUpdateDelete()
	}

	override fun executeInsert(): Long {
		return this@SqliteStatementWrapper.statement.executeInsert()
	}
}
