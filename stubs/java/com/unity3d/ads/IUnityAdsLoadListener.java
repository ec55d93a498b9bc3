/*
 * Stand-in for the Unity Ads SDK (not served): initialization completes, but no ad is ever
 * filled; loads report NO_FILL and shows report NOT_READY through the SDK's own listeners.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
