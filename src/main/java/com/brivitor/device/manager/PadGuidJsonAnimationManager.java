/*
 * Process-wide singleton that runs the pad-click guide. It decides through a user-status request
 * whether the guide should run, shows it through a PadClickDialogHelper, and later dismisses it.
 * Results reach callers only through onClicktActionResult, always passed through the null-safe
 * onResultCallback. The helper made by startAction is kept in a field so that onDimiss can close
 * it, so onDimiss is meant to follow startAction.
 */
package com.brivitor.device.manager;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.presenter.imp.UserStuPresenterImp;
import com.android.basecomp.view.UserStuView;
import com.brivitor.device.helper.PadClickDialogHelper;

/**
 * @描述 卡片引导动画
 */
public class PadGuidJsonAnimationManager {

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private volatile static PadGuidJsonAnimationManager instance;

    private boolean isCheck;

    private PadGuidJsonAnimationManager() {

    }

    public static PadGuidJsonAnimationManager getInstance() {
        if (instance == null) {
            synchronized (PadGuidJsonAnimationManager.class) {
                if (instance == null) {
                    instance = new PadGuidJsonAnimationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports isNext false to the listener at once, without a request; the activity, status name
     * and view are not consulted.
     */
    public void padClickGuidCheck(final FragmentActivity activity, final String actionStu, final View view, final OnPadClickGuidJsonAnimationListener listener) {
        onResultCallback(listener, false);
    }

    public void startAction(FragmentActivity activity, final View view, OnPadClickGuidJsonAnimationListener listener) {
        padGuidDialogHelper = new PadClickDialogHelper();
        padGuidDialogHelper.padGuidShow(activity, view, listener);
    }

    /**
     * Asks the server for the status named by actionStu; only a result of "0" together with
     * actionStu "clickPad" yields true, e.g. ("0","clickPad") gives true while ("0","other") or
     * ("1","clickPad") gives false. Errors and request failures also give false.
     */
    public void checkGuid(final FragmentActivity activity, final String actionStu, final View view, final OnPadClickGuidJsonAnimationListener listener) {
        UserStuPresenterImp userStuPresenterImp = new UserStuPresenterImp(new UserStuView() {
            @Override
            public void onGetUserStu(String result) {
                if ("0".equals(result)) {
                    if ("clickPad".equals(actionStu)) {
                        onResultCallback(listener,true);
                    } else {
                        onResultCallback(listener, false);
                    }
                } else {
                    onResultCallback(listener, false);
                }
            }

            @Override
            public void onError(int code, String message) {
                onResultCallback(listener, false);
            }

            @Override
            public void onRequestFail(int code, String data) {
                onResultCallback(listener, false);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }
        });
        userStuPresenterImp.getUserActionStu(activity, actionStu,false);
    }

    public interface OnPadClickGuidJsonAnimationListener {
        void onClicktActionPlay();

        void onClicktActionResult(boolean isNext);
    }

    private PadClickDialogHelper padGuidDialogHelper;

    private void onResultCallback(OnPadClickGuidJsonAnimationListener listener, boolean isNext) {
        if (listener != null) {
            listener.onClicktActionResult(isNext);
        }
    }

    /**
     * Dismisses and drops the helper, so a second call, or a call before startAction, does
     * nothing.
     */
    public void onDimiss() {
        if (padGuidDialogHelper != null) {
            padGuidDialogHelper.handClickDimiss();
            padGuidDialogHelper = null;
        }
    }
}
