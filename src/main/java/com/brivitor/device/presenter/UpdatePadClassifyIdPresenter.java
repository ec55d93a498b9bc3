package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdatePadClassifyIdView;

/**
 * Contract of UpdatePadClassifyIdPresenterImp: each call reports its outcome through UpdatePadClassifyIdView.
 */
public abstract class UpdatePadClassifyIdPresenter extends BasePresenter<UpdatePadClassifyIdView> {
    public abstract void getPadsByClassifyId(Context context, String classifyId, String module);
}
