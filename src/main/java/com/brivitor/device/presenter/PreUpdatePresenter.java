package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PreUpdateView;
import java.util.List;

/**
 * Contract of PreUpdatePresenterImp: each call reports its outcome through PreUpdateView.
 */
public abstract class PreUpdatePresenter extends BasePresenter<PreUpdateView> {
    public abstract void preUpdate(Context context, String unionUserId, String goodsOptionsTypeValueJson, String goodsClassifyId, String padClassifyId);

    public abstract void preUpdate(Context context, List<String> unionUserId, String goodsOptionsTypeValueJson, String goodsClassifyId);
}
