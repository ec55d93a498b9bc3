/*
 * Listener that AdsManager.initAds hands to the reward ad players: the players' AdsListener under
 * the name the app.core ad classes use. Opening and leaving the app are only reported.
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
}
