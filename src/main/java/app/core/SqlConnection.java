/*
 * An open connection to the app's SQLite database, as the DAOs and the schema checks see it: it
 * prepares one statement for a SQL text. The statement binds with 1-based positions, steps through
 * the rows and reads columns with 0-based positions.
 */
package app.core;

public interface SqlConnection {
    SupportDbStatement prepare(String sql);
}
