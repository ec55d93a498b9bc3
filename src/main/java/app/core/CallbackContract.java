/*
 * Callback of ActivityRequestManager's update store for the grades an upgrade can reach:
 * onSuccess with the stored grades, onFailure when they can't be read; onProgress is not reported.
 */
package app.core;

public interface CallbackContract extends DataCallback {

    default void onProgress(int progress) {
    }
}
