package com.brivitor.device.presenter;

import android.os.Handler;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadView;

/**
 * Contract of PadPresenterImp: each call reports its outcome through PadView.
 */
public abstract class PadPresenter extends BasePresenter<PadView> {
    public abstract void getPads(int page,int pagePad,Handler handler);

    public abstract void getPads(String groupId, int page, int pagePad, Handler handler);
}
