/*
 * Receives the local path of a copied document and whether the copy succeeded.
 */
package app.core;

public interface CopyResultCallback {
    void onCopyResult(String filePath, boolean result);
}
