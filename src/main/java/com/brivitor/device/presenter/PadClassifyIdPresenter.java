package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadClassifyIdView;

/**
 * Contract of PadClassifyIdPresenterImp: each call reports its outcome through PadClassifyIdView.
 */
public abstract class PadClassifyIdPresenter extends BasePresenter<PadClassifyIdView> {
    public abstract void getPadsByClassifyId(Context context, String classifyId, String pageNum, String pageSize, String state);
}
