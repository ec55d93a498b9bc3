/*
 * The prepared statement as the upload-file DAO and its adapters name it.
 */
package app.core;

public interface DbStatement extends SQLiteStatement {
}
