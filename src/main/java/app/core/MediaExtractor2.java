/*
 * Marker interface that adds nothing to SuspendCallback beyond its own type.
 */
package app.core;

public interface MediaExtractor2 extends  SuspendCallback {
}
