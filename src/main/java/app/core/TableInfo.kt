/*
 * Models an SQLite table's schema as a name with maps and sets of column, foreign key and index
 * descriptions. Equality, hashing and printing for every nested type are handed to TableInfoHelper
 * so the comparison rules live in one place. Reading a live table goes through TableInfoReader,
 * and the DatabaseConnection overload wraps its argument before reading.
 */
package app.core

/**
 * Schema information of a table: its name, columns, foreign keys and indices.
 */
class TableInfo(
    val name: String,
    val columns: Map<String, Column>,
    val foreignKeys: Set<ForeignKey>,
    val indices: Set<Index>?
) {

    /**
     * Schema comparisons depend on this, so changes to what counts as equal belong in
     * TableInfoHelper, not here.
     */
    override fun equals(other: Any?): Boolean {
        return TableInfoHelper.tableEquals(this, other)
    }

    override fun hashCode(): Int {
        return TableInfoHelper.tableHashCode(this)
    }

    override fun toString(): String {
        return TableInfoHelper.tableToString(this)
    }

    /**
     * An SQLite column
     */
    class Column(
        val name: String,
        val type: String,
        val notNull: Boolean,
        val primaryKeyPosition: Int,
        val defaultValue: String?,
        val createdFrom: Int
    ) {

        /**
         * SQLite column affinity for the column, derived from its type.
         */
        val affinity: Int

        init {
            // The affinity is computed once from the declared type string at construction and
            // never changes afterwards.
            this.affinity = TableInfoReader.affinityFor(type)
        }

        /**
         * Zero means the column is outside the primary key; any positive value, e.g. 1 or 2,
         * counts as part of it.
         */
        val isPrimaryKey: Boolean
            get() = primaryKeyPosition > 0

        override fun equals(other: Any?): Boolean {
            return TableInfoHelper.columnEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoHelper.columnHashCode(this)
        }

        override fun toString(): String {
            return TableInfoHelper.columnToString(this)
        }
    }

    class Index(
        val name: String,
        val unique: Boolean,
        val columns: MutableList<String>,
        orders: MutableList<String>
    ) {

        // Without explicit orders every column is sorted ascending.
        var orders = orders.ifEmpty { List(columns.size) { "ASC" } }

        /**
         * Since orders is a var, changing it after an index is placed in a hashed set can change
         * how that index compares.
         */
        override fun equals(other: Any?): Boolean {
            return TableInfoHelper.indexEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoHelper.indexHashCode(this)
        }

        override fun toString(): String {
            return TableInfoHelper.indexToString(this)
        }
    }

    /**
     * A SQLite foreign key
     */
    class ForeignKey(
        val referenceTable: String,
        val onDelete: String,
        val onUpdate: String,
        val columnNames: MutableList<String>,
        val referenceColumnNames: MutableList<String>
    ) {

        override fun equals(other: Any?): Boolean {
            return TableInfoHelper.foreignKeyEquals(this, other)
        }

        override fun hashCode(): Int {
            return TableInfoHelper.foreignKeyHashCode(this)
        }

        override fun toString(): String {
            return TableInfoHelper.foreignKeyToString(this)
        }
    }

    companion object {
        /**
         * Reads the table information from the given sqlite.
         *
         * @param connection The SQLite connection
         * @param tableName The table name.
         * @return A TableInfo containing the schema information for the given SQLite table.
         */
        @JvmStatic
        fun read(
            connection: SqlConnection,
            tableName: String
        ): TableInfo {
            // All schema reading lives in TableInfoReader; this overload just forwards to it.
            return TableInfoReader.read(connection, tableName)
        }

        /**
         * Reads the table information from the given database.
         *
         * @param database   The database to read the table information from.
         * @param tableName The table name.
         * @return A TableInfo containing the schema information for the given SQLite table.
         */
        @JvmStatic
        fun read(
            database: DatabaseConnection,
            tableName: String
        ): TableInfo {
            // The database is wrapped in DatabaseWrapper and read through that wrapper, so both
            // overloads share one reading path.
            return read(DatabaseWrapper(database), tableName)
        }
    }
}
