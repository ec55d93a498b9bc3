/*
 * Told whether the file picked through the system document picker was copied.
 */
package app.core;

public interface FileResultCallback {
    void onResult(boolean success);
}
