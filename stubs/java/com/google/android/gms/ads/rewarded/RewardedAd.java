/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): every load fills a plain
 * rewarded ad with no content; showing it reports it shown, the reward and its dismissal.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class RewardedAd {
    /** Fills at once, on the main thread, with a plain ad for the unit. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new Filled(adUnitId)));
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract OnPaidEventListener getOnPaidEventListener();

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    /** A filled ad: shown once, it reports itself shown, the reward (1 "Reward") and its dismissal, and sends the
     * server-side verification callback (user id and custom data) to the publisher's server, the backend that the
     * setting backend.url names (at /admob/ssv); a second show fails as the SDK's does. */
    static class Filled extends RewardedAd {
        final String adUnitId;
        FullScreenContentCallback callback;
        OnPaidEventListener paidListener;
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().build();
        boolean shown;

        Filled(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return null;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            paidListener = listener;
        }

        @Override
        public OnPaidEventListener getOnPaidEventListener() {
            return paidListener;
        }

        @Override
        public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
            this.options = options;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            FullScreenContentCallback c = callback == null ? new FullScreenContentCallback() { } : callback;
            boolean again = shown;
            shown = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (again) {
                    c.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    return;
                }
                c.onAdShowedFullScreenContent();
                c.onAdImpression();
                listener.onUserEarnedReward(new RewardItem() {
                    public int getAmount() {
                        return 1;
                    }

                    public String getType() {
                        return "Reward";
                    }
                });
                verify();
                c.onAdDismissedFullScreenContent();
            });
        }

        void verify() {
            String server = System.getProperty("backend.url");
            if (server == null) {
                return;
            }
            String query = "ad_unit=" + encode(adUnitId) + "&custom_data=" + encode(options.customData) + "&reward_amount=1"
                    + "&reward_item=Reward&timestamp=" + System.currentTimeMillis() + "&transaction_id=" + UUID.randomUUID()
                    + "&user_id=" + encode(options.userId);
            new Thread(() -> {
                try {
                    ((HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/admob/ssv?" + query).openConnection()).getResponseCode();
                } catch (IOException e) {
                    Log.w("RewardedAd", "server-side verification not sent: " + e);
                }
            }).start();
        }

        static String encode(String s) {
            return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
        }
    }
}
