/*
 * A statement prepared on a SupportSQLiteDatabase. The arguments are kept until the statement runs:
 * a query (SELECT, PRAGMA, WITH) opens a cursor on its first step or column lookup and each step
 * moves to the next row; any other statement is executed on step. getColumnIndexOrThrow and
 * getColumnIndex find a column's position by name, the first throwing when the column is missing
 * and the second returning -1.
 */
package app.core;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Locale;

public class SupportDbStatement implements DaoStatement {

    public final SupportSQLiteDatabase database;
    public final String sql;
    public final boolean isQuery;
    public Object[] bindArgs = new Object[0];
    public Cursor cursor;

    public SupportDbStatement(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        String head = sql.trim().toUpperCase(Locale.ROOT);
        this.isQuery = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
    }

    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        int index = getColumnIndex(statement, name);
        if (index >= 0) {
            return index;
        }
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < statement.getColumnCount(); i++) {
            columns.append(i == 0 ? "" : ", ").append(statement.getColumnName(i));
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + columns + "]");
    }

    public static int getColumnIndex(SQLiteStatement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        for (int i = 0; i < count; i++) {
            if (("`" + name + "`").equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    protected Cursor query(String sql, Object[] args) {
        return database.query(new SimpleSQLiteQuery(sql, args));
    }

    protected void execute(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    private void bind(int index, Object value) {
        if (index > bindArgs.length) {
            bindArgs = Arrays.copyOf(bindArgs, index);
        }
        bindArgs[index - 1] = value;
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = query(sql, bindArgs);
        }
        return cursor;
    }

    @Override
    public void bindNull(int index) {
        bind(index, null);
    }

    @Override
    public void bindText(int index, String value) {
        bind(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        bind(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        bind(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bind(index, value);
    }

    @Override
    public boolean step() {
        if (isQuery) {
            return cursor().moveToNext();
        }
        execute(sql, bindArgs);
        return false;
    }

    @Override
    public boolean isNull(int index) {
        return cursor().isNull(index);
    }

    @Override
    public String getText(int index) {
        return cursor().getString(index);
    }

    @Override
    public long getLong(int index) {
        return cursor().getLong(index);
    }

    @Override
    public double getDouble(int index) {
        return cursor().getDouble(index);
    }

    @Override
    public byte[] getBlob(int index) {
        return cursor().getBlob(index);
    }

    @Override
    public int getColumnCount() {
        return isQuery ? cursor().getColumnCount() : 0;
    }

    @Override
    public String getColumnName(int index) {
        return cursor().getColumnName(index);
    }

    @Override
    public void reset() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    @Override
    public void clearBindings() {
        bindArgs = new Object[0];
    }

    @Override
    public void close() {
        reset();
    }
}
