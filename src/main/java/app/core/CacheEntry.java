/*
 * Mutable holder for a name, timestamp and count, starting empty and zero.
 */
package app.core;

public class CacheEntry {
    public String name = "";
    public long timestamp = 0;
    public int count = 0;
}
