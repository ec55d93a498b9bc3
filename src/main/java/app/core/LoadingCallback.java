/*
 * What a view shows around a request: startLoad before it is sent, endLoad once any answer is in.
 */
package app.core;

public interface LoadingCallback {

    void startLoad();

    void endLoad();
}
