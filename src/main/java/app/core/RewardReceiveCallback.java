/*
 * What a reward list page hears back from a reward handler: onRewardReceived after a reward was
 * received (the page reloads), onRewardReceiveFailed when receiving failed.
 */
package app.core;

public interface RewardReceiveCallback {
    void onRewardReceived(String action, String erromsg);

    void onRewardReceiveFailed(String action, String erromsg);
}
