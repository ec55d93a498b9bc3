/*
 * Callback of ActivityRequestManager's chosen-pad store (the pads that a batch, replace or function
 * screen works on): onStart once the stored pads are cleared, onSuccess with the pads read or
 * written, onError with a code when the store fails. The callers name the same results otherwise
 * (onReady for the clear; onResult, onData, onFailure, onProgress): each overrides what it uses.
 */
package app.core;

public interface BatchTaskCallback {

    default void onStart() {
        onReady();
    }

    default void onReady() {
    }

    default void onSuccess(Object pads) {
    }

    default void onError(int errorCode) {
    }

    default void onResult(Object pads) {
    }

    default void onData(Object pads) {
    }

    default void onFailure(Object pads) {
    }

    default void onProgress(int progress) {
    }
}
