/*
 * Receives the script that answers a web page's native request: "javascript:resolvePromise(...)".
 */
package app.core;

public interface StringCallback {
    void onResult(String result);
}
