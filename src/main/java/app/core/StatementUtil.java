/*
 * Column lookup by name on a prepared statement, throwing when the column is missing.
 */
package app.core;

public final class StatementUtil {

    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        return SupportDbStatement.getColumnIndexOrThrow(statement, name);
    }
}
