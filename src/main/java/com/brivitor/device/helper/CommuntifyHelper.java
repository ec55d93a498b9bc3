/*
 * A single shared instance that opens the community page at most once. The first checkPop call
 * starts a 30L countdown, and its completion sets isAvgTime. A later checkPop with a size of at
 * least 1, made after that completion, opens the community page once and sets isShow. Nothing in
 * this class resets either flag.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.content.Context;

import com.android.baselibrary.timer.CountDownTimeUtill;

import app.core.CommunityHelper;

import io.reactivex.disposables.Disposable;

public class CommuntifyHelper {
    private Disposable disposable;
    private boolean isAvgTime=false;
    private boolean isShow=false;
    private static CommuntifyHelper instance = null;

    private CommuntifyHelper() {

    }

    /**
     * Created on first use; the class lock is taken only while instance is still null.
     */
    public static CommuntifyHelper getInstance() {
        if (instance == null) {
            synchronized (CommuntifyHelper.class) {
                if (instance == null) {
                    instance = new CommuntifyHelper();
                }
            }
        }
        return instance;
    }

    public void checkPop(Context context,int size){
        // disposable is set once and never cleared, so only the first checkPop call starts the
        // countdown.
        if (disposable == null) {
            disposable = CountDownTimeUtill.countdown(30L, new CountDownTimeUtill.CountDowmListener() {
                @Override
                public void countdownCompile() {
                    isAvgTime=true;
                }

                @Override
                public void countdownProcess(Long aLong) {

                }

                @Override
                public void countdownFail(String msg) {

                }
            });
        }
        // Example: a size of 0 never opens the page; a size of 2 after the countdown opens it
        // once, and every later call sees isShow as true.
        if (size >=1&&isAvgTime&&!isShow){
            isShow=true;
            // When the context is not an Activity, openCommunity receives null in its place.
            CommunityHelper.INSTANCE.openCommunity(context instanceof Activity ? (Activity) context : null, "1", false);
        }
    }


}
