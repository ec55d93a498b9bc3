/*
 * Connection over the SupportSQLiteDatabase that Room opened. prepare hands out a new statement
 * for the SQL text; the statement runs on this database when it is stepped.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SupportDbConnection implements SQLiteConnection, DbConnection {

    public final SupportSQLiteDatabase database;

    public SupportDbConnection(SupportSQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SupportDbStatement prepare(String sql) {
        return new SupportDbStatement(database, sql);
    }
}
