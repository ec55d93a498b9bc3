package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.AutoPadPropertyByGamesView;

public abstract class AutoPadPropertyByGamesPresenter extends BasePresenter<AutoPadPropertyByGamesView> {
    public abstract void getHighestConfigs(Context context,String gameId, boolean isShowDialog);
}
