/*
 * A single-method hook that maps one WindowLayoutRepository to another.
 */
package app.core;

public interface ResultTransformer {
    WindowLayoutRepository transform(WindowLayoutRepository repo);
}
