/*
 * The Room database as the DAOs hold it. performClear empties the given tables in one
 * transaction (with foreign keys off while it runs when the schema has any) and then vacuums;
 * internalInitInvalidationTracker starts change tracking on an opened connection.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RoomDatabaseCompat extends RoomDatabase {

    public void internalInitInvalidationTracker(SQLiteConnection connection) {
        super.internalInitInvalidationTracker(((SupportDbConnection) connection).database);
    }

    public void performClear(boolean hasForeignKeys, String... tableNames) {
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            if (hasForeignKeys) {
                database.execSQL("PRAGMA foreign_keys = FALSE");
            }
            beginTransaction();
            try {
                if (hasForeignKeys) {
                    database.execSQL("PRAGMA defer_foreign_keys = TRUE");
                }
                for (String table : tableNames) {
                    database.execSQL("DELETE FROM `" + table + "`");
                }
                setTransactionSuccessful();
            } finally {
                endTransaction();
            }
        } finally {
            if (hasForeignKeys) {
                database.execSQL("PRAGMA foreign_keys = TRUE");
            }
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
