package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.view.PadRebootView;

/**
 * Contract of PadRebootPresenterImpl: each call reports its outcome through PadRebootView.
 */
public abstract class PadRebootPresenter extends BasePresenter<PadRebootView> {
    public abstract void reboot(Context context,PadEntity pad);
}
