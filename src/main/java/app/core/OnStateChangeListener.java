/*
 * Callback interface that receives a new boolean state through onStateChanged.
 */
package app.core;

public interface OnStateChangeListener {
    void onStateChanged(boolean z);
}
