/*
 * What the free trial's reward ad (RewardAdPlayer) tells its page: a result or readiness of false
 * means no ad could be played, a reward ends the watch (onAdsDismissed), closing the ad asks the
 * page what next, and a failed play is reported. onLoaded only says the ad is ready.
 */
package app.core;

public interface RewardAdsCallback {
    void onAdsResult(boolean result);

    void onAdsFlowFinished();

    void onAdsFailed();

    void onAdsReady(boolean result);

    void onAdsClosed();

    void onAdsDismissed();

    default void onLoaded() {
    }
}
