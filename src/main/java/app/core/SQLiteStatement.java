/*
 * A prepared SQL statement: bind* set the arguments by 1-based position, step runs it (a query
 * moves to its next row and returns whether there was one; any other statement runs once and
 * returns false), and the getters read the current row by 0-based column position.
 */
package app.core;

public interface SQLiteStatement extends AutoCloseable {
    void bindNull(int index);

    void bindText(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);

    boolean step();

    boolean isNull(int index);

    String getText(int index);

    long getLong(int index);

    double getDouble(int index);

    byte[] getBlob(int index);

    int getColumnCount();

    String getColumnName(int index);

    void reset();

    void clearBindings();

    @Override
    void close();
}
