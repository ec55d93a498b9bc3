package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadPlayView;

/**
 * Contract of PadPlayPresenterImpl: each call reports its outcome through PadPlayView.
 */
public abstract class PadPlayPresenter extends BasePresenter<PadPlayView> {
    public abstract void pingResult(Context context, String userId, String model, String romVersion, String clientResolution, String mem, String phoneOperator, String padCode, String pingResult, String telnetResult);

    public abstract void postPlayNum(Context context,String userId,String model,String romVersion,String clientResolution,String memorySize,String phoneOperator,String padCode,String playResult,String backCode,String backInfo,String cuid);
}
