/*
 * Marker interface that adds nothing to BaseListener3.
 */
package app.core;

public interface RendererCallback<T> extends BaseListener3<T> {
}
