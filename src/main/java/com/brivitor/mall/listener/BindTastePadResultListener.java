package com.brivitor.mall.listener;

import com.brivitor.deviceapi.bean.TastePadProbationBean;
import com.brivitor.mall.bean.TastePadResultBean;

/**
 * Outcome of the free experience card check and bind (PadFreeExperienceCardManager).
 */
public interface BindTastePadResultListener {
    /** The user may take a card, but its dialog was closed or not shown. */
    void closeBindDialog(TastePadProbationBean.ResultInfoBean probation);

    /** The user can't take a card. */
    void notNullBind();

    void bindResult(boolean isSuccess, String padCode, TastePadResultBean.ResultInfoBean padInfo);
}
