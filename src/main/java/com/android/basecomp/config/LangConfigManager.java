/*
 * Requests translated strings for a set of language codes through OnLangConfigPresenterImp and
 * hands the resulting list to a caller-supplied listener. Success passes the received list
 * through, and onLangGetFail passes an empty list instead, so the listener sees one shape for both
 * outcomes. Errors and request failures also pass an empty list; the remaining view callbacks
 * have empty bodies.
 */
package com.android.basecomp.config;

import android.content.Context;

import com.android.basecomp.bean.LangConfigBean;
import com.android.basecomp.presenter.imp.OnLangConfigPresenterImp;
import com.android.basecomp.view.OnLangConfigView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多语言配置信息
 */

public class LangConfigManager {
    private final static String TAG = "LangConfigManager";

    private static LangConfigManager instance;

    public static LangConfigManager getInstance() {
        if (instance == null) {
            synchronized (LangConfigManager.class) {
                if (instance == null) {
                    instance = new LangConfigManager();
                }
            }
        }
        return instance;
    }

    private LangConfigManager() {

    }

    /**
     * 字符串，多语言代码集合
     *
     * @param context
     * @param codes
     * @param onLangConfigListener
     */
    public void getLangConfig(Context context, String codes[], LangConfigManager.OnLangConfigListener onLangConfigListener) {

        // A new presenter and anonymous view are built on every call, so each request keeps its
        // own listener and nothing is shared between calls.
        OnLangConfigPresenterImp onLangConfigPresenterImp =
                new OnLangConfigPresenterImp(new OnLangConfigView() {
                    @Override
                    public void onLangGet(List<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean> beans) {
                        onLangConfig(onLangConfigListener, beans);
                    }

                    @Override
                    public void onLangGetFail(int code, String message) {
                        // Passes a fresh empty list rather than null, so listeners can iterate the
                        // result without a null check.
                        onLangConfig(onLangConfigListener, new ArrayList<>());
                    }

                    // Errors reported here pass an empty list, so a caller waiting on
                    // onLangGet still gets a callback on this path.
                    @Override
                    public void onError(int error, String message) {
                        onLangConfig(onLangConfigListener, new ArrayList<>());
                    }

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onRequestFail(int code, String message) {
                        onLangConfig(onLangConfigListener, new ArrayList<>());
                    }
                });

        onLangConfigPresenterImp.onLangConfig(context, codes);

    }

    /**
     * Drops the result silently when no listener was given.
     */
    private void onLangConfig(OnLangConfigListener onLangConfigListener, List<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean> beans) {
        if (onLangConfigListener != null) {
            onLangConfigListener.onLangGet(beans);
        }
    }

    public interface OnLangConfigListener {

        void onLangGet(List<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean> beans);


    }

}
