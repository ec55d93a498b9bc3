package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.GenerateGrantView;

/**
 * Contract of GenerateGrantPresenterImpl: each call reports its outcome through GenerateGrantView.
 */
public abstract class GenerateGrantPresenter extends BasePresenter<GenerateGrantView> {
    public abstract void generateGrantCode(Context context, String padId, String grantType, String grantId);

    public abstract void grantByAccount(Context context, String padId, String grantType, String grantId, String remarks);
}
