/*
 * The connection that the upload-file DAO receives; SupportDbConnection is its implementation.
 */
package app.core;

public interface DbConnection extends SqlConnection {
}
