package com.brivitor.mall.presenter;

import android.content.Context;
import android.os.Handler;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.PadPropertyView;

public abstract class PadPropertyPresenter extends BasePresenter<PadPropertyView> {
    public abstract void getPadPropertyActivationCode(Context context, String padCode, Handler handler);
    public abstract void checkPadInventory(Context context, boolean showProgress, String padCode, String productCode, String skuId, String activationCode);
    public abstract void checkPadInventoryV2(Context context, boolean showProgress, String padCode, String productCode, String packageId, String padPropertyValues);
    public abstract void getNewUpdateProperty(Context context, String padCode, String skuId, String activationCode);
    public abstract void getPadProperty(Context context, String padCode, Handler handler);
    public abstract void getPadProperty(Context context, String padCode, String pkgName, String orderType, String activationCode);
}
