/*
 * Column lookup by name on a prepared statement; -1 when the column is missing.
 */
package app.core;

public final class CursorUtil {

    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SupportDbStatement.getColumnIndex(statement, name);
    }
}
