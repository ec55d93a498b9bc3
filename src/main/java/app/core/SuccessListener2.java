/*
 * Callback with a single no-argument success notification.
 */
package app.core;

public interface SuccessListener2 {
    void onSuccess();
}
