/*
 * A result with a success flag and a text (for an upload: the file's address, or the error).
 */
package app.core;

public interface BoolStringCallback {

    void onResult(boolean isSuccess, String data);
}
