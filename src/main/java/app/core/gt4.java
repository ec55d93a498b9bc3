/*
 * The database that a migration step runs on; i executes one SQL statement.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class gt4 {

    public final SupportSQLiteDatabase database;

    public gt4(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void i(String sql) {
        database.execSQL(sql);
    }
}
