/*
 * The connection that the schema delegate and the batch DAO receive; SupportDbConnection is its implementation.
 */
package app.core;

public interface SQLiteConnection extends SqlConnection {
}
