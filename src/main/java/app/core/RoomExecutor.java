/*
 * execute runs a DAO block on the calling thread (see DbBlockingRunner). initialize runs after a
 * migration: it drops the full-text sync triggers that a migration may have left behind, which
 * the open callback creates again for the tables that still need them.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RoomExecutor {

    public static Object execute(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1<? super SupportDbConnection, ?> block) {
        return DbBlockingRunner.run(database, isReadOnly, inTransaction, block);
    }

    public static Object performBlocking(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1<? super SupportDbConnection, ?> block) {
        return DbBlockingRunner.run(database, isReadOnly, inTransaction, block);
    }

    public static void initialize(SqlConnection connection) {
        List<String> triggers = new ArrayList<>();
        SupportDbStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggers.add(statement.getText(0));
            }
        } finally {
            statement.close();
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                SqlUtil.execute(connection, "DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
