/*
 * Runs a DAO block on the calling thread with a connection to the database's writable
 * SupportSQLiteDatabase; with inTransaction the block runs inside a transaction that is marked
 * successful when the block returns. The database's invalidation tracker is told of the tables a
 * transaction changed when it ends.
 */
package app.core;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

public final class DbBlockingRunner {

    public static Object run(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1<? super SupportDbConnection, ?> block) {
        SupportDbConnection connection = new SupportDbConnection(database.getOpenHelper().getWritableDatabase());
        if (!inTransaction) {
            return block.invoke(connection);
        }
        database.beginTransaction();
        try {
            Object result = block.invoke(connection);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
