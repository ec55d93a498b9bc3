/*
 * Single-method callback fired, with no arguments, when some work finishes.
 */
package app.core;

public interface FinishListener {
    void onFinish();
}
