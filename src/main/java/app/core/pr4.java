/*
 * Appends count comma-separated "?" placeholders, for IN (...) lists.
 */
package app.core;

public final class pr4 {

    public static void a(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
