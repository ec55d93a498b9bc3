/*
 * Finds a column's position in a DbStatement by exact name, giving -1 when absent or throwing with
 * the available names.
 */
package app.core

public fun DbStatement.indexOfColumn(name: String): Int {
    for (index in 0 until columnCount) {
        if (name == getColumnName(index)) {
            return index
        }
    }
    return -1
}

public fun getColumnIndex(stmt: DbStatement, name: String): Int {
    return CursorUtil.indexOfColumn(stmt, name)
}

public fun getColumnIndexOrThrow(stmt: DbStatement, name: String): Int {
    val index = CursorUtil.indexOfColumn(stmt, name)
    if (index >= 0) {
        return index
    }
    // Joins every column name, e.g. "id, title", into the error message.
    val availableColumns: String = List(stmt.columnCount) { index ->
        stmt.getColumnName(index)
    }.joinToString()
    throw IllegalArgumentException(
        "Column '$name' does not exist. Available columns: [$availableColumns]"
    )
}
