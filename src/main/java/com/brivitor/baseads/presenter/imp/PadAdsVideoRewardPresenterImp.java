/*
 * Concrete subclass of the reward presenter, giving the abstract onReward a body so the class can
 * be instantiated.
 */
package com.brivitor.baseads.presenter.imp;

import android.content.Context;

import com.brivitor.baseads.presenter.PadAdsVideoRewardPresenter;

public class PadAdsVideoRewardPresenterImp extends PadAdsVideoRewardPresenter {



    @Override
    public void onReward(Context context, String slotID,String productId,String padCode) {
    }

}
