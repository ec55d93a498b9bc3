/*
 * Told of a status fragment's page state (empty, loading, success, network error).
 */
package app.core;

public interface FragmentStatusListener {
}
