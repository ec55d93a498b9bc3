/*
 * Runs one SQL statement that takes no arguments and returns no rows on a connection.
 */
package app.core;

public final class SqlUtil {

    public static void execute(SqlConnection connection, String sql) {
        SupportDbStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
    }
}
