/*
 * Base for the pre-install soft fragments, holding the soft type, a skip logger and an empty hook
 * for loaded data.
 */
package com.brivitor.user.fragment;

import androidx.viewbinding.ViewBinding;

import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.List;

/**
 * @功能描述 预安装软件的父页面
 */
public abstract class ParentPreSoftFragment extends BaseMVPFragment<ViewBinding> {
    public int softType;

    /**
     * Only 0 counts as game, and any other value is app; the field defaults to 0, so game until
     * set.
     */
    public boolean isGameType() {
        return softType==0;
    }

    public void logSkip(){
        BuiredLogUploadHelper.logEvent("custom", "skip", isGameType()?"game":"app", "Custom");
    }

    /**
     * 接口返回数据
     *
     * @param datas 数据
     */
    public void onDataLoaded(List datas) {
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }
}
