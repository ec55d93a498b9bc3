/*
 * Callback of the app.core data and ad-config helpers (RendererCallback, PadStoreCallback): onStart
 * when the work begins, then onSuccess with its result or onFailure with what it has on failure.
 */
package app.core;

public interface DataCallback<T> {

    void onStart();

    void onSuccess(T data);

    void onFailure(T data);
}
