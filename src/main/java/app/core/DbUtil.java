/*
 * Blocking run of a DAO block, as the pad DAO names it.
 */
package app.core;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

public final class DbUtil {

    public static Object performBlocking(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1<? super SupportDbConnection, ?> block) {
        return DbBlockingRunner.run(database, isReadOnly, inTransaction, block);
    }
}
