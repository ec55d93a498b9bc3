/*
 * Four abstract callbacks that implementers must all define; onResultAction also receives a type
 * and data.
 */
package app.core;

public interface FreeTrialAdsCallbacks {
    void onLeftAction();

    void onMiddleAction();

    void onResultAction(int type, String data);

    void onRetryAction();
}
