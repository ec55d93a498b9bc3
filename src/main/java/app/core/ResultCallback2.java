/*
 * Callback that receives a single untyped result object.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(Object data);
}
