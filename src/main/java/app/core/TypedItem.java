/*
 * Exposes a single integer type for items that callers distinguish by kind.
 */
package app.core;

/**
 * Interface for items with types.
 */
public interface TypedItem {
    int getType();
}
