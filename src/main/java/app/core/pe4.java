/*
 * The prepared statement under the short names that the pad and entity DAOs use: c binds null, n
 * binds text, a binds a long, b binds a blob, U steps and N reads text.
 */
package app.core;

public interface pe4 extends DbStatement {

    default void c(int index) {
        bindNull(index);
    }

    default void n(int index, String value) {
        bindText(index, value);
    }

    default void a(int index, long value) {
        bindLong(index, value);
    }

    default void b(int index, byte[] value) {
        bindBlob(index, value);
    }

    default boolean U() {
        return step();
    }

    default String N(int index) {
        return getText(index);
    }
}
