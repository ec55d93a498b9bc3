/*
 * Abstract per-schema hooks for a SQLite database. Subclasses supply table creation and removal,
 * the migration and open callbacks, and a validation that returns a ValidationResult instead of
 * throwing. The version and both identity hashes are fixed at construction.
 */
package app.core

/**
 * 数据库结构委托：负责建表、删表、迁移前后处理、结构校验和打开回调。
 */
abstract class SchemaDelegate
/**
 * @param version 数据库结构的当前版本号。
 * @param identityHash 数据库结构的身份哈希。
 * @param legacyIdentityHash 旧版的身份哈希。
 */
constructor(
    /** 数据库结构的当前版本号。 */
    val version: Int,
    val identityHash: String,
    val legacyIdentityHash: String,
) : Marker {
    /**
     * 创建所有表。
     */
    abstract fun createAllTables(database: SQLiteConnection)

    /**
     * 删除所有表。
     */
    abstract fun dropAllTables(database: SQLiteConnection)

    /**
     * 迁移前调用。
     *
     * @param database The database.
     */
    abstract fun onPreMigrate(database: SQLiteConnection)

    /**
     * 迁移后调用。
     *
     * @param database The database.
     */
    abstract fun onPostMigrate(database: SQLiteConnection)

    /**
     * 数据库创建时调用。
     *
     * @param database The database.
     */
    abstract fun onCreate(database: SQLiteConnection)

    /**
     * 校验数据库结构。
     *
     * @param database The database.
     */
    abstract fun onValidateSchema(database: SQLiteConnection): ValidationResult

    /**
     * 数据库打开时调用。
     *
     * @param database The database.
     */
    abstract fun onOpen(database: SQLiteConnection)

    // isValid tells whether the schema check passed; message is nullable and carries the reason
    // text when there is one.
    class ValidationResult(
        @JvmField val isValid: Boolean,
        @JvmField val message: String?,
    )
}
