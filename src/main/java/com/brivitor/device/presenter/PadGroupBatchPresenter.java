package com.brivitor.device.presenter;

import android.content.Context;
import android.os.Handler;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadDataView;

/**
 * Contract of PadGroupBatchPresenterImp: each call reports its outcome through PadDataView.
 */
public abstract class PadGroupBatchPresenter extends BasePresenter<PadDataView> {
    public abstract void getGroups(Context context, String groupId, boolean needCheckLoading, Handler handler);
}
