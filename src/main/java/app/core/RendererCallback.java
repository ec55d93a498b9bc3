/*
 * Marker interface that adds nothing to DataCallback.
 */
package app.core;

public interface RendererCallback<T> extends DataCallback<T> {
}
