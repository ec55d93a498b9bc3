/*
 * Column lookup by name on a prepared statement, throwing when the column is missing.
 */
package app.core;

public final class StatementUtil {

    public static int getColumnIndexOrThrow(SqlStatement3 statement, String name) {
        return SupportDbStatement.getColumnIndexOrThrow(statement, name);
    }
}
