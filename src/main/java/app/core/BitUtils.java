/*
 * Masks an int down to its lowest four bits; 0x2F gives 15, 0x12 gives 2.
 */
package app.core;

public abstract class BitUtils {
    public static int lowNibble(int i) {
        return i & 15;
    }
}
