/*
 * Supplies a raw Set of keys, with no element type, through getKeys.
 */
package app.core;

import java.util.Set;

public interface KeySetProvider {

    Set getKeys();
}
