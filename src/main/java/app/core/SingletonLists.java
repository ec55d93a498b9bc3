/*
 * Wraps a single object in a one-element array and returns the list Arrays.asList builds from it.
 */
package app.core;

import java.util.List;

public abstract class SingletonLists {
    public static List singletonList(Object obj) {
        return java.util.Arrays.asList(new Object[]{obj});
    }
}
