/*
 * Abstract base for property fragments that a host fills in: a page source string, a pad classify
 * info, a retry listener and a select listener. The select listener reports an order number and
 * whether payment finished. Subclasses must handle a chosen AutoPropertyByGamesBean item in
 * onPropertySelected. Every field is public and also has an accessor, and each one stays null
 * until set.
 */
package com.brivitor.mall.fragment;

import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.PadClassifyBean;

public abstract class BasePropertyFragment extends BaseMVPFragment {
    public OnRetryListener reloadListener;
    public OnSelectListener selectListener;

    public String getPageSource() {
        return pageSource;
    }

    public OnRetryListener getReloadListener() {
        return reloadListener;
    }

    public OnSelectListener getSelectListener() {
        return selectListener;
    }

    public String pageSource;
    public PadClassifyBean.ResultInfo classifyInfo;

    public PadClassifyBean.ResultInfo getClassifyInfo() {
        return classifyInfo;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setReloadListener(OnRetryListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setClassifyInfo(PadClassifyBean.ResultInfo classifyInfo) {
        this.classifyInfo = classifyInfo;
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnSelectListener {
        /**
         * Reports the chosen order number and whether payment finished.
         */
        void onSelected(String orderNo, boolean isFinishPay);
    }

    public abstract void onPropertySelected(AutoPropertyByGamesBean.ResultInfoBean item);
}
