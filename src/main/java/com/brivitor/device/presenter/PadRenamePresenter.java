package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.view.PadRenameView;

/**
 * Contract of PadRenamePresenterImpl: each call reports its outcome through PadRenameView.
 */
public abstract class PadRenamePresenter extends BasePresenter<PadRenameView> {
    public abstract void rename(Context context,PadEntity pad, String renameText);
}
