/*
 * Callback of ActivityRequestManager's update store (the pads chosen for an upgrade): onSuccess
 * with the stored pads, onFailure when they can't be read; onProgress is not reported.
 */
package app.core;

public interface PadStoreCallback extends DataCallback {

    default void onProgress(int progress) {
    }
}
