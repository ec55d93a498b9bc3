package com.brivitor.device.presenter;

import android.content.Context;
import android.os.Handler;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadDataView;

/**
 * Contract of PadDataPresenterImp: each call reports its outcome through PadDataView.
 */
public abstract class PadDataPresenter extends BasePresenter<PadDataView> {
    public abstract void getPads(Context context, int pageNum, int pageSize, Handler handler, boolean isOpenLoading);

    public abstract void getPads(Context context, String groupId, int pageNum, int pageSize, Handler handler, boolean isOpenLoading);
}
