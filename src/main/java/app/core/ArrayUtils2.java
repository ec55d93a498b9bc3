/*
 * True when the string array is null or has no elements.
 */
package app.core;

public abstract class ArrayUtils2 {
    public static boolean isEmpty(String[] strArr) {
        return strArr == null || strArr.length == 0;
    }
}
