/*
 * Lets TableInfo read a table's schema through a DatabaseConnection: statements prepared here
 * query with the connection's query and execute with its execSqlArgs.
 */
package app.core;

import android.database.Cursor;

public final class DatabaseWrapper implements SqlConnection {

    public final DatabaseConnection database;

    public DatabaseWrapper(DatabaseConnection database) {
        this.database = database;
    }

    @Override
    public SupportDbStatement prepare(String sql) {
        return new SupportDbStatement(null, sql) {
            @Override
            protected Cursor query(String sql, Object[] args) {
                return DatabaseWrapper.this.database.query(sql);
            }

            @Override
            protected void execute(String sql, Object[] args) {
                DatabaseWrapper.this.database.execSqlArgs(sql, args);
            }
        };
    }
}
