/*
 * Wraps a single object in a one-element array and returns the list Lists2.asList builds from it.
 */
package app.core;

import java.util.List;

public abstract class SingletonLists {
    public static List singletonList(Object obj) {
        return Lists2.asList(new Object[]{obj});
    }
}
