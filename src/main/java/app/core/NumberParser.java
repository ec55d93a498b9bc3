/*
 * Reads a number the server sent as text; text that is no number reads as 0.
 */
package app.core;

public final class NumberParser {

    private NumberParser() {
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }
}
