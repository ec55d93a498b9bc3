/*
 * The callback that a push handler passes on to PushRouter; it is a PushListener.
 */
package app.core;

public interface PushCallback extends PushListener {
}
