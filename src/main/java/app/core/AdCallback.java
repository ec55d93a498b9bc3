/*
 * Listener that AdsManager.initAds hands to the reward ad players: the players' AdsListener under
 * the name the app.core ad classes use. Opening, starting and leaving the app are only reported.
 */
package app.core;

import com.brivitor.baseads.interfact.AdsListener;

public interface AdCallback extends AdsListener {

    @Override
    default void onAdsOpened() {
    }

    @Override
    default void onAdsLeftApplication() {
    }

    @Override
    default void onAdsStarted() {
    }

    /** The players' own steps; a caller overrides those it follows. */
    default void onLoadSuccess() {
    }

    default void onLoadFailed(int errorCode) {
    }

    default void onPlayFailed(int errorCode) {
    }

    default void onRewardedAdClosed() {
    }

    default void onAdInterrupted() {
    }

    default void onRetryRefresh() {
    }

    default void onRetryCancel() {
    }

    default void onAdEnd() {
    }
}
