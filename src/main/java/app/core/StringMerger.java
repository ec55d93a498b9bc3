/*
 * Declares one operation that combines two strings into a single string.
 */
package app.core;

public interface StringMerger {
    public String merge(String str1, String str2);
}
