/*
 * Decides whether to ask for an app-store review, based on recorded play time and a server-side
 * config. setPlayTime stores the time and sets shouldShow. showIfEligible then calls
 * requestRatingConfig, which stops unless the build is a global package and shouldShow is true.
 * Otherwise it asks AppRatingConfigPresenterImp for the rating config, and a store review starts
 * only when that config reports true.
 */
package app.core;

import android.content.Context;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.appstorerating.presenter.imp.AppRatingConfigPresenterImp;
import com.brivitor.appstorerating.view.AppRatingConfigView;

/**
 * 应用商店评分
 */
public class AppStoreRatingManager {
    /**
     * Created lazily by getInstance, using double-checked locking on the class.
     */
    public static AppStoreRatingManager instance;

    public static AppStoreRatingManager getInstance() {
        if (instance == null) {
            synchronized (AppStoreRatingManager.class) {
                if (instance == null) {
                    instance = new AppStoreRatingManager();
                }
            }
        }
        return instance;
    }

    public long playTime = 0;
    public boolean shouldShow = false;

    public AppStoreRatingManager() {
    }

    public void showIfEligible(Context context) {
        requestRatingConfig(context, getPlayTime());
    }

    /**
     * The palyTime argument is only logged; eligibility comes from the shouldShow flag last set by
     * setPlayTime.
     */
    public void requestRatingConfig(Context context, long palyTime) {

        if (!ChannelManager.getInstance().isGlobalPackage()) {
            return;
        }
        LoggerDebug.i("AppStoreRatingManager", "2 isShow：" + shouldShow + " playTime:" + palyTime);

        if (!shouldShow) {
            return;
        }

        new AppRatingConfigPresenterImp(new AppRatingConfigView() {


            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onRequestFail(int httpCode, String message) {

            }

            @Override
            public void showAppRatingConfig(boolean isShow) {
                if (isShow) {
                    StoreReviewHelper ggPlayCenter = new StoreReviewHelper();
                    ggPlayCenter.showReview(context);
                }
            }
        }).getAppRatingConfig(context);
    }


    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
        // The threshold is 3 * 5 * 60 * 1000 = 900,000, which is 15 minutes if playTime is in
        // milliseconds; 899,999 gives false and 900,000 gives true.
        if (playTime >= 3 * 5 * 60 * 1000) {
            shouldShow = true;
        } else {
            shouldShow = false;
        }

        LoggerDebug.i("AppStoreRatingManager", "1 isShow：" + shouldShow + " playTime:" + playTime);
    }
}
