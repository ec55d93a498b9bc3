/*
 * The connection that the upload-file DAO receives; me4 is its implementation.
 */
package app.core;

public interface DbConnection extends SqlConnection {
}
