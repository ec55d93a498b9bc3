/*
 * What a reward-ad play (CloudGameAdsRewardPlay, NewUserGuideAdsPlayer) reports to its page: the
 * ad started, was interrupted, or was played to the end with its view counted; whether the reward
 * was granted; and a result code (AdsConstant's 10001, 10003 or 10004 when no ad could be played,
 * -1 from CloudGameAdsRewardPlay when its ad is ready). addDefaults registers nothing.
 */
package app.core;

public interface RewardAdPlayListener {
   void onRewardResult(boolean rewarded);

   void onAdsPlayCompleted();

   void onAdInterrupted();

   void onAdsStarted();

   void onResultCode(int code);

   abstract class RewardAdPlayListeners {
      public static void addDefaults(RewardAdPlayListener listener) {
      }
   }
}
