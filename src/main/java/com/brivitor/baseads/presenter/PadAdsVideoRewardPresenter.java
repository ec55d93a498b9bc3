/*
 * Abstract presenter bound to the reward view; subclasses supply onReward, which takes a context
 * plus a slot, product and pad code.
 */
package com.brivitor.baseads.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.baseads.view.PadAdsVideoRewardVideo;

public  abstract class PadAdsVideoRewardPresenter extends BasePresenter<PadAdsVideoRewardVideo>{

    public abstract void onReward(Context context, String slotID, String productId, String padCode);

}
