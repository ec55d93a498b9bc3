/*
 * Marker interface that adds nothing to BaseListener3.
 */
package app.core;

public interface RendererCallback extends BaseListener3 {
}
