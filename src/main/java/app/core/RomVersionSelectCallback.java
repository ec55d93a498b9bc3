/*
 * Callback that receives a single untyped result object.
 */
package app.core;

public interface RomVersionSelectCallback {
    void onResult(Object data);
}
