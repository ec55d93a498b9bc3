/*
 * Stand-in for the Unity Ads SDK (not served): initialization completes, but no ad is ever
 * filled; loads report NO_FILL and shows report NOT_READY through the SDK's own listeners.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
