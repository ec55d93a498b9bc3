/*
 * Abstraction of an open database connection covering SQL execution, queries, transactions and
 * attached-database details; because it is Closeable, it can be used in try-with-resources.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.util.List;

public interface DatabaseConnection extends Closeable {
    /**
     * The default only delegates to releaseConnection, so implementations free their resources
     * there.
     */
    default void closeSafely()
    {
        this.releaseConnection();
    }

    SupportSQLiteStatement compileStatement(String param1);

    int update(String param1, int param2, ContentValues param3, String param4, Object[] param5);

    Cursor query(String param1);

    Cursor queryWithSignal(SupportSQLiteQuery param1, CancellationSignal param2);

    boolean inTransaction();

    boolean isWriteAheadEnabled();

    void releaseConnection();

    List getAttachedDbs();

    String getPath();

    void execSql(String param1);

    boolean isOpen();

    void beginTransaction();

    void execSqlArgs(String param1, Object[] param2);

    void endTransaction();

    void setTransactionSuccessful();

    Cursor querySql(SupportSQLiteQuery param1);
}
