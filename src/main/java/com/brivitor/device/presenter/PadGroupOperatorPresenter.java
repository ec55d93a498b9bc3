package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadGroupOperatorView;
import java.util.List;

/**
 * Contract of PadGroupOperatorPresenterImp: each call reports its outcome through PadGroupOperatorView.
 */
public abstract class PadGroupOperatorPresenter extends BasePresenter<PadGroupOperatorView> {
    public abstract void addGroup(Context context,String groupName);

    public abstract void renameGroup(Context context,String groupIds,String groupName);

    public abstract void removeGroup(Context context,String groupIds);

    public abstract void moveGroup(Context context,String targetGroup, List<String> movePads);
}
